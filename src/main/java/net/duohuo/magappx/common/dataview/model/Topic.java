/*
 * Data model for a topic as sent by the server and mapped by fastjson. Most keys are snake_case
 * and are renamed onto camelCase fields through JSONField, while id, name, des and info match
 * their keys directly. The cover picture's width and height arrive as ints alongside its URL.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 话题
 */
public class Topic {
    private int id;
    private String name;
    private String des;
    private String info;
    /**
     * Spelled iconSmail in code while the JSON key is icon_small. The annotation ties the two
     * together, so callers must use getIconSmail.
     */
    @JSONField(name = "icon_small")
    private String iconSmail;
    @JSONField(name = "cover_pic")
    private String coverPic;
    /**
     * Both cover dimensions are 0 when their keys are missing, since the fields are primitive
     * ints.
     */
    @JSONField(name = "cover_pic_width")
    private int coverPicWidth;
    @JSONField(name = "cover_pic_height")
    private int coverPicHeight;
    /**
     * Creation time as preformatted text, stored unchanged.
     */
    @JSONField(name = "create_time_str")
    private String createTimeStr;
    /**
     * Kept as a string. No conversion to a time type happens here.
     */
    @JSONField(name = "modify_time")
    private String modifyTime;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIconSmail() {
        return iconSmail;
    }

    public void setIconSmail(String iconSmail) {
        this.iconSmail = iconSmail;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getCoverPicWidth() {
        return coverPicWidth;
    }

    public void setCoverPicWidth(int coverPicWidth) {
        this.coverPicWidth = coverPicWidth;
    }

    public int getCoverPicHeight() {
        return coverPicHeight;
    }

    public void setCoverPicHeight(int coverPicHeight) {
        this.coverPicHeight = coverPicHeight;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}
