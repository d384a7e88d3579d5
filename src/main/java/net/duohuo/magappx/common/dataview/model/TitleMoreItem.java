/*
 * Carries the settings for a titled row: the title text, an optional more label and link, and
 * flags for showing the title, the more entry and a line, plus a follow flag. All values are set
 * through the constructor or setters, and the class has no other behaviour.
 */
package net.duohuo.magappx.common.dataview.model;

public class TitleMoreItem {
    private String title;
    private String moreTitle;
    private String moreLink;
    private boolean moreShow;
    private boolean titleShow;
    private boolean isFollow;
    private boolean isLineShow;

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isLineShow() {
        return isLineShow;
    }

    public void setLineShow(boolean lineShow) {
        isLineShow = lineShow;
    }

    /**
     * moreTitle and isFollow are not taken here, so they start as null and false until their
     * setters are called.
     */
    public TitleMoreItem(String title, String moreLink, boolean moreShow, boolean titleShow, boolean isLineShow) {
        this.title = title;
        this.moreLink = moreLink;
        this.moreShow = moreShow;
        this.titleShow = titleShow;
        this.isLineShow = isLineShow;
    }


    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTitleShow() {
        return titleShow;
    }

    public void setTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
    }

    public boolean isMoreShow() {
        return moreShow;
    }

    public void setMoreShow(boolean moreShow) {
        this.moreShow = moreShow;
    }
}
