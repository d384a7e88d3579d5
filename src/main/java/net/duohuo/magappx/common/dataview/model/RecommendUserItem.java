/*
 * Data model for a user recommendation block, populated by fastjson. It shares the header layout
 * of the other recommendation models. Each entry describes a user: id, name, avatar URL,
 * certification picture, signature and whether the viewer already follows them.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 用户推荐
 */
public class RecommendUserItem {
    private String title;
    private String more_link;
    private String top_blank;
    /**
     * Explicit mapping of more_show to a camelCase field. Absent keys give false.
     */
    @JSONField(name = "more_show")
    private boolean moreShow;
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
     * One recommended user. Most keys are snake_case and match their fields by name.
     */
    public static class ItemsBean {
        private int user_id;
        private String user_name;
        private String user_head;
        /**
         * Maps cert_pic_url onto a camelCase field, unlike the neighbouring snake_case fields,
         * which take their keys from their own names.
         */
        @JSONField(name = "cert_pic_url")
        private String certPicUrl;
        private String sign;
        /**
         * 是否已关注
         */
        public boolean areFans;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public String getCertPicUrl() {
            return certPicUrl;
        }

        public void setCertPicUrl(String certPicUrl) {
            this.certPicUrl = certPicUrl;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
