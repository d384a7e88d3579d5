/*
 * Data model for a topic recommendation block, filled by fastjson. Unlike the sibling
 * recommendation models, it has no more_show or title_show flags. It carries only a title, a more
 * link, top spacing and entries that each have a title, a source text, a picture URL and a link.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * 主题推荐
 */
public class RecommendSubjectItem {
    private String title;
    private String more_link;
    private String top_blank;
    /**
     * Null when the JSON carries no items key, so callers must check it before iterating.
     */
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

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One recommended topic. Its four string fields bind directly to keys of the same names.
     */
    public static class ItemsBean {
        private String title;
        /**
         * Source text shown with the entry, stored as given.
         */
        private String from;
        private String pic_url;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
