/*
 * Fastjson model for a picture navigator block. It holds header settings, a more link, a style
 * string, a corner flag and the picture items, each an ItemsBean with a picture and a link. Unlike
 * the scrolling icon navigator, this model parses more_show and title_show into booleans.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 图片导航
 */
public class PicNavigatorItem {
    private String title;
    @JSONField(name = "more_link")
    private String moreLink;
    /**
     * Both flags stay false when their keys are missing.
     */
    @JSONField(name = "more_show")
    private boolean moreShow;
    @JSONField(name = "title_show")
    private boolean titleShow;
    @JSONField(name = "top_blank")
    private String topBlank;
    /**
     * The style is a free string; no values are checked here.
     */
    private String style;
    private boolean corner;
    private List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    /**
     * Boolean fields use is-prefixed getters, which fastjson also treats as properties when
     * writing.
     */
    public boolean isMoreShow() {
        return moreShow;
    }

    public void setMoreShow(boolean moreShow) {
        this.moreShow = moreShow;
    }

    public boolean isTitleShow() {
        return titleShow;
    }

    public void setTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
    }

    public String getTopBlank() {
        return topBlank;
    }

    public void setTopBlank(String topBlank) {
        this.topBlank = topBlank;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isCorner() {
        return corner;
    }

    public void setCorner(boolean corner) {
        this.corner = corner;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One picture tile; pic and link use their own names as keys.
     */
    public static class ItemsBean {
        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
