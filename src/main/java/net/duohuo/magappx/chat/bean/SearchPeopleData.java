/*
 * Holds one people-search result as parsed by fastjson: id, name, avatar and level.
 */
package net.duohuo.magappx.chat.bean;

public class SearchPeopleData {
    /**
     * The id here is an int, while the other user beans keep it as a String.
     */
    private int user_id;
    private String user_name;
    private String user_head;
    private String level;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
