/*
 * Holds one user for the nearby and recently active lists as parsed by fastjson. NearByDataView
 * turns its fields into a row.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class NearByUserInfo {
    private String user_id;
    private String name;
    private String head;
    /**
     * JSONField maps cert_pic_url and medal_pic_url onto the camel-case fields. The rest match
     * their keys by accessor name.
     */
    @JSONField(name = "cert_pic_url")
    private String certPicUrl;
    private String level;
    @JSONField(name = "medal_pic_url")
    private String medalPicUrl;
    /**
     * NearByDataView shows a male icon for 1 and a female icon for 2. Any other value, including
     * the default 0, shows no icon.
     */
    private int sex;
    /**
     * Age, distance and time are ready-made display strings, and NearByDataView hides or skips
     * each one when it is empty.
     */
    private String age;
    private String sign;
    private String distance;
    private String time;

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

    public String getMedalPicUrl() {
        return medalPicUrl;
    }

    public void setMedalPicUrl(String medalPicUrl) {
        this.medalPicUrl = medalPicUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
