/*
 * Data bean for a circle read from JSON: identity and text fields, a joined flag, member groups,
 * share texts and a Share object for the card. Member splits people into moderators, with head and
 * name, and fansList, with head only. Every class here has plain accessors only.
 */
package net.duohuo.magappx.circle.xinyuegou.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.comp.share.Share;

public class XygCircle {
    /**
     * id is a String here, unlike the int id of ShowCircleInfo.
     */
    private String id;
    private String name;
    private String icon;
    private String info;
    private String des;
    /**
     * The JSON key isjoined is stored in joined; false when absent.
     */
    @JSONField(name = "isjoined")
    private boolean joined;
    /**
     * A list of Member objects, each holding its own moderators and fansList; null when the key is
     * missing.
     */
    private List<Member> member;
    /**
     * Has no JSONField, so, unlike the share_info mapping in ShowCircleInfo, it is matched by its
     * own name.
     */
    private ShareInfo shareInfo;
    /**
     * Same Share type as the cardShare in ShowCircleInfo, but here it is matched by field name
     * with no JSONField.
     */
    private Share cardShare;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public List<Member> getMember() {
        return member;
    }

    public void setMember(List<Member> member) {
        this.member = member;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public Share getCardShare() {
        return cardShare;
    }

    public void setCardShare(Share cardShare) {
        this.cardShare = cardShare;
    }

    /**
     * Two lists of people, moderators and fans; both stay null when their keys are absent.
     */
    public static class Member {
        private List<Moderators> moderators;
        private List<FansList> fansList;

        public List<Moderators> getModerators() {
            return moderators;
        }

        public void setModerators(List<Moderators> moderators) {
            this.moderators = moderators;
        }

        public List<FansList> getFansList() {
            return fansList;
        }

        public void setFansList(List<FansList> fansList) {
            this.fansList = fansList;
        }

        /**
         * One fan, holding only a head value.
         */
        public static class FansList {
            private String head;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }
        }

        /**
         * One moderator, with head and name.
         */
        public static class Moderators {
            private String head;
            private String name;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Share texts; sharePic and shareUrl have no JSONField here, unlike ShowCircleInfo.ShareInfo,
     * which maps share_pic and share_url.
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
}
