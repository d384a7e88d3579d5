/*
 * Fastjson model for a horizontally scrolling row of picture links. It holds the Link list plus
 * three ints for width, height and corner, all matched to keys of the same name.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * 横向滚动图片链接
 */
public class PicLinkLine {
    private List<Link> links;
    private int width;
    private int height;
    /**
     * Unlike the boolean corner of the picture navigator, this corner is an int, and it is 0 when
     * its key is absent.
     */
    private int corner;

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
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

    public int getCorner() {
        return corner;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }
}
