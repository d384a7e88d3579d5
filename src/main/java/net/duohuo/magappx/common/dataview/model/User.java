/*
 * User model shared by other models, such as the hot-show entries, and filled by fastjson through
 * renamed keys. Its id, level, certification and medal fields come from keys whose names differ
 * from the field names. An extra getter exposes the medal URL under a second name without adding
 * it to serialized output.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 用户
 */
public class User {
    /**
     * The JSON key is user_id rather than id, and serialized output uses user_id too.
     */
    @JSONField(name = "user_id")
    private int id;
    private String name;
    private String head;
    private String sex;
    /**
     * Named level in code, though it is filled from the key group_ico_src.
     */
    @JSONField(name = "group_ico_src")
    private String level;
    @JSONField(name = "cert_pic_url")
    private String certPicUrl;
    @JSONField(name = "medal_pic_url")
    private String medalPicUrl;
    /**
     * 是否楼主
     */
    private boolean houser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    /**
     * A second getter returning the same medalPicUrl. serialize = false keeps a duplicate
     * medalPicPurl key out of the JSON when the object is written.
     */
    @JSONField(serialize = false)
    public String getMedalPicPurl() {
        return medalPicUrl;
    }

    public boolean isHouser() {
        return houser;
    }

    public void setHouser(boolean houser) {
        this.houser = houser;
    }
}
