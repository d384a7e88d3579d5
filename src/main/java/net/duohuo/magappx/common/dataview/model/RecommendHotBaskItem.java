/*
 * Data model for a hot-show recommendation block, filled by fastjson from the server's JSON. The
 * outer class carries the block header (title, more link, top spacing and two show flags) plus a
 * list of entries. Each entry holds an id, its User, an optional video URL, an applaud flag, a
 * list of picture thumbnails and a link.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 热门秀推荐
 */
public class RecommendHotBaskItem {
    private String title;
    private String more_link;
    private String top_blank;
    /**
     * Maps the key more_show onto a camelCase field, while the snake_case fields beside it are
     * named exactly as their keys.
     */
    @JSONField(name = "more_show")
    private boolean moreShow;
    /**
     * Primitive boolean, so a missing title_show key reads as false.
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
     * One recommended show. Its user is the shared User model, so the nested JSON follows that
     * class's key mappings, such as user_id.
     */
    public static class ItemsBean {
        private int id;
        private User user;
        private String video_url;
        private boolean is_applaud;
        /**
         * Pictures of the show, each reduced to a thumbnail URL. Null when the key pics_arr is
         * missing, so check before iterating.
         */
        private List<PicsArrBean> pics_arr;
        private String link;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public boolean isIs_applaud() {
            return is_applaud;
        }

        public void setIs_applaud(boolean is_applaud) {
            this.is_applaud = is_applaud;
        }

        public List<PicsArrBean> getPics_arr() {
            return pics_arr;
        }

        public void setPics_arr(List<PicsArrBean> pics_arr) {
            this.pics_arr = pics_arr;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Wraps a single thumbnail URL taken from the key tburl.
         */
        public static class PicsArrBean {
            private String tburl;

            public String getTburl() {
                return tburl;
            }

            public void setTburl(String tburl) {
                this.tburl = tburl;
            }
        }
    }
}
