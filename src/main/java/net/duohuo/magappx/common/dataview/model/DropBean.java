/*
 * Immutable pair of name and id. The one-argument constructor leaves id null, so callers must
 * allow for a missing id.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * 下拉菜单选项
 */
public class DropBean {
    private String name;
    private String id;

    public DropBean(String name) {
        this.name = name;
    }

    public DropBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
