/*
 * Holds one titled group of entries for a circle listing: title labels the group and item carries
 * its entries as ItemBean objects. Both are filled through setters, and item stays null until set,
 * so callers that iterate it should check first.
 */
package net.duohuo.magappx.circle.circle.model;

import java.util.List;

public class CircleGroupItem {
    private String title;
    private List<ItemBean> item;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private String name;
        private String iconUrl;
        private String link;
        /**
         * Count of posts today as an int; it reads 0 when never set.
         */
        private int post_today;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getPost_today() {
            return post_today;
        }

        public void setPost_today(int post_today) {
            this.post_today = post_today;
        }
    }
}
