/*
 * Plain data holder for one user entry, filled by fastjson: name and head strings, a follow flag,
 * a user id and a group icon string. The is_fans, user_id and group_ico_src JSON keys reach their
 * fields through @JSONField. The class holds no logic beyond its accessors.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

public class InitiatorItem {
	private String head;
	@JSONField(name="is_fans") private boolean isFans;
	private String name;
    @JSONField(name="user_id") private int userId;
    @JSONField(name="group_ico_src") private String groupIcoSrc;

    public InitiatorItem(){
    }

    public String getGroupIcoSrc() {
        return groupIcoSrc;
    }

    public void setGroupIcoSrc(String groupIcoSrc) {
        this.groupIcoSrc = groupIcoSrc;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public boolean isIsFans() {
        return isFans;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
