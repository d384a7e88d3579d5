/*
 * Holds the title text of one notice, the only value parsed for it.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * 滚动公告的一条
 */
public class NoticeItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
