/*
 * Holds one row of a site letter list: a uid, name and avatar, an unread count, and the last
 * message's time and content as display strings.
 */
package net.duohuo.magappx.chat.bean;

public class OnSiteLetterBean {
    private String uid;
    private String name;
    private String head;
    /**
     * The field names use the JSON key spelling, so fastjson binds them through the matching
     * getters and setters without annotations.
     */
    private int unread_msg_count;
    private String last_msg_time_str;
    private String last_msg_content;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getUnread_msg_count() {
        return unread_msg_count;
    }

    public void setUnread_msg_count(int unread_msg_count) {
        this.unread_msg_count = unread_msg_count;
    }

    public String getLast_msg_time_str() {
        return last_msg_time_str;
    }

    public void setLast_msg_time_str(String last_msg_time_str) {
        this.last_msg_time_str = last_msg_time_str;
    }

    public String getLast_msg_content() {
        return last_msg_content;
    }

    public void setLast_msg_content(String last_msg_content) {
        this.last_msg_content = last_msg_content;
    }
}
