/*
 * Fastjson model for one advertisement, holding a link, a picture list read from pic_arr, a
 * duration and begin and end times.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 广告位的广告(启动页、弹窗、浮动广告)
 */
public class PicAd {
    public String link;
    @JSONField(name = "pic_arr")
    public List<Pic> pics;
    private int duration;
    /**
     * beginTime and endTime are public with no accessors. They are filled from begin_time and
     * end_time and read directly.
     */
    @JSONField(name = "begin_time")
    public long beginTime;
    @JSONField(name = "end_time")
    public long endTime;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
