/*
 * Holds a single picture string; PicLinkLine lists these for its scrolling row.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * 图片链接
 */
public class Link {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
