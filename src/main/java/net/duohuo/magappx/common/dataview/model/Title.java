/*
 * Section heading model parsed by fastjson. It holds a title text plus the module count read from
 * the key mod_count.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 标题
 */
public class Title {
    private String title;
    /**
     * A primitive int, so it is 0 when mod_count is missing.
     */
    @JSONField(name = "mod_count")
    private int modCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getModCount() {
        return modCount;
    }

    public void setModCount(int modCount) {
        this.modCount = modCount;
    }
}
