/*
 * Holds one user entry, with four string fields: user id, name, head, and certificate picture URL.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 点赞的人
 */
public class Applaud {
    /**
     * fastjson maps the user_id key onto this field, and cert_pic_url onto certPicUrl below. name
     * and head match their keys directly.
     */
    @JSONField(name = "user_id")
    private String userId;
    private String name;
    private String head;
    @JSONField(name = "cert_pic_url")
    private String certPicUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
