/*
 * Data model for an activity recommendation block, populated by fastjson. The header fields have
 * the same shape as the other recommendation models. Each entry is an activity with a title, a
 * creation-time text, a cover picture URL and a link to open.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 活动推荐
 */
public class RecommendPartyItem {
    private String title;
    private String more_link;
    private String top_blank;
    /**
     * The explicit name maps more_show onto the camelCase field. A missing key leaves it false.
     */
    @JSONField(name = "more_show")
    private boolean moreShow;
    /**
     * Accessed through isTitle_show and setTitle_show, so the bound property name stays
     * title_show.
     */
    private boolean title_show;
    private List<ItemsBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMore_link() {
        return more_link;
    }

    public void setMore_link(String more_link) {
        this.more_link = more_link;
    }

    public String getTop_blank() {
        return top_blank;
    }

    public void setTop_blank(String top_blank) {
        this.top_blank = top_blank;
    }

    public boolean isMoreShow() {
        return moreShow;
    }

    public void setMoreShow(boolean moreShow) {
        this.moreShow = moreShow;
    }

    public boolean isTitle_show() {
        return title_show;
    }

    public void setTitle_show(boolean title_show) {
        this.title_show = title_show;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One activity entry. Every field is a plain string taken from the key of the same name.
     */
    public static class ItemsBean {
        private String title;
        /**
         * Kept as the text received. Nothing here parses it into a time.
         */
        private String create_time_cp;
        private String cover_pic_url;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time_cp() {
            return create_time_cp;
        }

        public void setCreate_time_cp(String create_time_cp) {
            this.create_time_cp = create_time_cp;
        }

        public String getCover_pic_url() {
            return cover_pic_url;
        }

        public void setCover_pic_url(String cover_pic_url) {
            this.cover_pic_url = cover_pic_url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
