/*
 * Holds an image advertisement: title, show_title flag string, tag, link and a list of pictures
 * with a URL, width and height.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 图片广告
 */
public class PicAdItem {
    private String title;
    /**
     * show_title is read as a string, not a boolean, so any value the JSON sends is kept as text.
     */
    @JSONField(name = "show_title")
    private String showTitle;
    private String tag;
    private String link;
    /**
     * The pic_arr key maps here. The list stays null when absent.
     */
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    /**
     * width and height are plain ints that default to 0 when missing, so any code dividing by them
     * must handle zero.
     */
    public static class PicArrBean {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
