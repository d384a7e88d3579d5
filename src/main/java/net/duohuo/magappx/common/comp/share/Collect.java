/*
 * Plain data holder for a favorite entry, filled and read by fastjson through its getters and
 * setters. Two fields also accept other spellings of their keys. A field whose key is absent from
 * the input stays null.
 */
package net.duohuo.magappx.common.comp.share;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 收藏的内容
 */
public class Collect {

    private String title;

    private String pic;

    /**
     * 网页配置里为 cateName
     */
    @JSONField(alternateNames = {"cateName", "cat_name"})
    private String catName;

    private String key;

    private String link;

    /**
     * 网页配置里为 toUserId
     */
    @JSONField(alternateNames = {"toUserId", "to_user_id"})
    private String userId;

    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
