/*
 * Holds one circle as read from JSON with fastjson, along with flags the client sets for display.
 * JSONField annotations map keys such as icon_url, simple_des, icon_tburl and new_content onto
 * fields; unannotated fields keep their own names. Every field is public and also has a getter and
 * setter pair, so direct access and accessors reach the same state.
 */
package net.duohuo.magappx.circle.circle.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CircleItem {
    public int id;
    public String link;
    public String name;
    public String info;
    /**
     * icon takes the JSON key icon_url, and iconSmall below takes icon_tburl, so the two image
     * URLs live in separate fields.
     */
    @JSONField(name = "icon_url")
    public String icon;
    public int lastPostTime;
    /**
     * Filled from the JSON key isjoined; its getter is spelled isjoined() to match.
     */
    @JSONField(name = "isjoined")
    public boolean joined;
    /**
     * Display flags with defaults: newDot starts false, while showJoin and bottomLine start true.
     * They keep these values unless a setter or a matching JSON key changes them.
     */
    public boolean newDot = false;

    public boolean showJoin = true;
    public boolean bottomLine = true;
    public String des;

    @JSONField(name = "hasNewMsg")
    public boolean hasNewMsg = false;

    /**
     * The JSON key update_count fills totalcount. updateCount has no annotation, so it is a
     * separate value set only through its own name or setter.
     */
    @JSONField(name = "update_count")
    public long totalcount;
    public long updateCount;

    /**
     * true为圈子首页 ，false为 首页
     */
    public boolean isCircleIndex = false;

    public long getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(long updateCount) {
        this.updateCount = updateCount;
    }

    public long getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(long totalcount) {
        this.totalcount = totalcount;
    }


    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<NewContent> getList() {
        return list;
    }

    public void setList(List<NewContent> list) {
        this.list = list;
    }

    /**
     * Holds the titles of the circle's new content. It stays null if the payload has no
     * new_content key.
     */
    @JSONField(name = "new_content")
    public List<NewContent> list;
    @JSONField(name = "simple_des")
    public String simpledes;
    @JSONField(name = "icon_tburl")
    public String iconSmall;


    public String getSimpledes() {
        return simpledes;
    }

    public void setSimpledes(String simpledes) {
        this.simpledes = simpledes;
    }

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public boolean isBottomLine() {
        return bottomLine;
    }

    public void setBottomLine(boolean bottomLine) {
        this.bottomLine = bottomLine;
    }

    public boolean isShowJoin() {
        return showJoin;
    }

    public void setShowJoin(boolean showJoin) {
        this.showJoin = showJoin;
    }

    /**
     * This is a non-static inner class, so code that builds one directly needs an enclosing
     * CircleItem instance.
     */
    public class NewContent {
        public String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getLastPostTime() {
        return lastPostTime;
    }

    public void setLastPostTime(int lastPostTime) {
        this.lastPostTime = lastPostTime;
    }


    public boolean isjoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public boolean isNewDot() {
        return newDot;
    }

    public void setNewDot(boolean newDot) {
        this.newDot = newDot;
    }


    public String getIconSmall() {
        return iconSmall;
    }


    public void setIconSmall(String iconSmall) {
        this.iconSmall = iconSmall;
    }

    public boolean isCircleIndex() {
        return isCircleIndex;
    }

    /**
     * The parameter drops the is prefix, but it writes the isCircleIndex field.
     */
    public void setCircleIndex(boolean circleIndex) {
        isCircleIndex = circleIndex;
    }
}
