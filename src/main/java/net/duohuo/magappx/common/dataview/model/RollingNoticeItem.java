/*
 * Configuration for a scrolling notice bar, parsed by fastjson. The int fields choose between a
 * fixed notice list and automatic fetching, and set how many lines each screen shows. Two keys are
 * renamed onto camelCase fields, and link is a public field with no accessors.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 滚动公告
 */
public class RollingNoticeItem {
    /**
     * 资讯分类id,大于0时自动从该分类获取
     */
    private int source;
    /**
     * 每屏显示的条数(1或2)
     */
    private int count;
    /**
     * 自动获取时的最大条数
     */
    private int limit;
    /**
     * The JSON key is top_blank, mapped to a camelCase field.
     */
    @JSONField(name = "top_blank")
    private String topBlank;
    @JSONField(name = "pic_tburl")
    private String picTburl;
    /**
     * Public field without accessors, so it is bound and read under its own name, link.
     */
    public String link;
    /**
     * The configured notices. Null if the JSON has no items key.
     */
    private List<NoticeItem> items;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getTopBlank() {
        return topBlank;
    }

    public void setTopBlank(String topBlank) {
        this.topBlank = topBlank;
    }

    public String getPicTburl() {
        return picTburl;
    }

    public void setPicTburl(String picTburl) {
        this.picTburl = picTburl;
    }

    public List<NoticeItem> getItems() {
        return items;
    }

    public void setItems(List<NoticeItem> items) {
        this.items = items;
    }
}
