/*
 * Holds one forum thread as it appears in a list: id, title, link, author name and avatar, group
 * icon, click and last-post strings, and picture URLs, all set and read through plain accessors.
 * The title can also be read as a SpannableString, which is built from the title's HTML on first
 * request and then cached.
 */
package net.duohuo.magappx.circle.forum.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.List;

import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.base.IconImageGet;

public class ThreadContent {
    private String tid;
    private String title;
    private String link;
    private String userName;
    private String userHead;
    private String group_ico_src;
    private String click;
    private String lastpost;
    private List<String> pics;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getGroup_ico_src() {
        return group_ico_src;
    }

    public void setGroup_ico_src(String group_ico_src) {
        this.group_ico_src = group_ico_src;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getLastpost() {
        return lastpost;
    }

    public void setLastpost(String lastpost) {
        this.lastpost = lastpost;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    /**
     * Cache for getTitleSpannable; it stays null until a non-empty title is first rendered.
     */
    private SpannableString titleSpannable;

    public SpannableString getTitleSpannable() {
        // Built only once: an empty title returns null without caching anything, and a later
        // setTitle does not replace a value that has already been built.
        if (titleSpannable == null && !TextUtils.isEmpty(getTitle())) {
            // Images in the title HTML are loaded through the shared IconImageGet instance.
            Spanned result = StrUtil.htmlToSpan(getTitle(), IconImageGet.instance(), null);
            titleSpannable = new SpannableString(result);
        }
        return titleSpannable;
    }
}
