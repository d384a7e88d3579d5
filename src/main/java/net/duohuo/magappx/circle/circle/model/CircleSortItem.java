/*
 * Carries one sortable circle entry: fid identifies it, while name, des and icon hold its display
 * text and icon reference. All four are strings with plain accessors and start as null.
 */
package net.duohuo.magappx.circle.circle.model;

public class CircleSortItem {
    private String fid;
    private String name;
    private String des;
    private String icon;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
