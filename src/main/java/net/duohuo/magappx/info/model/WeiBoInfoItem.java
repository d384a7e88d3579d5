/*
 * Holds one feed entry as parsed by fastjson, adding counts, an applaud flag, an author block and
 * share data to the fields inherited from InfoItem. The JSONField annotations map snake_case JSON
 * keys onto camelCase fields, while fields without them, such as user and sharedata, bind by their
 * own names. The only logic is getTitleSpannable, which turns the inherited title into a styled
 * span once and keeps it for later calls.
 */
package net.duohuo.magappx.info.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.base.IconImageGet;

public class WeiBoInfoItem extends InfoItem {

    /**
     * Stays 0 when the key is absent from the JSON, as does applaudCount.
     */
    @JSONField(name = "comment_count")
    private int commentCount;
    @JSONField(name = "applaud_count")
    private int applaudCount;
    @JSONField(name = "is_applaud")
    private boolean isApplaud;
    private UserBean user;

    @JSONField(name = "type_value")
    private String typeValue;

    /**
     * Cache for getTitleSpannable with no JSON mapping; nothing clears it, so it keeps the
     * rendering of the first non-empty title it saw.
     */
    private SpannableString contentSpannable;


    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    /**
     * On the first call with a non-empty title, converts the HTML title with StrUtil.htmlToSpan,
     * passing IconImageGet.instance(), and wraps the result in a SpannableString. An empty or null
     * title returns null and leaves the cache unset, so a later call made after the title is
     * filled still builds it.
     */
    public SpannableString getTitleSpannable() {
        if (contentSpannable == null && !TextUtils.isEmpty(getTitle())) {
            Spanned result = StrUtil.htmlToSpan(getTitle(), IconImageGet.instance(), null);
            contentSpannable = new SpannableString(result);
        }
        return contentSpannable;
    }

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

    public boolean isApplaud() {
        return isApplaud;
    }

    public void setApplaud(boolean applaud) {
        isApplaud = applaud;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Author block under the user key; user_id, name, head and group_ico_src bind by their
     * snake_case field names, and the two image URLs bind through JSONField.
     */
    public static class UserBean {

        private int user_id;
        private String name;
        private String head;
        private String group_ico_src;
        @JSONField(name = "cert_pic_url")
        private String certPicUrl;
        // 勋章
        @JSONField(name = "medal_pic_url")
        private String medalPicPurl;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getGroup_ico_src() {
            return group_ico_src;
        }

        public void setGroup_ico_src(String group_ico_src) {
            this.group_ico_src = group_ico_src;
        }

        public String getCertPicUrl() {
            return certPicUrl;
        }

        public void setCertPicUrl(String certPicUrl) {
            this.certPicUrl = certPicUrl;
        }

        public String getMedalPicPurl() {
            return medalPicPurl;
        }

        public void setMedalPicPurl(String medalPicPurl) {
            this.medalPicPurl = medalPicPurl;
        }
    }

    private SharedataBean sharedata;

    public SharedataBean getSharedata() {
        return sharedata;
    }

    public void setSharedata(SharedataBean sharedata) {
        this.sharedata = sharedata;
    }

    /**
     * Share payload under the sharedata key, bound by the plain field names title, des, linkurl
     * and picurl.
     */
    public static class SharedataBean {

        private String title;
        private String des;
        private String linkurl;
        private String picurl;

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

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

}
