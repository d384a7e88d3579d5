/*
 * Holds an integer style, a top_blank value and a list of items, each with a picture string and a
 * link.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 组合图片框
 */
public class CombPicItem {
    private int style;
    /**
     * The annotation reads top_blank into this field, which is kept as a string rather than a
     * number.
     */
    @JSONField(name = "top_blank")
    private String topBlank;
    /**
     * Stays null if items is absent.
     */
    private List<ItemsBean> items;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTopBlank() {
        return topBlank;
    }

    public void setTopBlank(String topBlank) {
        this.topBlank = topBlank;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * pic and link bind under their own names, since their keys need no mapping.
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
