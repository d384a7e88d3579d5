/*
 * Holds one forum member's userId, name, head and sex as plain strings; it has no logic.
 */
package net.duohuo.magappx.circle.forum.model;

public class ForumMemberItem {
    private String userId;
    private String name;
    private String head;
    /**
     * sex is a string, so its values are whatever the source data sends; nothing here checks them.
     */
    private String sex;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
