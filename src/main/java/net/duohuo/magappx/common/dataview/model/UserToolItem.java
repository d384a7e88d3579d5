/*
 * Carries a user-toolbar module's name and top_blank value for fastjson; the annotation maps the
 * JSON key top_blank onto the camelCase topBlank property.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 用户工具栏
 */
public class UserToolItem {
    private String name;
    @JSONField(name = "top_blank")
    private String topBlank;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopBlank() {
        return topBlank;
    }

    public void setTopBlank(String topBlank) {
        this.topBlank = topBlank;
    }
}
