/*
 * Describes one category by id and name, and nests the circles that belong to it as
 * CircleListRightItem entries in circleList, which stays null rather than empty until set.
 */
package net.duohuo.magappx.circle.circle.model;

import java.util.List;

public class CircleListLeftItem {
    private String id;
    private String name;
    private List<CircleListRightItem> circleList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CircleListRightItem> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<CircleListRightItem> circleList) {
        this.circleList = circleList;
    }
}
