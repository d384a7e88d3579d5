/*
 * Holds one group member parsed by fastjson, with the same profile fields as the other user beans
 * plus two role flags.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GroupMemberBean {
    private String user_id;
    private String name;
    private String head;
    /**
     * The annotations map the snake-case keys cert_pic_url and medal_pic_url onto camel-case
     * fields.
     */
    @JSONField(name = "cert_pic_url")
    private String certPicUrl;
    private String level;
    @JSONField(name = "medal_pic_url")
    private String medalPicUrl;
    /**
     * Both role flags are plain booleans that keep the key spelling in their accessors. They stay
     * false unless the payload sets them.
     */
    @JSONField(name = "is_manager")
    private boolean is_manager;
    @JSONField(name = "is_master")
    private boolean is_master;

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

    public boolean is_manager() {
        return is_manager;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public boolean is_master() {
        return is_master;
    }

    public void setIs_master(boolean is_master) {
        this.is_master = is_master;
    }
}
