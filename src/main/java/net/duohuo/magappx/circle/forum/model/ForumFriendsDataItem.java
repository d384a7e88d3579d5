/*
 * Holds one thread entry as fastjson reads it: author, group icon, counts, pictures and recent
 * comments, with a lazily built styled title. CommentList holds the main logic. Its
 * getContentForListSpannable builds, once, a line "name:text" or "name回复reply:text", parses face
 * links in it and makes the names clickable, each opening that user's home page. PicsData matches
 * ForumDataItem.PicsData in shape but is a separate type.
 */
package net.duohuo.magappx.circle.forum.model;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.base.IconImageGet;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class ForumFriendsDataItem {
    private String tid;
    /**
     * fid is carried alongside tid, unlike ForumDataItem, which has no fid.
     */
    private String fid;
    private String title;
    private String link;
    private String userId;
    private String userName;
    private String userHead;
    private User user;
    /**
     * Named groupIcoSrc in camel case here, unlike group_ico_src in ForumDataItem, so the two
     * classes name this property differently.
     */
    private String groupIcoSrc;
    private String lastpost;
    private int applaudCount;
    /**
     * commentCount is an int kept apart from the size of commentList.
     */
    private int commentCount;
    @JSONField(name = "is_applaud")
    private boolean applaud;
    private List<PicsData> pics;
    /**
     * Each element builds its own clickable line through getContentForListSpannable.
     */
    private List<CommentList> commentList;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getGroupIcoSrc() {
        return groupIcoSrc;
    }

    public void setGroupIcoSrc(String groupIcoSrc) {
        this.groupIcoSrc = groupIcoSrc;
    }

    public String getLastpost() {
        return lastpost;
    }

    public void setLastpost(String lastpost) {
        this.lastpost = lastpost;
    }

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isApplaud() {
        return applaud;
    }

    public void setApplaud(boolean applaud) {
        this.applaud = applaud;
    }

    public List<PicsData> getPics() {
        return pics;
    }

    public void setPics(List<PicsData> pics) {
        this.pics = pics;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
    }

    private SpannableString titleSpannable;

    public SpannableString getTitleSpannable() {
        // Same lazy rule as ForumDataItem: built once from a non-empty title, and null (retried on
        // the next call) while the title is empty.
        if (titleSpannable == null && !TextUtils.isEmpty(getTitle())) {
            Spanned result = StrUtil.htmlToSpan(getTitle(), IconImageGet.instance(), null);
            titleSpannable = new SpannableString(result);
        }
        return titleSpannable;
    }

    /**
     * One comment: the author's name and userId, an optional reply target (replyName and replyId),
     * and the text; it also caches its rendered line.
     */
    public static class CommentList {
        private String name;
        private String content;
        private String userId;
        private String replyId;
        private String replyName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        /**
         * Built on the first call and reused afterwards; later calls ignore their context
         * argument, and the setters do not reset it.
         */
        private SpannableString contentSpannable;

        public SpannableString getContentForListSpannable(final Context context) {
            if (contentSpannable == null) {
                // Measured on the raw name before the reply part is appended, so it marks where
                // the first link ends; an empty name gives a zero-length first span.
                int userNameLength = TextUtils.isEmpty(getName()) ? 0 : getName().length();
                //昵称    :  评论
                //昵称    回复 某某 : 评论
                String userName = getName();
                // With a reply target the prefix becomes name回复replyName; otherwise it is just the
                // name.
                if (!TextUtils.isEmpty(getReplyName())) {
                    userName = userName + "回复" + getReplyName();
                }
                userName = userName + ":";

                // The span offsets below are computed on the text before face parsing.
                CharSequence content = TextFaceUtil.parseFaceLink(userName + getContent(), true);

                contentSpannable = new SpannableString(content);
                // Worked case: name Ann, replyName Bob and content hi give Ann回复Bob:hi; this span
                // covers positions 0 to 3, "Ann", and opens userId's home page.
                contentSpannable.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Link colour with no underline, shared by both spans.
                        ds.setColor(Color.parseColor("#586b94"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Reads this comment's userId field at click time.
                        UrlSchemeProxy.userHome(context).userId(userId).go();
                    }
                }, 0, userNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // Only added when replyName is non-empty, matching the prefix branch above. Both
                // spans use SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at a span's start joins it
                // and text at its end does not.
                if (!TextUtils.isEmpty(getReplyName())) {
                    // Continuing the example, this span starts at 3 plus the two characters of 回复,
                    // so it covers positions 5 to 8, "Bob", and opens replyId's home page.
                    contentSpannable.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#586b94"));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            UrlSchemeProxy.userHome(context).userId(replyId).go();
                        }
                    }, userNameLength + "回复".length(), userNameLength + "回复".length() + getReplyName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return contentSpannable;
        }
    }

    /**
     * Same fields as ForumDataItem.PicsData but a distinct class, so the two are not
     * interchangeable.
     */
    public static class PicsData {
        private String tburl;
        private String url;
        private String videoUrl;

        public String getTburl() {
            return tburl;
        }

        public void setTburl(String tburl) {
            this.tburl = tburl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
