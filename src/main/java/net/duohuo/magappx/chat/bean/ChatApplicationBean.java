/*
 * Data holder for one application entry: id, name, head, certification and medal picture URLs, a
 * message and an int status. fastjson fills it, with JSONField mapping cert_pic_url and
 * medal_pic_url onto camelCase fields. The other keys match the field names directly.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ChatApplicationBean {
    private String id;
    private String name;
    private String head;
    @JSONField(name = "cert_pic_url")
    private String certPicUrl;
    @JSONField(name = "medal_pic_url")
    private String medalPicUrl;
    /**
     * apply_message carries no JSONField, so it is matched through its accessors, which keep the
     * underscore in their names.
     */
    private String apply_message;
    /**
     * status is a plain int and stays 0 when the key is missing.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCertPicUrl() {
        return certPicUrl;
    }

    public void setCertPicUrl(String certPicUrl) {
        this.certPicUrl = certPicUrl;
    }

    public String getMedalPicUrl() {
        return medalPicUrl;
    }

    public void setMedalPicUrl(String medalPicUrl) {
        this.medalPicUrl = medalPicUrl;
    }

    public String getApply_message() {
        return apply_message;
    }

    public void setApply_message(String apply_message) {
        this.apply_message = apply_message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
