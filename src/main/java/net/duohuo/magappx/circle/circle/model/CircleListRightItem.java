/*
 * Circle entry for a list, parsed from JSON: string id, category id, title, name, description,
 * icon URL and link, plus two flags. Only joined has a @JSONField rename, to the isjoined key; the
 * other fields go by their accessor names.
 */
package net.duohuo.magappx.circle.circle.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CircleListRightItem {
    private String id;
    private String catid;
    private String title;
    private String name;
    private String des;
    private String iconUrl;
    private String link;
    private boolean isDefault;
    /**
     * Public with no accessors, so code reads and writes joined directly; it is false when the key
     * is absent.
     */
    @JSONField(name = "isjoined")
    public boolean joined;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
