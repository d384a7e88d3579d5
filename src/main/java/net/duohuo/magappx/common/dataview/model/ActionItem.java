/*
 * Holds one name and value pair of strings.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * 表单选项
 */
public class ActionItem {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
