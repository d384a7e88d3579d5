/*
 * Describes one forum circle as fastjson reads it: identity, name and texts, a joined flag, type
 * and sort choices, order options, members, and share data for a link and for a card. The nested
 * classes give the JSON sub-objects their shape, and all of them are plain holders without logic.
 * Types and sorts are both wrapped lists of entries with an id, a name and a select flag, held in
 * the separate classes TypesBeanX.TypesBean and SortsBean.TypesBeanXX.
 */
package net.duohuo.magappx.circle.forum.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.comp.share.Share;

public class ThreadCircle {
    /**
     * The circle has both an int id and a string fid.
     */
    private int id;
    private String fid;
    private String name;
    private String icon;
    private String info;
    /**
     * simple_des in the JSON becomes simpleDes.
     */
    @JSONField(name = "simple_des")
    private String simpleDes;
    /**
     * isjoined in the JSON maps to joined, which isJoined() reads.
     */
    @JSONField(name = "isjoined")
    private boolean joined;
    /**
     * types is an object that wraps a list, not a list itself, so the JSON must nest it as
     * types.types.
     */
    private TypesBeanX types;
    /**
     * sorts has the same wrapper shape, with its list under sorts.types.
     */
    private SortsBean sorts;
    /**
     * Unlike types and sorts, orders is a bare list of name and value pairs.
     */
    private List<OrdersBean> orders;
    /**
     * member is a list whose elements each carry their own moderators and fansList.
     */
    private List<Member> member;
    /**
     * A single ShareInfo object here, while ForumDataItem keeps a list of its own ShareInfo type.
     */
    private ShareInfo shareInfo;
    /**
     * A second share payload in the share component's Share type, separate from shareInfo.
     */
    private Share cardShare;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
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

    public String getSimpleDes() {
        return simpleDes;
    }

    public void setSimpleDes(String simpleDes) {
        this.simpleDes = simpleDes;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public TypesBeanX getTypes() {
        return types;
    }

    public void setTypes(TypesBeanX types) {
        this.types = types;
    }

    public SortsBean getSorts() {
        return sorts;
    }

    public void setSorts(SortsBean sorts) {
        this.sorts = sorts;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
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
     * Groups moderator and fan entries; both lists stay null when they are absent from the JSON.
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
         * A fan entry carries only a head string.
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
         * A moderator entry carries head and name strings; it is not the ShowMember type that
         * ThreadMemberTopDataView uses.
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
     * One order option: a name and a value, both strings.
     */
    public static class OrdersBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Has the same four share fields as ForumDataItem.ShareInfo, in a separate class.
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
     * Wrapper whose only field is the types list of sort entries.
     */
    public static class SortsBean {
        private List<TypesBeanXX> types;

        public List<TypesBeanXX> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBeanXX> types) {
            this.types = types;
        }

        /**
         * A sort entry with an id, a name and a select flag; setSelect only stores the flag, so
         * callers must keep just one entry selected themselves.
         */
        public static class TypesBeanXX {
            private int id;
            private String name;
            /**
             * select is read through isSelect(), so its property name is select.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * Wrapper whose only field is the list of type entries.
     */
    public static class TypesBeanX {
        private List<TypesBean> types;

        public List<TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        /**
         * A type entry shaped like TypesBeanXX but in a different class; its select flag is
         * likewise stored as given.
         */
        public static class TypesBean {
            private int id;
            private String name;
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
