/*
 * Carries a name, a description and an icon_tburl string for a forum page header; it is a plain
 * data holder with no logic.
 */
package net.duohuo.magappx.circle.forum.model;

public class ForumFragmentHeadBean {
    private String name;
    private String des;
    /**
     * Snake-case like its getter, so the bound property name stays icon_tburl.
     */
    private String icon_tburl;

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

    public String getIcon_tburl() {
        return icon_tburl;
    }

    public void setIcon_tburl(String icon_tburl) {
        this.icon_tburl = icon_tburl;
    }
}
