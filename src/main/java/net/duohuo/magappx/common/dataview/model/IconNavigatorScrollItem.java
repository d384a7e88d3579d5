/*
 * Fastjson model for a paged icon navigator, holding display settings, a more link, the grid shape
 * and the list of items. Each ItemsBean supplies the picture, label and link that
 * GridScrollAdapter puts into one cell and opens on tap. Four display keys arrive in snake case
 * and are renamed through JSONField. The show flags are kept as strings rather than booleans.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 图标导航(滚动)
 */
public class IconNavigatorScrollItem {
    private String show;
    private String title;
    @JSONField(name = "more_link")
    private String moreLink;
    @JSONField(name = "more_show")
    private String moreShow;
    @JSONField(name = "title_show")
    private String titleShow;
    @JSONField(name = "top_blank")
    private String topBlank;
    /**
     * 行数
     */
    private int line;
    /**
     * 每行个数
     */
    @JSONField(name = "line_item_count")
    private int lineItemCount;
    /**
     * Left null when the input has no items key.
     */
    private List<ItemsBean> items;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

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

    public String getMoreShow() {
        return moreShow;
    }

    public void setMoreShow(String moreShow) {
        this.moreShow = moreShow;
    }

    public String getTitleShow() {
        return titleShow;
    }

    public void setTitleShow(String titleShow) {
        this.titleShow = titleShow;
    }

    public String getTopBlank() {
        return topBlank;
    }

    public void setTopBlank(String topBlank) {
        this.topBlank = topBlank;
    }

    /**
     * Returns 0 when the input lacked a line key, since the int keeps its default.
     */
    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    /**
     * Read from line_item_count, and likewise 0 when that key is absent.
     */
    public int getLineItemCount() {
        return lineItemCount;
    }

    public void setLineItemCount(int lineItemCount) {
        this.lineItemCount = lineItemCount;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One cell of the navigator; all three strings are shown or opened as they stand.
     */
    public static class ItemsBean {
        private String pic;
        private String name;
        private String link;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * This string is what a tap passes to UrlScheme.toUrl in the page adapter.
         */
        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
