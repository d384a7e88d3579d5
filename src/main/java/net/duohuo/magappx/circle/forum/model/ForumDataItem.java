/*
 * Holds one forum thread entry as fastjson reads it: author, counts, media, share data and nested
 * flow items, plus a lazily built styled title. The getters and setters are plain.
 * getTitleSpannable, on the outer class and on FlowItemBean, holds the only logic: it converts the
 * title once and keeps the result. PicsData, ShareInfo and VideoData are value types nested here,
 * separate from same-named types in other classes.
 */
package net.duohuo.magappx.circle.forum.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.base.IconImageGet;
import net.duohuo.magappx.common.dataview.model.User;

public class ForumDataItem {
    /**
     * The thread id is kept as a string, like the other ids here.
     */
    private String tid;
    private String title;
    private String des;
    private String link;
    /**
     * Author data comes both as flat fields (userId, userName, userHead) and as a User object;
     * nothing here keeps the two in step.
     */
    private String userId;
    private String userName;
    private String userHead;
    private User user;
    private String group_ico_src;
    /**
     * lastpost is kept as a raw string; no date parsing happens here.
     */
    private String lastpost;
    /**
     * click and replyCount are strings while applaudCount is an int, so the first two must be
     * parsed before any arithmetic.
     */
    private String click;
    private String replyCount;
    /**
     * applaudCount and applaud are independent values; setting one does not change the other.
     */
    private int applaudCount;
    /**
     * Maps the JSON key is_applaud to applaud, which isApplaud exposes.
     */
    @JSONField(name = "is_applaud")
    private boolean applaud;
    /**
     * These lists stay null when their JSON key is absent, and each getter returns the stored list
     * object itself.
     */
    private List<PicsData> pics;
    /**
     * videoDatas is kept separate from pics, even though PicsData also has a videoUrl.
     */
    private List<VideoData> videoDatas;
    /**
     * shareInfo is a list here, whereas ThreadCircle holds a single ShareInfo of its own type.
     */
    private List<ShareInfo> shareInfo;
    /**
     * Related entries, each a FlowItemBean with its own author, applause and pictures.
     */
    private List<FlowItemBean> flowItem;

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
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

    public String getGroup_ico_src() {
        return group_ico_src;
    }

    public void setGroup_ico_src(String group_ico_src) {
        this.group_ico_src = group_ico_src;
    }

    public String getLastpost() {
        return lastpost;
    }

    public void setLastpost(String lastpost) {
        this.lastpost = lastpost;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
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

    public List<VideoData> getVideoDatas() {
        return videoDatas;
    }

    public void setVideoDatas(List<VideoData> videoDatas) {
        this.videoDatas = videoDatas;
    }

    public List<ShareInfo> getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(List<ShareInfo> shareInfo) {
        this.shareInfo = shareInfo;
    }

    public List<FlowItemBean> getFlowItem() {
        return flowItem;
    }

    public void setFlowItem(List<FlowItemBean> flowItem) {
        this.flowItem = flowItem;
    }

    /**
     * Cache filled by getTitleSpannable; setTitle does not reset it.
     */
    private SpannableString titleSpannable;

    public SpannableString getTitleSpannable() {
        // The title is built only when nothing is cached yet and the title is non-empty. With an
        // empty or null title the method returns null and retries on the next call. A title
        // changed after the first successful build is not reflected.
        if (titleSpannable == null && !TextUtils.isEmpty(getTitle())) {
            // Converts the title with StrUtil.htmlToSpan, passing IconImageGet.instance() and a
            // null third argument.
            Spanned result = StrUtil.htmlToSpan(getTitle(), IconImageGet.instance(), null);
            // Wrapped in a SpannableString, which copies the text and its spans, to match the
            // return type.
            titleSpannable = new SpannableString(result);
        }
        return titleSpannable;
    }

    /**
     * Holds the subset of thread fields kept for flowItem entries, with the same is_applaud
     * mapping and the same lazy title cache.
     */
    public static class FlowItemBean {
        private String tid;
        private String title;
        private String link;
        private String userId;
        private String userName;
        private String userHead;
        private User user;
        private int applaudCount;
        @JSONField(name = "is_applaud")
        private boolean applaud;
        /**
         * Reuses the outer class's PicsData type.
         */
        private List<PicsData> pics;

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

        public int getApplaudCount() {
            return applaudCount;
        }

        public void setApplaudCount(int applaudCount) {
            this.applaudCount = applaudCount;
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

        private SpannableString titleSpannable;

        /**
         * Follows the same rule as the outer method: built once from a non-empty title, and null
         * otherwise.
         */
        public SpannableString getTitleSpannable() {
            if (titleSpannable == null && !TextUtils.isEmpty(getTitle())) {
                Spanned result = StrUtil.htmlToSpan(getTitle(), IconImageGet.instance(), null);
                titleSpannable = new SpannableString(result);
            }
            return titleSpannable;
        }
    }

    /**
     * One picture entry made of tburl, url and videoUrl, all strings as the JSON gives them.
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

    /**
     * Share payload of title, description, picture and URL; it is one element of the shareInfo
     * list.
     */
    public static class ShareInfo {
        private String title;
        private String des;
        private String sharePic;
        private String shareUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * Holds only the pic string for each videoDatas entry.
     */
    public static class VideoData {
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
