/*
 * Holds the settings of a picture carousel block as parsed by fastjson. It carries a
 * title-visibility flag, a style number, an ad place used when no pictures are configured, and the
 * picture list read from the JSON key items.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 图片轮播
 */
public class PicSlideItem {
    /**
     * Boxed Boolean, so it stays null when the key title_show is absent instead of defaulting to
     * false.
     */
    @JSONField(name = "title_show")
    private Boolean titleShow;
    private int style;
    /**
     * 广告位,没有配置图片时按广告位加载
     */
    private String place;
    @JSONField(name = "items")
    private List<PicItem> picItems;

    public Boolean getTitleShow() {
        return titleShow;
    }

    public void setTitleShow(Boolean titleShow) {
        this.titleShow = titleShow;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public List<PicItem> getPicItems() {
        return picItems;
    }

    public void setPicItems(List<PicItem> picItems) {
        this.picItems = picItems;
    }
}
