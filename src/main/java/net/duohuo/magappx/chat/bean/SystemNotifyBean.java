/*
 * Holds one system notification entry as plain fields: title, content, avatar, picture, quote,
 * link, creation time as a string and a video_url field. Every getter returns the stored value
 * unchanged, so any formatting or parsing of these strings happens where the bean is used.
 */
package net.duohuo.magappx.chat.bean;

public class SystemNotifyBean {
    private String title;
    private String content;
    private String head;
    private String pic;
    private String quote;
    private String link;
    private String create_time;
    private int video_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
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

    public int getVideo_url() {
        return video_url;
    }

    public void setVideo_url(int video_url) {
        this.video_url = video_url;
    }
}
