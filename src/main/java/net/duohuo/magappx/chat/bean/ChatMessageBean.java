/*
 * Holds one chat message as plain fields: its type, an own flag, sender name and avatar, text
 * content, a time value and a JSONObject for anything else the message carries.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 一条聊天消息
 */
public class ChatMessageBean {
    /**
     * txt, image, location, redpacket, redpacket_tips, card, card_tips, notice
     */
    private String type;
    private boolean own;
    private String name;
    private String head;
    private String content;
    private long time;
    /**
     * Stored and returned by reference, so edits made through getData change the object this bean
     * holds.
     */
    private JSONObject data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
