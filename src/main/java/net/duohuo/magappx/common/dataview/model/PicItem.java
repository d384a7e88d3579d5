/*
 * Fastjson model for one carousel slide, holding a title, a show_title value, a link and a picture
 * list read from pic_arr. Each PicArrBean holds url and tburl strings, mapped by their own names.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 轮播图的一张(广告位的广告)
 */
public class PicItem {
    private String title;
    /**
     * Kept as a String, so any check on it compares text rather than a boolean.
     */
    @JSONField(name = "show_title")
    private String showTitle;
    private String link;
    @JSONField(name = "pic_arr")
    private List<PicArrBean> picArr;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<PicArrBean> getPicArr() {
        return picArr;
    }

    public void setPicArr(List<PicArrBean> picArr) {
        this.picArr = picArr;
    }

    public static class PicArrBean {
        private String url;
        private String tburl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTburl() {
            return tburl;
        }

        public void setTburl(String tburl) {
            this.tburl = tburl;
        }
    }
}
