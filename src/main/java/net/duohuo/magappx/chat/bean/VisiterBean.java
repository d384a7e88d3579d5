/*
 * Holds one visitor entry parsed by fastjson: id, name, avatar, signature, certification picture,
 * level and medal picture.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class VisiterBean {
    /**
     * Here the key is id, where the other user beans use user_id.
     */
    private String id;
    private String name;
    private String head;
    private String sign;
    /**
     * JSONField maps cert_pic_url and medal_pic_url onto the camel-case fields; the medal field
     * keeps the spelling medalPicPurl in its accessors too.
     */
    @JSONField(name = "cert_pic_url")
    private String certPicUrl;
    private String level;
    @JSONField(name = "medal_pic_url")
    private String medalPicPurl;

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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
