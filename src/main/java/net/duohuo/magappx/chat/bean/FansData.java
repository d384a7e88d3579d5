/*
 * Holds one user entry parsed by fastjson: user id, name, avatar, certification picture, level and
 * medal picture, each kept as a string.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FansData {
    private String user_id;
    private String name;
    private String head;
    /**
     * These annotations map the JSON keys cert_pic_url and medal_pic_url onto the camel-case
     * fields. The other fields match their keys through the spelling of their getters and setters.
     */
    @JSONField(name = "cert_pic_url")
    private String certPicUrl;
    private String level;
    @JSONField(name = "medal_pic_url")
    private String medalPicPurl;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMedalPicPurl() {
        return medalPicPurl;
    }

    public void setMedalPicPurl(String medalPicPurl) {
        this.medalPicPurl = medalPicPurl;
    }
}
