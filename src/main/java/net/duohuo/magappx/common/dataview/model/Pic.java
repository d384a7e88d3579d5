/*
 * Fastjson model for one picture or video cover, with its size, caption text and counters. It
 * implements Serializable, and every field is an int or a String, so Java serialization needs
 * nothing more. Three keys are renamed from snake case, and getUrlSmall is a read-only alias of
 * tburl.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 图片(或视频封面)
 */
public class Pic implements Serializable {
    private int id;
    private String url;
    private String tburl;
    @JSONField(name = "video_url")
    private String videoUrl;
    private String videoThumbnail;
    /**
     * width and height are public as well as having accessors, so code may read or set them either
     * way.
     */
    public int width;
    public int height;
    private String content;
    @JSONField(name = "comment_count")
    private int commentCount;
    @JSONField(name = "applaud_count")
    private int applaudCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTburl() {
        return tburl;
    }

    public void setTburl(String tburl) {
        this.tburl = tburl;
    }

    /**
     * 缩略图
     */
    @JSONField(serialize = false)
    public String getUrlSmall() {
        // Returns the same value as getTburl. serialize = false keeps it from adding a duplicate
        // urlSmall key when a Pic is written to JSON.
        return tburl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Both counts default to 0 when their comment_count or applaud_count key is missing.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }
}
