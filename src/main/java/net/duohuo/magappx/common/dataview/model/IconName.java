/*
 * Fastjson data holder for a row shown as an icon with a name. It carries text fields, a link, a
 * picture list and a createTopic flag. Only iconPath is renamed, from icon_path; the other fields
 * use keys equal to their names.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.circle.show.model.NewsContentPics;

/**
 * 图标+名称的一行(话题等)
 */
public class IconName {
    private String name;
    @JSONField(name = "icon_path")
    private String iconPath;
    private String des;
    private String info;
    private String link;
    /**
     * The underscored accessor names keep the JSON keys new_content_pics and recommend_label
     * unchanged.
     */
    private List<NewsContentPics> new_content_pics;
    private String recommend_label;
    /**
     * 搜索不到时新建的话题
     */
    private boolean createTopic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<NewsContentPics> getNew_content_pics() {
        return new_content_pics;
    }

    public void setNew_content_pics(List<NewsContentPics> new_content_pics) {
        this.new_content_pics = new_content_pics;
    }

    public String getRecommend_label() {
        return recommend_label;
    }

    public void setRecommend_label(String recommend_label) {
        this.recommend_label = recommend_label;
    }

    /**
     * The flag stays false until it is set here or by a createTopic key in the parsed input.
     */
    public void setCreateTopic(boolean createTopic) {
        this.createTopic = createTopic;
    }
}
