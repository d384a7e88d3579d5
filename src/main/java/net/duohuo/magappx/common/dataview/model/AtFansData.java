/*
 * Fastjson-mapped record holding id, name, head and level strings. The user_id and group_ico_src
 * keys are renamed onto userId and level; the other keys match the field names.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 可@的粉丝
 */
public class AtFansData {
    @JSONField(name = "user_id")
    private String userId;
    private String name;
    private String head;
    /**
     * The level field is read from group_ico_src, not from a level key.
     */
    @JSONField(name = "group_ico_src")
    private String level;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
