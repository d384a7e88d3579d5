/*
 * Holds one system reminder: its content, a link and the creation time, all kept as strings
 * exactly as the payload gives them.
 */
package net.duohuo.magappx.chat.bean;

public class SystemRemindBean {
    private String content;
    private String link;
    private String create_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
