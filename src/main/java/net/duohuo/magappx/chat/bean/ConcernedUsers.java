/*
 * Data holder for one followed user: an int id, user id, name and head as strings, certification
 * and medal picture URLs, a level string and two top flags. JSONField maps cert_pic_url,
 * medal_pic_url, is_official_top and is_user_top. The remaining snake_case keys match their field
 * and accessor names directly.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ConcernedUsers {
    private int id;
    /**
     * user_id, user_name and user_head have no JSONField; their accessors keep the underscores, so
     * the keys match unchanged.
     */
    private String user_id;
    private String user_name;
    private String user_head;
    @JSONField(name = "cert_pic_url")
    private String certPicUrl;
    private String level;
    /**
     * Bound to medal_pic_url through JSONField, so the JSON key still matches even though the
     * field and accessor names spell it medalPicPurl.
     */
    @JSONField(name = "medal_pic_url")
    private String medalPicPurl;
    /**
     * The two top flags are separate booleans for is_official_top and is_user_top, and each is
     * false when its key is absent.
     */
    @JSONField(name = "is_official_top")
    private boolean officialTop;
    @JSONField(name = "is_user_top")
    private boolean userTop;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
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

    public boolean isOfficialTop() {
        return officialTop;
    }

    public void setOfficialTop(boolean officialTop) {
        this.officialTop = officialTop;
    }

    public boolean isUserTop() {
        return userTop;
    }

    public void setUserTop(boolean userTop) {
        this.userTop = userTop;
    }
}
