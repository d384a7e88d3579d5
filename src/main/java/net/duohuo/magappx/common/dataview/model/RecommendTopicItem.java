/*
 * Holds one topic-recommendation block as fastjson reads it: the header title, a more link, the
 * top_blank value, two visibility flags, circle ids and a list of ItemsBean entries. The
 * snake_case field and accessor names match the JSON keys as they stand.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 话题推荐
 */
public class RecommendTopicItem {
    private String title;
    private String more_link;
    private String top_blank;
    /**
     * The annotation binds the JSON key more_show to this camelCase field; the other fields need
     * no annotation because their names already match their keys.
     */
    @JSONField(name = "more_show")
    private boolean moreShow;
    private boolean title_show;
    /**
     * Kept as one string; nothing here splits it into separate ids.
     */
    private String circle_ids;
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

    public String getCircle_ids() {
        return circle_ids;
    }

    public void setCircle_ids(String circle_ids) {
        this.circle_ids = circle_ids;
    }

    /**
     * One recommended topic entry, read from the keys name, cover_pic_url and link: its display
     * name, cover image URL and target link.
     */
    public static class ItemsBean {
        private String name;
        private String cover_pic_url;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
