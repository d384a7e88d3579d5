/*
 * Pairs a category id with its display name; both are strings and null until set.
 */
package net.duohuo.magappx.circle.circle.model;

public class CircleListItem {
    private String catId;
    private String name;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
