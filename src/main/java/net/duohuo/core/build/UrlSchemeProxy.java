/*
 * Maps route strings to screen classes and gives each screen a typed launcher that builds and
 * fires an Android Intent. The static block fills two lookup tables once, when the class is first
 * initialized: urls for screens started as activities and fragments for fragment targets.
 * urlToActivity and urlToFragment read those tables. Each nested builder comes from a static
 * factory with the same name, fixes its target class in its constructor, collects String extras
 * through chained setters or the generic data method, and then launches with go or goForResult. A
 * builder's only state is its Intent, so calls must run in order: setters and data first, then a
 * launch.
 */
package net.duohuo.core.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.magappx.video.videorecord.VideoRecordActivity;

/**
 * Has only static members and is never instantiated. A screen can be reached in two ways: by
 * string lookup in urls, or through the static factory whose name matches the key. For example,
 * the key "login" and login(context) both lead to LoginActivity. The factories do not read the
 * maps; each builder's constructor names its target class again.
 */
public class UrlSchemeProxy {
    /**
     * Maps route name to target class for screens started as activities. HashMap.put replaces an
     * earlier entry with the same key, so if a key were written twice only the last class would
     * remain. Each key must therefore appear once in the static block. A key with no entry makes
     * urlToActivity return null.
     */
    static Map<String, Class> urls = new HashMap<>();
    /**
     * Maps route name to fragment class and is filled by the same static block. Some keys here
     * also exist in urls, so the same string can name both a full screen and an embedded fragment.
     * Which one the caller gets depends only on whether it calls urlToActivity or urlToFragment.
     */
    static Map<String, Class> fragments = new HashMap<>();

    static {
        // Runs once during class initialization, so both tables are complete before any static
        // method can read them. Keys are case-sensitive and keep the spellings the routes use:
        // "cardlist", "change_pwd" and "phoneToBind" all sit side by side. A lookup with
        // "CardList" therefore finds nothing and returns null.
        urls.put("mutualConcern", net.duohuo.magappx.main.user.MutualConcernActivity.class);
        urls.put("chatApply", net.duohuo.magappx.chat.activity.ChatApplyActivity.class);
        urls.put("groupAddApply", net.duohuo.magappx.chat.activity.group.GroupAddApplyActivity.class);
        urls.put("showMember", net.duohuo.magappx.circle.show.ShowMemberActivity.class);
        urls.put("letterChat", net.duohuo.magappx.chat.activity.LetterChatActivity.class);
        urls.put("searchPeople", net.duohuo.magappx.chat.activity.SearchPeopleActivity.class);
        urls.put("systemNotify", net.duohuo.magappx.chat.activity.SystemNotifyActivity.class);
        urls.put("cardRecord", net.duohuo.magappx.main.user.CardRecordActivity.class);
        urls.put("cardlist", net.duohuo.magappx.main.user.CardlistActivity.class);
        urls.put("forumThreadList", net.duohuo.magappx.circle.forum.ForumStyleListActivity.class);
        urls.put("cardwallet", net.duohuo.magappx.main.user.CardPackageActivity.class);
        urls.put("groupAnnouncement", net.duohuo.magappx.chat.activity.group.GroupAnnouncementActivity.class);
        urls.put("topicContentList", net.duohuo.magappx.circle.show.ShowTopicContentListActivity.class);
        urls.put("simple_edit", net.duohuo.magappx.main.user.SimpleEditActivity.class);
        // "business_circle" and "businessCircle" further down differ only in the underscore and
        // capitalization, yet they lead to different classes: BusinessCircleActivity here and
        // BusinessListActivity there.
        urls.put("business_circle", net.duohuo.magappx.circle.business.BusinessCircleActivity.class);
        urls.put("showAllCircle", net.duohuo.magappx.circle.circle.ShowAllCircleActivity.class);
        urls.put("merchantHome", net.duohuo.magappx.main.user.MerchantHomeActivity.class);
        urls.put("announcementEdit", net.duohuo.magappx.chat.activity.group.GroupAnnouncementEditActivity.class);
        urls.put("taskDetail", net.duohuo.magappx.circle.clockin.TaskDetailsActivity.class);
        urls.put("topicrecommendlist", net.duohuo.magappx.circle.show.RecommendTopicListActivity.class);
        urls.put("shareCard", net.duohuo.magappx.circle.show.ShareCardActivity.class);
        urls.put("businessCircle", net.duohuo.magappx.circle.business.BusinessListActivity.class);
        urls.put("wxBind", net.duohuo.magappx.main.login.WxBindActivity.class);
        urls.put("userReply", net.duohuo.magappx.main.user.UserReplyActivity.class);
        // Resolves to the GroupDetailActivity in the openimui.group package. The key "groupDetail"
        // resolves to a different class with the same simple name in chat.activity.group.
        urls.put("groupchatdetail", net.duohuo.magappx.openimui.group.GroupDetailActivity.class);
        urls.put("animateList", net.duohuo.magappx.circle.show.AnimateListActivity.class);
        // The target class name has no Activity suffix. It is stored and looked up exactly like
        // every other entry, and the chat builder starts the same class.
        urls.put("chat", net.duohuo.magappx.openimui.chat.ChatView.class);
        urls.put("showInfodetail", net.duohuo.magappx.circle.show.ShowInfoActivity.class);
        urls.put("ticketlist", net.duohuo.magappx.main.user.TicketlistAcitivity.class);
        urls.put("threadPost", net.duohuo.magappx.circle.forum.ThreadPostActivity.class);
        urls.put("phoneToBind", net.duohuo.magappx.main.user.ChangePhoneActivity.class);
        urls.put("clockInTask", net.duohuo.magappx.circle.clockin.ClockInTaskActivity.class);
        urls.put("search", net.duohuo.magappx.more.ShortSearchActivity.class);
        urls.put("friendTimeline", net.duohuo.magappx.main.user.FriendDynamicActivity.class);
        urls.put("activeUserList", net.duohuo.magappx.main.user.MemberListActivity.class);
        urls.put("photoActivity", net.duohuo.magappx.circle.business.PhotoShopActivity.class);
        urls.put("payVerify", net.duohuo.magappx.main.user.PayVerifyActivity.class);
        urls.put("punchCardContentView", net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity.class);
        urls.put("userInfo", net.duohuo.magappx.main.user.UserInfoActivity.class);
        // Resolves to ShowAllTopicsActivity, with a plural Topics. The "topiclist" key resolves to
        // ShowAllTopicActivity, which is a separate class.
        urls.put("showAllTopics", net.duohuo.magappx.circle.show.ShowAllTopicsActivity.class);
        urls.put("threadSort", net.duohuo.magappx.circle.forum.ThreadSortActivity.class);
        urls.put("chatRoom", net.duohuo.magappx.chat.activity.group.ChatRoomListActivity.class);
        urls.put("showList", net.duohuo.magappx.circle.show.ShowListActivity.class);
        urls.put("communityInfo", net.duohuo.magappx.chat.activity.CommunityInfoActivity.class);
        urls.put("privacySetting", net.duohuo.magappx.main.user.PrivacySettingActivity.class);
        urls.put("rollingNotice", net.duohuo.magappx.common.activity.RollingNoticeActivity.class);
        urls.put("recordPost", net.duohuo.magappx.circle.clockin.RecordActivity.class);
        urls.put("groupCateIndex", net.duohuo.magappx.circle.circle.ClassifyAdditionActivity.class);
        urls.put("recommend", net.duohuo.magappx.circle.circle.RecommendActivity.class);
        urls.put("userCollect", net.duohuo.magappx.main.user.UserCollectActivity.class);
        urls.put("threadMember", net.duohuo.magappx.circle.forum.ThreadMemberActivity.class);
        urls.put("nearby", net.duohuo.magappx.chat.activity.NearByActivity.class);
        urls.put("systemRemind", net.duohuo.magappx.chat.activity.SystemRemindActivity.class);
        urls.put("accountSecurity", net.duohuo.magappx.main.user.AccountSecurityActivity.class);
        urls.put("circleSearch", net.duohuo.magappx.circle.circle.SearchActivity.class);
        urls.put("comment", net.duohuo.magappx.common.activity.CommentActivity.class);
        urls.put("finisList", net.duohuo.magappx.circle.clockin.FinishListActivity.class);
        // Resolves to the GroupListActivity in openimui.group, while "groupChatlist" resolves to
        // the GroupListActivity in chat.activity.group. Same simple name, different targets.
        urls.put("grouplistActivity", net.duohuo.magappx.openimui.group.GroupListActivity.class);
        urls.put("useredit", net.duohuo.magappx.main.user.UserInformationActivity.class);
        urls.put("mainIndex", net.duohuo.magappx.main.IndexTabActivity.class);
        urls.put("serviceChat", net.duohuo.magappx.chat.activity.ServiceChatActivity.class);
        urls.put("sendApply", net.duohuo.magappx.chat.activity.SendApplyActivity.class);
        urls.put("draftlist", net.duohuo.magappx.main.user.DraftBoxActivity.class);
        // "activitylist" is also a key in fragments, where it points to AllFindActivityFragment
        // instead of AllFindActivity.
        urls.put("activitylist", net.duohuo.magappx.find.AllFindActivity.class);
        urls.put("groupQRcode", net.duohuo.magappx.chat.activity.group.GroupQRcodeActivity.class);
        urls.put("infoNotification", net.duohuo.magappx.main.user.InfoNotificationActivity.class);
        urls.put("praiseMember", net.duohuo.magappx.circle.circle.PraiseMemberActivity.class);
        urls.put("groupInfoCheck", net.duohuo.magappx.chat.activity.group.GroupInfoCheckActivity.class);
        urls.put("qqBind", net.duohuo.magappx.main.login.QQBindActivity.class);
        urls.put("groupchatedit", net.duohuo.magappx.chat.activity.group.GroupInforUpdateActivity.class);
        urls.put("change_pwd", net.duohuo.magappx.main.login.ChangePasswordActivity.class);
        urls.put("fanslist", net.duohuo.magappx.chat.activity.FansActivity.class);
        urls.put("followlist", net.duohuo.magappx.chat.activity.FollowsActivity.class);
        urls.put("userBussinessHome", net.duohuo.magappx.circle.business.BusinessHomepageActivity.class);
        urls.put("punchCardList", net.duohuo.magappx.circle.clockin.ClockinActivity.class);
        urls.put("showPost", net.duohuo.magappx.circle.show.ShowPostActivity.class);
        urls.put("addAccountLogin", net.duohuo.magappx.main.login.AddAccountLoginActivity.class);
        urls.put("allBusiness", net.duohuo.magappx.circle.business.AllBusinessActivity.class);
        urls.put("groupMember", net.duohuo.magappx.chat.activity.group.GroupMemberActivity.class);
        urls.put("image_zoom", net.duohuo.magappx.common.comp.picpick.ImageZoomActivity.class);
        urls.put("userHome", net.duohuo.magappx.main.user.UserHomeActivity.class);
        urls.put("grouplist", net.duohuo.magappx.circle.circle.CircleSortActivity.class);
        urls.put("filter_activity", net.duohuo.magappx.circle.forum.FilterActivity.class);
        urls.put("topiclist", net.duohuo.magappx.circle.show.ShowAllTopicActivity.class);
        urls.put("xygBusinessCircle", net.duohuo.magappx.circle.xinyuegou.XinyuegouListAcitivity.class);
        urls.put("registerPhone", net.duohuo.magappx.main.login.RegisterPhoneActivity.class);
        urls.put("groupBlack", net.duohuo.magappx.chat.activity.group.GroupBlackListActivity.class);
        urls.put("groupchatindex", net.duohuo.magappx.chat.activity.group.GroupChatHomePageActivity.class);
        urls.put("assistant", net.duohuo.magappx.chat.activity.CommunityAssistantActivity.class);
        urls.put("lookPicture", net.duohuo.magappx.circle.show.LookPictureActivity.class);
        urls.put("pic_pick_album", net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity.class);
        urls.put("groupDetail", net.duohuo.magappx.chat.activity.group.GroupDetailActivity.class);
        urls.put("groupContentRank", net.duohuo.magappx.circle.show.ShowHotListActivity.class);
        urls.put("showView", net.duohuo.magappx.circle.show.ShowDetailActivity.class);
        urls.put("groupChatlist", net.duohuo.magappx.chat.activity.group.GroupListActivity.class);
        // CommentPostWindow is looked up and started like any other target here. The quickcomment
        // builder launches the same class through an explicit Intent.
        urls.put("quickcomment", net.duohuo.magappx.circle.forum.CommentPostWindow.class);
        urls.put("datingChatPay", net.duohuo.magappx.makefriends.SayHelloActivity.class);
        urls.put("setting", net.duohuo.magappx.main.user.SettingActivity.class);
        urls.put("jsCallNativeShareCard", net.duohuo.magappx.common.activity.JsCallNativeShareCardActivity.class);
        urls.put("rankList", net.duohuo.magappx.circle.clockin.RankListActivtiy.class);
        urls.put("groupMemberListActivity", net.duohuo.magappx.chat.activity.group.AtGroupMemberListActivity.class);
        urls.put("businessInfo", net.duohuo.magappx.circle.business.BusinessInfoActivity.class);
        urls.put("login", net.duohuo.magappx.main.login.LoginActivity.class);
        urls.put("clockInRemind", net.duohuo.magappx.circle.clockin.ClockInRemindActivity.class);
        urls.put("accountManage", net.duohuo.magappx.main.user.AccountManageActivity.class);
        urls.put("phoneBind", net.duohuo.magappx.main.login.PhoneBindActivity.class);
        urls.put("groupchatapplylist", net.duohuo.magappx.chat.activity.group.JoinGroupApplysActivity.class);
        // Written with the fully qualified name even though VideoRecordActivity is imported. The
        // VideoRecord builder uses the short imported name, and both forms refer to the same
        // class.
        urls.put("videoRecord",net.duohuo.magappx.video.videorecord.VideoRecordActivity.class);
        urls.put("businessMember",net.duohuo.magappx.circle.business.BusinessMemberActivity.class);
        urls.put("datingIndex", net.duohuo.magappx.makefriends.MakeFriendsActivity.class);
        urls.put("contactIndex",net.duohuo.magappx.chat.activity.SearchPeopleIndexActivity.class);
        urls.put("visitorlist", net.duohuo.magappx.chat.activity.ResentVisitActivity.class);
        urls.put("latestcontentlist", net.duohuo.magappx.circle.show.NewPostSquareActivity.class);
        urls.put("toollist", net.duohuo.magappx.find.ToolsActivity.class);
        urls.put("allCoupon", net.duohuo.magappx.circle.business.AllCouponActivity.class);
        urls.put("threadInfo", net.duohuo.magappx.circle.forum.ThreadInfoActivity.class);
        urls.put("contactsList",net.duohuo.magappx.main.user.ContactsListActivity.class);
        urls.put("search_topic",net.duohuo.magappx.circle.show.SearchTopicActivity.class);
        urls.put("atFans", net.duohuo.magappx.common.activity.AtFansActivity.class);
        urls.put("user_tools", net.duohuo.magappx.find.UserToolActivity.class);
        urls.put("storeActivity", net.duohuo.magappx.circle.business.StoreActivity.class);
        urls.put("longcontentPost", net.duohuo.magappx.circle.show.LongContentPostAcitivity.class);
        urls.put("createGroup", net.duohuo.magappx.chat.activity.group.CreateGroupActivity.class);
        urls.put("onSiteLetter", net.duohuo.magappx.chat.activity.OnSiteLetterActivity.class);
        // Of the fragment keys, four (showList, forumThreadList, topicContentList and
        // activitylist) also appear in urls. The other four (groupTree, subjectlist, channelList
        // and infolist) exist only here, so urlToActivity returns null for them.
        fragments.put("showList", net.duohuo.magappx.circle.show.ShowFragment.class);
        fragments.put("groupTree", net.duohuo.magappx.circle.circle.CircleFragmentTree.class);
        fragments.put("subjectlist", net.duohuo.magappx.info.SubjectListFragment.class);
        fragments.put("channelList", net.duohuo.magappx.info.ChanelListFragment.class);
        fragments.put("infolist", net.duohuo.magappx.info.InfoListFragment.class);
        fragments.put("forumThreadList", net.duohuo.magappx.circle.forum.ForumStyleListFragment.class);
        fragments.put("topicContentList", net.duohuo.magappx.circle.show.ShowTopicContentFragment.class);
        fragments.put("activitylist", net.duohuo.magappx.find.AllFindActivityFragment.class);

    }


    /**
     * Entry point for callers, as in UrlSchemeProxy.mutualConcern(this).go(). Each call returns a
     * new builder, so extras set for one launch never carry into another.
     */
    public static MutualConcern mutualConcern(Context context) {
        return new MutualConcern(context);
    }

    /**
     * Launcher for MutualConcernActivity, the class urls maps under "mutualConcern". Every builder
     * below follows this layout: a context, one Intent bound to a fixed class, and the methods go,
     * data and goForResult. Most also add typed setters that write fixed extra keys.
     */
    public static class MutualConcern {
        /**
         * The caller's context. go starts the screen from it, and goForResult casts it to Activity
         * so a result can come back.
         */
        Context context;
        /**
         * The Intent being built. Every extra written by data or by a typed setter is stored here
         * and goes out only when go or goForResult sends it.
         */
        Intent it;

        public MutualConcern(Context context) {
            this.context = context;
            // Builds an explicit Intent: the component is fixed here, so no action or
            // intent-filter matching takes part. The extras are the only arguments the screen
            // receives.
            it = new Intent(context, net.duohuo.magappx.main.user.MutualConcernActivity.class);
        }

        /**
         * Sends the Intent as it stands at this moment and adds no launch flags. Extras added
         * after this call do not reach the screen already started, and calling go twice starts the
         * screen twice with the same extras.
         */
        public void go() {
            context.startActivity(it);
        }

        /**
         * Fallback for keys that have no typed setter. The value is stored as its toString text,
         * so data("page", 3) stores the String "3" and the screen must read a String. A null value
         * throws NullPointerException before anything is stored. data returns void, so it cannot
         * sit inside a setter chain and must come after the last chained call.
         */
        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        /**
         * context must be an Activity, otherwise the cast throws ClassCastException. The result
         * comes back to that activity's onActivityResult, tagged with code. A negative code starts
         * the screen but delivers no result.
         */
        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    /**
     * Returns a new ChatApply builder for the calling context.
     */
    public static ChatApply chatApply(Context context) {
        return new ChatApply(context);
    }

    /**
     * Launcher for ChatApplyActivity with no typed setters. Any arguments go through data; for
     * example, data("uid", 7) stores the String "7".
     */
    public static class ChatApply {
        Context context;
        Intent it;

        public ChatApply(Context context) {
            this.context = context;
            // The target class matches the urls entry "chatApply", so a string route and this
            // builder open the same screen.
            it = new Intent(context, net.duohuo.magappx.chat.activity.ChatApplyActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static GroupAddApply groupAddApply(Context context) {
        return new GroupAddApply(context);
    }

    /**
     * Launcher for GroupAddApplyActivity. Its three setters each return this, so they chain in any
     * order before go. Each writes a fixed key; calling the same setter twice keeps only the last
     * value, because putExtra replaces an existing key.
     */
    public static class GroupAddApply {
        Context context;
        Intent it;

        public GroupAddApply(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupAddApplyActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes the key "id". A later data("id", ...) call on the same builder would overwrite
         * it, since both use the same putExtra key.
         */
        public GroupAddApply id(Object id) {
            it.putExtra("id", id.toString());
            return this;
        }

        /**
         * Limit and count both travel as text: userCanJoinMax(5) and joinGroupCount(2) store "5"
         * and "2". Any comparison between them happens in the receiving screen after it parses
         * them.
         */
        public GroupAddApply userCanJoinMax(Object userCanJoinMax) {
            it.putExtra("userCanJoinMax", userCanJoinMax.toString());
            return this;
        }

        public GroupAddApply joinGroupCount(Object joinGroupCount) {
            it.putExtra("joinGroupCount", joinGroupCount.toString());
            return this;
        }

    }

    public static ShowMember showMember(Context context) {
        return new ShowMember(context);
    }

    /**
     * Launcher for ShowMemberActivity, taking one optional circle reference.
     */
    public static class ShowMember {
        Context context;
        Intent it;

        public ShowMember(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShowMemberActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes the snake_case key "circle_id", while builders such as ShowList write "circleId".
         * These are two distinct extras, so the spelling must match what ShowMemberActivity reads.
         */
        public ShowMember circle_id(Object circle_id) {
            it.putExtra("circle_id", circle_id.toString());
            return this;
        }

    }

    public static LetterChat letterChat(Context context) {
        return new LetterChat(context);
    }

    /**
     * Launcher for LetterChatActivity with a display name and a uid.
     */
    public static class LetterChat {
        Context context;
        Intent it;

        public LetterChat(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.LetterChatActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * If this setter is never called, the Intent has no "name" key at all, which is different
         * from carrying an empty string.
         */
        public LetterChat name(Object name) {
            it.putExtra("name", name.toString());
            return this;
        }

        /**
         * Stores whatever toString returns: a Long 1001 becomes "1001", and a String passes
         * through unchanged.
         */
        public LetterChat uid(Object uid) {
            it.putExtra("uid", uid.toString());
            return this;
        }

    }

    public static SearchPeople searchPeople(Context context) {
        return new SearchPeople(context);
    }

    /**
     * Launcher for SearchPeopleActivity with no typed setters. The contactIndex builder targets
     * the separate SearchPeopleIndexActivity.
     */
    public static class SearchPeople {
        Context context;
        Intent it;

        public SearchPeople(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.SearchPeopleActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static SystemNotify systemNotify(Context context) {
        return new SystemNotify(context);
    }

    /**
     * Launcher for SystemNotifyActivity. SystemRemind, further down, starts SystemRemindActivity,
     * which is a different class despite the similar name.
     */
    public static class SystemNotify {
        Context context;
        Intent it;

        public SystemNotify(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.SystemNotifyActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static CardRecord cardRecord(Context context) {
        return new CardRecord(context);
    }

    /**
     * Launcher for CardRecordActivity. Arguments, if any, go through data.
     */
    public static class CardRecord {
        Context context;
        Intent it;

        public CardRecord(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.CardRecordActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Cardlist cardlist(Context context) {
        return new Cardlist(context);
    }

    /**
     * Launcher for CardlistActivity. The class name keeps the lower-case "l" of its route key
     * "cardlist".
     */
    public static class Cardlist {
        Context context;
        Intent it;

        public Cardlist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.CardlistActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static ForumThreadList forumThreadList(Context context) {
        return new ForumThreadList(context);
    }

    /**
     * Starts ForumStyleListActivity. The same route string "forumThreadList" also keys
     * ForumStyleListFragment in fragments, but this builder always starts the activity and never
     * consults either map.
     */
    public static class ForumThreadList {
        Context context;
        Intent it;

        public ForumThreadList(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.forum.ForumStyleListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * circleId and fid are separate extras. A chain such as circleId(12).fid(34).go() sends
         * "12" under "circleId" and "34" under "fid".
         */
        public ForumThreadList circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public ForumThreadList fid(Object fid) {
            it.putExtra("fid", fid.toString());
            return this;
        }

    }

    public static Cardwallet cardwallet(Context context) {
        return new Cardwallet(context);
    }

    /**
     * The route "cardwallet" opens CardPackageActivity, so the builder name and the target class
     * name differ.
     */
    public static class Cardwallet {
        Context context;
        Intent it;

        public Cardwallet(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.CardPackageActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * "type" and "from" are plain text extras. Passing an enum stores its toString text, which
         * by default is the constant's name.
         */
        public Cardwallet type(Object type) {
            it.putExtra("type", type.toString());
            return this;
        }

        public Cardwallet from(Object from) {
            it.putExtra("from", from.toString());
            return this;
        }

    }

    public static GroupAnnouncement groupAnnouncement(Context context) {
        return new GroupAnnouncement(context);
    }

    /**
     * Launcher for GroupAnnouncementActivity, keyed by a group reference.
     */
    public static class GroupAnnouncement {
        Context context;
        Intent it;

        public GroupAnnouncement(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupAnnouncementActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes "group_id" with an underscore. GroupQRcode writes "groupid" and
         * Groupchatapplylist writes "groupId", and the three keys are not interchangeable.
         */
        public GroupAnnouncement group_id(Object group_id) {
            it.putExtra("group_id", group_id.toString());
            return this;
        }

    }

    public static TopicContentList topicContentList(Context context) {
        return new TopicContentList(context);
    }

    /**
     * Opens ShowTopicContentListActivity. The same route key in fragments resolves to
     * ShowTopicContentFragment, which this builder never reaches.
     */
    public static class TopicContentList {
        Context context;
        Intent it;

        public TopicContentList(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShowTopicContentListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes "topicId", the same key AnimateList uses. Each builder has its own Intent, so the
         * two never share a value.
         */
        public TopicContentList topicId(Object topicId) {
            it.putExtra("topicId", topicId.toString());
            return this;
        }

    }

    public static Simple_edit simple_edit(Context context) {
        return new Simple_edit(context);
    }

    /**
     * Launcher for SimpleEditActivity with six chained setters. None of them is required by this
     * code; any key left unset is simply absent from the Intent.
     */
    public static class Simple_edit {
        Context context;
        Intent it;

        public Simple_edit(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.SimpleEditActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Simple_edit title(Object title) {
            it.putExtra("title", title.toString());
            return this;
        }

        /**
         * max is stored as text: max(140) writes "140", and any length limit is applied by the
         * screen after parsing.
         */
        public Simple_edit max(Object max) {
            it.putExtra("max", max.toString());
            return this;
        }

        public Simple_edit content(Object content) {
            it.putExtra("content", content.toString());
            return this;
        }

        /**
         * Stores whatever toString returns for the argument. A String holding JSON passes through
         * unchanged, while another object type contributes its own toString text.
         */
        public Simple_edit commonJsonStr(Object commonJsonStr) {
            it.putExtra("commonJsonStr", commonJsonStr.toString());
            return this;
        }

        public Simple_edit url(Object url) {
            it.putExtra("url", url.toString());
            return this;
        }

        /**
         * Writes "contentKey", the same key name the Comment builder uses for a different target.
         */
        public Simple_edit contentKey(Object contentKey) {
            it.putExtra("contentKey", contentKey.toString());
            return this;
        }

    }

    public static Business_circle business_circle(Context context) {
        return new Business_circle(context);
    }

    /**
     * Launcher for BusinessCircleActivity under the route "business_circle". BusinessCircle,
     * further down, opens BusinessListActivity instead.
     */
    public static class Business_circle {
        Context context;
        Intent it;

        public Business_circle(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.business.BusinessCircleActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes "userId" in camelCase. AtFans and Fanslist use "user_id" instead.
         */
        public Business_circle userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

    }

    public static ShowAllCircle showAllCircle(Context context) {
        return new ShowAllCircle(context);
    }

    /**
     * Launcher for ShowAllCircleActivity, filtered by user and mark.
     */
    public static class ShowAllCircle {
        Context context;
        Intent it;

        public ShowAllCircle(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.circle.ShowAllCircleActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ShowAllCircle user_id(Object user_id) {
            it.putExtra("user_id", user_id.toString());
            return this;
        }

        /**
         * Writes "mark", a key Search_topic also writes for its own target.
         */
        public ShowAllCircle mark(Object mark) {
            it.putExtra("mark", mark.toString());
            return this;
        }

    }

    public static MerchantHome merchantHome(Context context) {
        return new MerchantHome(context);
    }

    /**
     * Launcher for MerchantHomeActivity with no typed setters.
     */
    public static class MerchantHome {
        Context context;
        Intent it;

        public MerchantHome(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.MerchantHomeActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static AnnouncementEdit announcementEdit(Context context) {
        return new AnnouncementEdit(context);
    }

    /**
     * Launcher for GroupAnnouncementEditActivity. It takes the group key and the existing
     * announcement text.
     */
    public static class AnnouncementEdit {
        Context context;
        Intent it;

        public AnnouncementEdit(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupAnnouncementEditActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public AnnouncementEdit group_id(Object group_id) {
            it.putExtra("group_id", group_id.toString());
            return this;
        }

        /**
         * The announcement text goes through toString. A String arrives unchanged; a null argument
         * throws NullPointerException before the key is written.
         */
        public AnnouncementEdit group_announcement(Object group_announcement) {
            it.putExtra("group_announcement", group_announcement.toString());
            return this;
        }

    }

    public static TaskDetail taskDetail(Context context) {
        return new TaskDetail(context);
    }

    /**
     * Launcher for TaskDetailsActivity with four optional extras: link, title, circleId and
     * taskId.
     */
    public static class TaskDetail {
        Context context;
        Intent it;

        public TaskDetail(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.clockin.TaskDetailsActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes "link". Other builders use "url", "linkUrl" or "linkurl", and each of those is a
         * separate key.
         */
        public TaskDetail link(Object link) {
            it.putExtra("link", link.toString());
            return this;
        }

        public TaskDetail title(Object title) {
            it.putExtra("title", title.toString());
            return this;
        }

        public TaskDetail circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public TaskDetail taskId(Object taskId) {
            it.putExtra("taskId", taskId.toString());
            return this;
        }

    }

    public static Topicrecommendlist topicrecommendlist(Context context) {
        return new Topicrecommendlist(context);
    }

    /**
     * Launcher for RecommendTopicListActivity, scoped by circleId.
     */
    public static class Topicrecommendlist {
        Context context;
        Intent it;

        public Topicrecommendlist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.RecommendTopicListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Topicrecommendlist circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

    }

    public static ShareCard shareCard(Context context) {
        return new ShareCard(context);
    }

    /**
     * Launcher for ShareCardActivity with twelve chained setters, each writing its own key.
     * Nothing here checks that a set is complete, so the screen receives only the keys the caller
     * chose to set.
     */
    public static class ShareCard {
        Context context;
        Intent it;

        public ShareCard(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShareCardActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * The two image keys "topicHeadBgUrl" and "topicHeadUrl" differ only in "Bg" and hold
         * separate values.
         */
        public ShareCard topicHeadBgUrl(Object topicHeadBgUrl) {
            it.putExtra("topicHeadBgUrl", topicHeadBgUrl.toString());
            return this;
        }

        public ShareCard topicHeadUrl(Object topicHeadUrl) {
            it.putExtra("topicHeadUrl", topicHeadUrl.toString());
            return this;
        }

        public ShareCard topicTitle(Object topicTitle) {
            it.putExtra("topicTitle", topicTitle.toString());
            return this;
        }

        public ShareCard activityRules(Object activityRules) {
            it.putExtra("activityRules", activityRules.toString());
            return this;
        }

        public ShareCard linkUrl(Object linkUrl) {
            it.putExtra("linkUrl", linkUrl.toString());
            return this;
        }

        public ShareCard des(Object des) {
            it.putExtra("des", des.toString());
            return this;
        }

        public ShareCard topicTag(Object topicTag) {
            it.putExtra("topicTag", topicTag.toString());
            return this;
        }

        public ShareCard userTag(Object userTag) {
            it.putExtra("userTag", userTag.toString());
            return this;
        }

        public ShareCard groupIconSrc(Object groupIconSrc) {
            it.putExtra("groupIconSrc", groupIconSrc.toString());
            return this;
        }

        /**
         * Writes "userId", so a numeric id such as 88 arrives as the String "88".
         */
        public ShareCard userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

        public ShareCard certPicUrl(Object certPicUrl) {
            it.putExtra("certPicUrl", certPicUrl.toString());
            return this;
        }

        public ShareCard medalPicUrl(Object medalPicUrl) {
            it.putExtra("medalPicUrl", medalPicUrl.toString());
            return this;
        }

    }

    public static AddAccountLogin addAccountLogin(Context context) {
        return new AddAccountLogin(context);
    }

    /**
     * Launcher for AddAccountLoginActivity with no typed setters.
     */
    public static class AddAccountLogin {
        Context context;
        Intent it;

        public AddAccountLogin(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.login.AddAccountLoginActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static BusinessCircle businessCircle(Context context) {
        return new BusinessCircle(context);
    }

    /**
     * Launcher for BusinessListActivity under the route "businessCircle". Do not confuse it with
     * Business_circle above.
     */
    public static class BusinessCircle {
        Context context;
        Intent it;

        public BusinessCircle(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.business.BusinessListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * fid and circleId are set independently; calling only one leaves the other key absent.
         */
        public BusinessCircle fid(Object fid) {
            it.putExtra("fid", fid.toString());
            return this;
        }

        public BusinessCircle circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

    }

    public static WxBind wxBind(Context context) {
        return new WxBind(context);
    }

    /**
     * Launcher for WxBindActivity with no typed setters.
     */
    public static class WxBind {
        Context context;
        Intent it;

        public WxBind(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.login.WxBindActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static UserReply userReply(Context context) {
        return new UserReply(context);
    }

    /**
     * Launcher for UserReplyActivity. Arguments go through data.
     */
    public static class UserReply {
        Context context;
        Intent it;

        public UserReply(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.UserReplyActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Groupchatdetail groupchatdetail(Context context) {
        return new Groupchatdetail(context);
    }

    /**
     * Launcher for the GroupDetailActivity in openimui.group. GroupDetail, further down, targets
     * the class of the same simple name in chat.activity.group.
     */
    public static class Groupchatdetail {
        Context context;
        Intent it;

        public Groupchatdetail(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.openimui.group.GroupDetailActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static AnimateList animateList(Context context) {
        return new AnimateList(context);
    }

    /**
     * Launcher for AnimateListActivity, keyed by topicId.
     */
    public static class AnimateList {
        Context context;
        Intent it;

        public AnimateList(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.AnimateListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public AnimateList topicId(Object topicId) {
            it.putExtra("topicId", topicId.toString());
            return this;
        }

    }

    public static Chat chat(Context context) {
        return new Chat(context);
    }

    /**
     * Launcher for ChatView, which urls also maps under "chat".
     */
    public static class Chat {
        Context context;
        Intent it;

        public Chat(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.openimui.chat.ChatView.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes "type". Several builders use this key name, but each one's value goes only into
         * its own Intent.
         */
        public Chat type(Object type) {
            it.putExtra("type", type.toString());
            return this;
        }

    }

    public static ShowInfodetail showInfodetail(Context context) {
        return new ShowInfodetail(context);
    }

    /**
     * Launcher for ShowInfoActivity, taking a share type.
     */
    public static class ShowInfodetail {
        Context context;
        Intent it;

        public ShowInfodetail(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShowInfoActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes "typeShare", the same key BusinessInfo uses for BusinessInfoActivity.
         */
        public ShowInfodetail typeShare(Object typeShare) {
            it.putExtra("typeShare", typeShare.toString());
            return this;
        }

    }

    public static Ticketlist ticketlist(Context context) {
        return new Ticketlist(context);
    }

    /**
     * Launcher for TicketlistAcitivity with no typed setters.
     */
    public static class Ticketlist {
        Context context;
        Intent it;

        public Ticketlist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.TicketlistAcitivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static ThreadPost threadPost(Context context) {
        return new ThreadPost(context);
    }

    /**
     * Launcher for ThreadPostActivity with eight chained setters. Extras are independent; setting
     * sortId without typeId leaves "typeId" absent.
     */
    public static class ThreadPost {
        Context context;
        Intent it;

        public ThreadPost(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.forum.ThreadPostActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * predata is stored by toString. A String payload arrives unchanged, and a null argument
         * throws before the key is written.
         */
        public ThreadPost predata(Object predata) {
            it.putExtra("predata", predata.toString());
            return this;
        }

        public ThreadPost name(Object name) {
            it.putExtra("name", name.toString());
            return this;
        }

        public ThreadPost sortId(Object sortId) {
            it.putExtra("sortId", sortId.toString());
            return this;
        }

        public ThreadPost typeId(Object typeId) {
            it.putExtra("typeId", typeId.toString());
            return this;
        }

        /**
         * Writes "jumpTo", a key ThreadSort, ShowPost and LongcontentPost also write for their own
         * targets.
         */
        public ThreadPost jumpTo(Object jumpTo) {
            it.putExtra("jumpTo", jumpTo.toString());
            return this;
        }

        public ThreadPost fid(Object fid) {
            it.putExtra("fid", fid.toString());
            return this;
        }

        public ThreadPost circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        /**
         * A boolean passed here arrives as "true" or "false", not as a boolean extra.
         */
        public ThreadPost showSort(Object showSort) {
            it.putExtra("showSort", showSort.toString());
            return this;
        }

    }

    public static PhoneToBind phoneToBind(Context context) {
        return new PhoneToBind(context);
    }

    /**
     * Launcher for ChangePhoneActivity under the route "phoneToBind".
     */
    public static class PhoneToBind {
        Context context;
        Intent it;

        public PhoneToBind(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.ChangePhoneActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes an extra named "code". This is unrelated to the request code that goForResult
         * takes, so code("x").goForResult(5) sends "x" as data and uses 5 only to tag the result.
         */
        public PhoneToBind code(Object code) {
            it.putExtra("code", code.toString());
            return this;
        }

    }

    public static ClockInTask clockInTask(Context context) {
        return new ClockInTask(context);
    }

    /**
     * Launcher for ClockInTaskActivity with the keys typeV and circleId.
     */
    public static class ClockInTask {
        Context context;
        Intent it;

        public ClockInTask(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.clockin.ClockInTaskActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ClockInTask typeV(Object typeV) {
            it.putExtra("typeV", typeV.toString());
            return this;
        }

        public ClockInTask circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

    }

    public static Search search(Context context) {
        return new Search(context);
    }

    /**
     * Launcher for ShortSearchActivity under the route "search", with four optional scope keys.
     */
    public static class Search {
        Context context;
        Intent it;

        public Search(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.more.ShortSearchActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Search url(Object url) {
            it.putExtra("url", url.toString());
            return this;
        }

        public Search fid(Object fid) {
            it.putExtra("fid", fid.toString());
            return this;
        }

        public Search circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        /**
         * Writes "punchCardCircleId", which is a separate key from "circleId". Setting both sends
         * two distinct values.
         */
        public Search punchCardCircleId(Object punchCardCircleId) {
            it.putExtra("punchCardCircleId", punchCardCircleId.toString());
            return this;
        }

    }

    public static FriendTimeline friendTimeline(Context context) {
        return new FriendTimeline(context);
    }

    /**
     * Launcher for FriendDynamicActivity under the route "friendTimeline", taking a user and a
     * title.
     */
    public static class FriendTimeline {
        Context context;
        Intent it;

        public FriendTimeline(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.FriendDynamicActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public FriendTimeline userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

        public FriendTimeline title(Object title) {
            it.putExtra("title", title.toString());
            return this;
        }

    }

    public static ActiveUserList activeUserList(Context context) {
        return new ActiveUserList(context);
    }

    /**
     * Launcher for MemberListActivity under the route "activeUserList", with no typed setters.
     */
    public static class ActiveUserList {
        Context context;
        Intent it;

        public ActiveUserList(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.MemberListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static PhotoActivity photoActivity(Context context) {
        return new PhotoActivity(context);
    }

    /**
     * Launcher for PhotoShopActivity under the route "photoActivity". The nested class name and
     * the target class name differ.
     */
    public static class PhotoActivity {
        Context context;
        Intent it;

        public PhotoActivity(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.business.PhotoShopActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public PhotoActivity title(Object title) {
            it.putExtra("title", title.toString());
            return this;
        }

        public PhotoActivity userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

    }

    public static PayVerify payVerify(Context context) {
        return new PayVerify(context);
    }

    /**
     * Launcher for PayVerifyActivity. Arguments go through data.
     */
    public static class PayVerify {
        Context context;
        Intent it;

        public PayVerify(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.PayVerifyActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static PunchCardContentView punchCardContentView(Context context) {
        return new PunchCardContentView(context);
    }

    /**
     * Launcher for ClockInContentDetailActivity under the route "punchCardContentView".
     */
    public static class PunchCardContentView {
        Context context;
        Intent it;

        public PunchCardContentView(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public PunchCardContentView id(Object id) {
            it.putExtra("id", id.toString());
            return this;
        }

        /**
         * Writes "comment_id", the same key ShowView writes. The two builders target different
         * activities.
         */
        public PunchCardContentView comment_id(Object comment_id) {
            it.putExtra("comment_id", comment_id.toString());
            return this;
        }

    }

    public static UserInfo userInfo(Context context) {
        return new UserInfo(context);
    }

    /**
     * Launcher for UserInfoActivity with no typed setters.
     */
    public static class UserInfo {
        Context context;
        Intent it;

        public UserInfo(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.UserInfoActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static ShowAllTopics showAllTopics(Context context) {
        return new ShowAllTopics(context);
    }

    /**
     * Launcher for ShowAllTopicsActivity. Topiclist, further down, has the same four setters but
     * starts ShowAllTopicActivity.
     */
    public static class ShowAllTopics {
        Context context;
        Intent it;

        public ShowAllTopics(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShowAllTopicsActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ShowAllTopics circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public ShowAllTopics userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

        /**
         * Flags are text: isAllTopic(true) stores "true", and isAllTopic(1) stores "1".
         */
        public ShowAllTopics isAllTopic(Object isAllTopic) {
            it.putExtra("isAllTopic", isAllTopic.toString());
            return this;
        }

        public ShowAllTopics isMyTopic(Object isMyTopic) {
            it.putExtra("isMyTopic", isMyTopic.toString());
            return this;
        }

    }

    public static ThreadSort threadSort(Context context) {
        return new ThreadSort(context);
    }

    /**
     * Launcher for ThreadSortActivity. It shares the predata, fid, circleId and jumpTo keys with
     * ThreadPost.
     */
    public static class ThreadSort {
        Context context;
        Intent it;

        public ThreadSort(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.forum.ThreadSortActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ThreadSort predata(Object predata) {
            it.putExtra("predata", predata.toString());
            return this;
        }

        public ThreadSort fid(Object fid) {
            it.putExtra("fid", fid.toString());
            return this;
        }

        public ThreadSort circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public ThreadSort jumpTo(Object jumpTo) {
            it.putExtra("jumpTo", jumpTo.toString());
            return this;
        }

    }

    public static ChatRoom chatRoom(Context context) {
        return new ChatRoom(context);
    }

    /**
     * Launcher for ChatRoomListActivity under the route "chatRoom".
     */
    public static class ChatRoom {
        Context context;
        Intent it;

        public ChatRoom(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.ChatRoomListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static ShowList showList(Context context) {
        return new ShowList(context);
    }

    /**
     * Starts ShowListActivity. The same route key "showList" maps to ShowFragment in fragments.
     */
    public static class ShowList {
        Context context;
        Intent it;

        public ShowList(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShowListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ShowList circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

    }

    public static CommunityInfo communityInfo(Context context) {
        return new CommunityInfo(context);
    }

    /**
     * Launcher for CommunityInfoActivity, keyed by assistantId.
     */
    public static class CommunityInfo {
        Context context;
        Intent it;

        public CommunityInfo(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.CommunityInfoActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public CommunityInfo assistantId(Object assistantId) {
            it.putExtra("assistantId", assistantId.toString());
            return this;
        }

    }

    public static PrivacySetting privacySetting(Context context) {
        return new PrivacySetting(context);
    }

    /**
     * Launcher for PrivacySettingActivity with no typed setters.
     */
    public static class PrivacySetting {
        Context context;
        Intent it;

        public PrivacySetting(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.PrivacySettingActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static RollingNotice rollingNotice(Context context) {
        return new RollingNotice(context);
    }

    /**
     * Launcher for RollingNoticeActivity, keyed by catId.
     */
    public static class RollingNotice {
        Context context;
        Intent it;

        public RollingNotice(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.common.activity.RollingNoticeActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public RollingNotice catId(Object catId) {
            it.putExtra("catId", catId.toString());
            return this;
        }

    }

    public static RecordPost recordPost(Context context) {
        return new RecordPost(context);
    }

    /**
     * Launcher for RecordActivity under the route "recordPost".
     */
    public static class RecordPost {
        Context context;
        Intent it;

        public RecordPost(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.clockin.RecordActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public RecordPost circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

    }

    public static GroupCateIndex groupCateIndex(Context context) {
        return new GroupCateIndex(context);
    }

    /**
     * Launcher for ClassifyAdditionActivity under the route "groupCateIndex".
     */
    public static class GroupCateIndex {
        Context context;
        Intent it;

        public GroupCateIndex(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.circle.ClassifyAdditionActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Recommend recommend(Context context) {
        return new Recommend(context);
    }

    /**
     * Launcher for RecommendActivity in the circle.circle package.
     */
    public static class Recommend {
        Context context;
        Intent it;

        public Recommend(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.circle.RecommendActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static UserCollect userCollect(Context context) {
        return new UserCollect(context);
    }

    /**
     * Launcher for UserCollectActivity, optionally for a given userId.
     */
    public static class UserCollect {
        Context context;
        Intent it;

        public UserCollect(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.UserCollectActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public UserCollect userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

    }

    public static ThreadMember threadMember(Context context) {
        return new ThreadMember(context);
    }

    /**
     * Launcher for ThreadMemberActivity. It writes "circle_id" with an underscore and "fid".
     */
    public static class ThreadMember {
        Context context;
        Intent it;

        public ThreadMember(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.forum.ThreadMemberActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ThreadMember circle_id(Object circle_id) {
            it.putExtra("circle_id", circle_id.toString());
            return this;
        }

        public ThreadMember fid(Object fid) {
            it.putExtra("fid", fid.toString());
            return this;
        }

    }

    public static Nearby nearby(Context context) {
        return new Nearby(context);
    }

    /**
     * Launcher for NearByActivity with no typed setters.
     */
    public static class Nearby {
        Context context;
        Intent it;

        public Nearby(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.NearByActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static SystemRemind systemRemind(Context context) {
        return new SystemRemind(context);
    }

    /**
     * Launcher for SystemRemindActivity, which is separate from SystemNotifyActivity.
     */
    public static class SystemRemind {
        Context context;
        Intent it;

        public SystemRemind(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.SystemRemindActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static AccountSecurity accountSecurity(Context context) {
        return new AccountSecurity(context);
    }

    /**
     * Launcher for AccountSecurityActivity.
     */
    public static class AccountSecurity {
        Context context;
        Intent it;

        public AccountSecurity(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.AccountSecurityActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static CircleSearch circleSearch(Context context) {
        return new CircleSearch(context);
    }

    /**
     * Launcher for the SearchActivity in circle.circle under the route "circleSearch". It is
     * distinct from ShortSearchActivity, which Search starts.
     */
    public static class CircleSearch {
        Context context;
        Intent it;

        public CircleSearch(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.circle.SearchActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static PunchCardList punchCardList(Context context) {
        return new PunchCardList(context);
    }

    /**
     * Launcher for ClockinActivity under the route "punchCardList", with circleId and taskId.
     */
    public static class PunchCardList {
        Context context;
        Intent it;

        public PunchCardList(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.clockin.ClockinActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public PunchCardList circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public PunchCardList taskId(Object taskId) {
            it.putExtra("taskId", taskId.toString());
            return this;
        }

    }

    public static Comment comment(Context context) {
        return new Comment(context);
    }

    /**
     * Launcher for CommentActivity. The four setters supply a post endpoint, the key names for
     * content and pictures, and the input hint.
     */
    public static class Comment {
        Context context;
        Intent it;

        public Comment(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.common.activity.CommentActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Comment postUrl(Object postUrl) {
            it.putExtra("postUrl", postUrl.toString());
            return this;
        }

        public Comment contentKey(Object contentKey) {
            it.putExtra("contentKey", contentKey.toString());
            return this;
        }

        /**
         * Writes "picsKey". Only the key text is sent; no picture data travels in this Intent from
         * here.
         */
        public Comment picsKey(Object picsKey) {
            it.putExtra("picsKey", picsKey.toString());
            return this;
        }

        public Comment hint(Object hint) {
            it.putExtra("hint", hint.toString());
            return this;
        }

    }

    public static FinisList finisList(Context context) {
        return new FinisList(context);
    }

    /**
     * Launcher for FinishListActivity under the route "finisList".
     */
    public static class FinisList {
        Context context;
        Intent it;

        public FinisList(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.clockin.FinishListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public FinisList circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

    }

    public static GrouplistActivity grouplistActivity(Context context) {
        return new GrouplistActivity(context);
    }

    /**
     * Launcher for the GroupListActivity in openimui.group. GroupChatlist targets the class of the
     * same simple name in chat.activity.group.
     */
    public static class GrouplistActivity {
        Context context;
        Intent it;

        public GrouplistActivity(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.openimui.group.GroupListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Useredit useredit(Context context) {
        return new Useredit(context);
    }

    /**
     * Launcher for UserInformationActivity under the route "useredit".
     */
    public static class Useredit {
        Context context;
        Intent it;

        public Useredit(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.UserInformationActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static MainIndex mainIndex(Context context) {
        return new MainIndex(context);
    }

    /**
     * Launcher for IndexTabActivity under the route "mainIndex". No launch flags are set, so the
     * screen is started like any other.
     */
    public static class MainIndex {
        Context context;
        Intent it;

        public MainIndex(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.IndexTabActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes "toUrl". The value goes through toString, so a String route arrives unchanged.
         */
        public MainIndex toUrl(Object toUrl) {
            it.putExtra("toUrl", toUrl.toString());
            return this;
        }

    }

    public static ServiceChat serviceChat(Context context) {
        return new ServiceChat(context);
    }

    /**
     * Launcher for ServiceChatActivity, with an optional display name.
     */
    public static class ServiceChat {
        Context context;
        Intent it;

        public ServiceChat(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.ServiceChatActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ServiceChat name(Object name) {
            it.putExtra("name", name.toString());
            return this;
        }

    }

    public static SendApply sendApply(Context context) {
        return new SendApply(context);
    }

    /**
     * Launcher for SendApplyActivity with title, content and des text extras.
     */
    public static class SendApply {
        Context context;
        Intent it;

        public SendApply(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.SendApplyActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public SendApply title(Object title) {
            it.putExtra("title", title.toString());
            return this;
        }

        public SendApply content(Object content) {
            it.putExtra("content", content.toString());
            return this;
        }

        public SendApply des(Object des) {
            it.putExtra("des", des.toString());
            return this;
        }

    }

    public static Draftlist draftlist(Context context) {
        return new Draftlist(context);
    }

    /**
     * Launcher for DraftBoxActivity under the route "draftlist".
     */
    public static class Draftlist {
        Context context;
        Intent it;

        public Draftlist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.DraftBoxActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Activitylist activitylist(Context context) {
        return new Activitylist(context);
    }

    /**
     * Starts AllFindActivity. The same key "activitylist" maps to AllFindActivityFragment in
     * fragments.
     */
    public static class Activitylist {
        Context context;
        Intent it;

        public Activitylist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.find.AllFindActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static InfoNotification infoNotification(Context context) {
        return new InfoNotification(context);
    }

    /**
     * Launcher for InfoNotificationActivity.
     */
    public static class InfoNotification {
        Context context;
        Intent it;

        public InfoNotification(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.InfoNotificationActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static PraiseMember praiseMember(Context context) {
        return new PraiseMember(context);
    }

    /**
     * Launcher for PraiseMemberActivity with circle_id, url and des.
     */
    public static class PraiseMember {
        Context context;
        Intent it;

        public PraiseMember(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.circle.PraiseMemberActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public PraiseMember circle_id(Object circle_id) {
            it.putExtra("circle_id", circle_id.toString());
            return this;
        }

        public PraiseMember url(Object url) {
            it.putExtra("url", url.toString());
            return this;
        }

        public PraiseMember des(Object des) {
            it.putExtra("des", des.toString());
            return this;
        }

    }

    public static GroupInfoCheck groupInfoCheck(Context context) {
        return new GroupInfoCheck(context);
    }

    /**
     * Launcher for GroupInfoCheckActivity, keyed by "id".
     */
    public static class GroupInfoCheck {
        Context context;
        Intent it;

        public GroupInfoCheck(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupInfoCheckActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public GroupInfoCheck id(Object id) {
            it.putExtra("id", id.toString());
            return this;
        }

    }

    public static QqBind qqBind(Context context) {
        return new QqBind(context);
    }

    /**
     * Launcher for QQBindActivity under the route "qqBind".
     */
    public static class QqBind {
        Context context;
        Intent it;

        public QqBind(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.login.QQBindActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Groupchatedit groupchatedit(Context context) {
        return new Groupchatedit(context);
    }

    /**
     * Launcher for GroupInforUpdateActivity under the route "groupchatedit".
     */
    public static class Groupchatedit {
        Context context;
        Intent it;

        public Groupchatedit(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupInforUpdateActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Groupchatedit id(Object id) {
            it.putExtra("id", id.toString());
            return this;
        }

    }

    public static Change_pwd change_pwd(Context context) {
        return new Change_pwd(context);
    }

    /**
     * Launcher for ChangePasswordActivity under the route "change_pwd".
     */
    public static class Change_pwd {
        Context context;
        Intent it;

        public Change_pwd(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.login.ChangePasswordActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Change_pwd fromWhere(Object fromWhere) {
            it.putExtra("fromWhere", fromWhere.toString());
            return this;
        }

    }

    public static Fanslist fanslist(Context context) {
        return new Fanslist(context);
    }

    /**
     * Launcher for FansActivity. Followlist, next, writes the same three keys but targets
     * FollowsActivity.
     */
    public static class Fanslist {
        Context context;
        Intent it;

        public Fanslist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.FansActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * fans_count(120) stores "120", so the count reaches the screen as text.
         */
        public Fanslist fans_count(Object fans_count) {
            it.putExtra("fans_count", fans_count.toString());
            return this;
        }

        public Fanslist action_name(Object action_name) {
            it.putExtra("action_name", action_name.toString());
            return this;
        }

        public Fanslist user_id(Object user_id) {
            it.putExtra("user_id", user_id.toString());
            return this;
        }

    }

    public static Followlist followlist(Context context) {
        return new Followlist(context);
    }

    /**
     * Launcher for FollowsActivity, using the key names fans_count, action_name and user_id, the
     * same as Fanslist.
     */
    public static class Followlist {
        Context context;
        Intent it;

        public Followlist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.FollowsActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Followlist fans_count(Object fans_count) {
            it.putExtra("fans_count", fans_count.toString());
            return this;
        }

        public Followlist action_name(Object action_name) {
            it.putExtra("action_name", action_name.toString());
            return this;
        }

        public Followlist user_id(Object user_id) {
            it.putExtra("user_id", user_id.toString());
            return this;
        }

    }

    public static UserBussinessHome userBussinessHome(Context context) {
        return new UserBussinessHome(context);
    }

    /**
     * Launcher for BusinessHomepageActivity under the route "userBussinessHome".
     */
    public static class UserBussinessHome {
        Context context;
        Intent it;

        public UserBussinessHome(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.business.BusinessHomepageActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public UserBussinessHome userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

    }

    public static Login login(Context context) {
        return new Login(context);
    }

    /**
     * Launcher for LoginActivity with an optional accountType.
     */
    public static class Login {
        Context context;
        Intent it;

        public Login(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.login.LoginActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes "accountType", a key RegisterPhone also writes for RegisterPhoneActivity.
         */
        public Login accountType(Object accountType) {
            it.putExtra("accountType", accountType.toString());
            return this;
        }

    }

    public static User_tools user_tools(Context context) {
        return new User_tools(context);
    }

    /**
     * Launcher for UserToolActivity under the route "user_tools".
     */
    public static class User_tools {
        Context context;
        Intent it;

        public User_tools(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.find.UserToolActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Assistant assistant(Context context) {
        return new Assistant(context);
    }

    /**
     * Launcher for CommunityAssistantActivity with five chained setters.
     */
    public static class Assistant {
        Context context;
        Intent it;

        public Assistant(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.CommunityAssistantActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Assistant id(Object id) {
            it.putExtra("id", id.toString());
            return this;
        }

        public Assistant name(Object name) {
            it.putExtra("name", name.toString());
            return this;
        }

        public Assistant type(Object type) {
            it.putExtra("type", type.toString());
            return this;
        }

        public Assistant menu(Object menu) {
            it.putExtra("menu", menu.toString());
            return this;
        }

        /**
         * isServiceChat(false) stores "false", so a missing key and a false flag look different to
         * the receiver.
         */
        public Assistant isServiceChat(Object isServiceChat) {
            it.putExtra("isServiceChat", isServiceChat.toString());
            return this;
        }

    }

    public static JsCallNativeShareCard jsCallNativeShareCard(Context context) {
        return new JsCallNativeShareCard(context);
    }

    /**
     * Launcher for JsCallNativeShareCardActivity with six chained text setters.
     */
    public static class JsCallNativeShareCard {
        Context context;
        Intent it;

        public JsCallNativeShareCard(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.common.activity.JsCallNativeShareCardActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public JsCallNativeShareCard naviTitle(Object naviTitle) {
            it.putExtra("naviTitle", naviTitle.toString());
            return this;
        }

        public JsCallNativeShareCard tips(Object tips) {
            it.putExtra("tips", tips.toString());
            return this;
        }

        public JsCallNativeShareCard topicHeadBgUrl(Object topicHeadBgUrl) {
            it.putExtra("topicHeadBgUrl", topicHeadBgUrl.toString());
            return this;
        }

        public JsCallNativeShareCard des(Object des) {
            it.putExtra("des", des.toString());
            return this;
        }

        /**
         * Writes the key "mShareStr", spelled exactly as the setter name.
         */
        public JsCallNativeShareCard mShareStr(Object mShareStr) {
            it.putExtra("mShareStr", mShareStr.toString());
            return this;
        }

        public JsCallNativeShareCard linkUrl(Object linkUrl) {
            it.putExtra("linkUrl", linkUrl.toString());
            return this;
        }

    }

    public static VideoRecord videoRecord(Context context) {
        return new VideoRecord(context);
    }

    /**
     * Launcher for VideoRecordActivity, named here through the import rather than the fully
     * qualified name used in urls.
     */
    public static class VideoRecord {
        Context context;
        Intent it;

        public VideoRecord(Context context) {
            this.context = context;
            it = new Intent(context, VideoRecordActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static BusinessMember businessMember(Context context) {
        return new BusinessMember(context);
    }

    /**
     * Launcher for BusinessMemberActivity with circle_id and fid.
     */
    public static class BusinessMember {
        Context context;
        Intent it;

        public BusinessMember(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.business.BusinessMemberActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public BusinessMember circle_id(Object circle_id) {
            it.putExtra("circle_id", circle_id.toString());
            return this;
        }

        public BusinessMember fid(Object fid) {
            it.putExtra("fid", fid.toString());
            return this;
        }

    }

    public static DatingIndex datingIndex(Context context) {
        return new DatingIndex(context);
    }

    /**
     * Launcher for MakeFriendsActivity under the route "datingIndex".
     */
    public static class DatingIndex {
        Context context;
        Intent it;

        public DatingIndex(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.makefriends.MakeFriendsActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static ContactIndex contactIndex(Context context) {
        return new ContactIndex(context);
    }

    /**
     * Launcher for SearchPeopleIndexActivity under the route "contactIndex".
     */
    public static class ContactIndex {
        Context context;
        Intent it;

        public ContactIndex(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.SearchPeopleIndexActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Visitorlist visitorlist(Context context) {
        return new Visitorlist(context);
    }

    /**
     * Launcher for ResentVisitActivity under the route "visitorlist".
     */
    public static class Visitorlist {
        Context context;
        Intent it;

        public Visitorlist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.ResentVisitActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Topiclist topiclist(Context context) {
        return new Topiclist(context);
    }

    /**
     * Launcher for ShowAllTopicActivity. Its setters and keys are identical to ShowAllTopics, but
     * the target is a different class.
     */
    public static class Topiclist {
        Context context;
        Intent it;

        public Topiclist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShowAllTopicActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Topiclist circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public Topiclist userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

        public Topiclist isAllTopic(Object isAllTopic) {
            it.putExtra("isAllTopic", isAllTopic.toString());
            return this;
        }

        public Topiclist isMyTopic(Object isMyTopic) {
            it.putExtra("isMyTopic", isMyTopic.toString());
            return this;
        }

    }

    public static Latestcontentlist latestcontentlist(Context context) {
        return new Latestcontentlist(context);
    }

    /**
     * Launcher for NewPostSquareActivity under the route "latestcontentlist".
     */
    public static class Latestcontentlist {
        Context context;
        Intent it;

        public Latestcontentlist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.NewPostSquareActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Latestcontentlist title(Object title) {
            it.putExtra("title", title.toString());
            return this;
        }

        public Latestcontentlist des(Object des) {
            it.putExtra("des", des.toString());
            return this;
        }

        /**
         * Writes "linkurl" in all lower case. ShareCard and JsCallNativeShareCard write "linkUrl",
         * which is a different key.
         */
        public Latestcontentlist linkurl(Object linkurl) {
            it.putExtra("linkurl", linkurl.toString());
            return this;
        }

        public Latestcontentlist picurl(Object picurl) {
            it.putExtra("picurl", picurl.toString());
            return this;
        }

    }

    public static Filter_activity filter_activity(Context context) {
        return new Filter_activity(context);
    }

    /**
     * Launcher for FilterActivity under the route "filter_activity".
     */
    public static class Filter_activity {
        Context context;
        Intent it;

        public Filter_activity(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.forum.FilterActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Filter_activity fid(Object fid) {
            it.putExtra("fid", fid.toString());
            return this;
        }

        /**
         * Writes "sortid" in lower case. ThreadPost writes "sortId", and the two keys do not match
         * each other.
         */
        public Filter_activity sortid(Object sortid) {
            it.putExtra("sortid", sortid.toString());
            return this;
        }

        /**
         * Two JSON payloads travel as separate String extras, "firstJsonStr" and "secondJsonStr".
         * Each is stored through toString.
         */
        public Filter_activity firstJsonStr(Object firstJsonStr) {
            it.putExtra("firstJsonStr", firstJsonStr.toString());
            return this;
        }

        public Filter_activity secondJsonStr(Object secondJsonStr) {
            it.putExtra("secondJsonStr", secondJsonStr.toString());
            return this;
        }

    }

    public static ShowPost showPost(Context context) {
        return new ShowPost(context);
    }

    /**
     * Launcher for ShowPostActivity with fourteen chained setters. Several are flags, such as
     * showCamera and showPhotos; showCamera(true) stores "true".
     */
    public static class ShowPost {
        Context context;
        Intent it;

        public ShowPost(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShowPostActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ShowPost addPicFromPick(Object addPicFromPick) {
            it.putExtra("addPicFromPick", addPicFromPick.toString());
            return this;
        }

        public ShowPost addPicFromCamera(Object addPicFromCamera) {
            it.putExtra("addPicFromCamera", addPicFromCamera.toString());
            return this;
        }

        public ShowPost addVideoFromCamera(Object addVideoFromCamera) {
            it.putExtra("addVideoFromCamera", addVideoFromCamera.toString());
            return this;
        }

        public ShowPost circle_id(Object circle_id) {
            it.putExtra("circle_id", circle_id.toString());
            return this;
        }

        public ShowPost circleTitle(Object circleTitle) {
            it.putExtra("circleTitle", circleTitle.toString());
            return this;
        }

        public ShowPost addVideoFromLocal(Object addVideoFromLocal) {
            it.putExtra("addVideoFromLocal", addVideoFromLocal.toString());
            return this;
        }

        public ShowPost jumpTo(Object jumpTo) {
            it.putExtra("jumpTo", jumpTo.toString());
            return this;
        }

        public ShowPost predata(Object predata) {
            it.putExtra("predata", predata.toString());
            return this;
        }

        public ShowPost hint(Object hint) {
            it.putExtra("hint", hint.toString());
            return this;
        }

        public ShowPost topicContentStr(Object topicContentStr) {
            it.putExtra("topicContentStr", topicContentStr.toString());
            return this;
        }

        /**
         * Writes "token" as a plain String extra, like every other value in this builder.
         */
        public ShowPost token(Object token) {
            it.putExtra("token", token.toString());
            return this;
        }

        public ShowPost topicTitle(Object topicTitle) {
            it.putExtra("topicTitle", topicTitle.toString());
            return this;
        }

        public ShowPost showCamera(Object showCamera) {
            it.putExtra("showCamera", showCamera.toString());
            return this;
        }

        public ShowPost showPhotos(Object showPhotos) {
            it.putExtra("showPhotos", showPhotos.toString());
            return this;
        }

    }

    /**
     * Factory for the "grouplist" route, whose target is CircleSortActivity rather than a group
     * list class.
     */
    public static Grouplist grouplist(Context context) {
        return new Grouplist(context);
    }

    /**
     * Launcher for CircleSortActivity, with the keys type, cateId and title.
     */
    public static class Grouplist {
        Context context;
        Intent it;

        public Grouplist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.circle.CircleSortActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Grouplist type(Object type) {
            it.putExtra("type", type.toString());
            return this;
        }

        public Grouplist cateId(Object cateId) {
            it.putExtra("cateId", cateId.toString());
            return this;
        }

        public Grouplist title(Object title) {
            it.putExtra("title", title.toString());
            return this;
        }

    }

    public static AccountManage accountManage(Context context) {
        return new AccountManage(context);
    }

    /**
     * Launcher for AccountManageActivity.
     */
    public static class AccountManage {
        Context context;
        Intent it;

        public AccountManage(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.AccountManageActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Quickcomment quickcomment(Context context) {
        return new Quickcomment(context);
    }

    /**
     * Launcher for CommentPostWindow under the route "quickcomment", with an optional hint.
     */
    public static class Quickcomment {
        Context context;
        Intent it;

        public Quickcomment(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.forum.CommentPostWindow.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Quickcomment hint(Object hint) {
            it.putExtra("hint", hint.toString());
            return this;
        }

    }

    public static Pic_pick_album pic_pick_album(Context context) {
        return new Pic_pick_album(context);
    }

    /**
     * Launcher for PicPickAlbumActivity under the route "pic_pick_album".
     */
    public static class Pic_pick_album {
        Context context;
        Intent it;

        public Pic_pick_album(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * loaderVideo(true) stores "true" under "loaderVideo".
         */
        public Pic_pick_album loaderVideo(Object loaderVideo) {
            it.putExtra("loaderVideo", loaderVideo.toString());
            return this;
        }

    }

    public static Toollist toollist(Context context) {
        return new Toollist(context);
    }

    /**
     * Launcher for ToolsActivity under the route "toollist".
     */
    public static class Toollist {
        Context context;
        Intent it;

        public Toollist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.find.ToolsActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static GroupMemberListActivity groupMemberListActivity(Context context) {
        return new GroupMemberListActivity(context);
    }

    /**
     * Launcher for AtGroupMemberListActivity. The nested class name drops the "At" prefix of its
     * target.
     */
    public static class GroupMemberListActivity {
        Context context;
        Intent it;

        public GroupMemberListActivity(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.AtGroupMemberListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public GroupMemberListActivity group_id(Object group_id) {
            it.putExtra("group_id", group_id.toString());
            return this;
        }

        /**
         * isManager is stored as text, for example "true" or "1", depending on what the caller
         * passes.
         */
        public GroupMemberListActivity isManager(Object isManager) {
            it.putExtra("isManager", isManager.toString());
            return this;
        }

    }

    public static AllCoupon allCoupon(Context context) {
        return new AllCoupon(context);
    }

    /**
     * Launcher for AllCouponActivity with circleId and userId.
     */
    public static class AllCoupon {
        Context context;
        Intent it;

        public AllCoupon(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.business.AllCouponActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public AllCoupon circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public AllCoupon userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

    }

    public static GroupDetail groupDetail(Context context) {
        return new GroupDetail(context);
    }

    /**
     * Launcher for the GroupDetailActivity in chat.activity.group, keyed by "group_id".
     */
    public static class GroupDetail {
        Context context;
        Intent it;

        public GroupDetail(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupDetailActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public GroupDetail group_id(Object group_id) {
            it.putExtra("group_id", group_id.toString());
            return this;
        }

    }

    public static OnSiteLetter onSiteLetter(Context context) {
        return new OnSiteLetter(context);
    }

    /**
     * Launcher for OnSiteLetterActivity.
     */
    public static class OnSiteLetter {
        Context context;
        Intent it;

        public OnSiteLetter(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.OnSiteLetterActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static LookPicture lookPicture(Context context) {
        return new LookPicture(context);
    }

    /**
     * Launcher for LookPictureActivity. Arguments go through data.
     */
    public static class LookPicture {
        Context context;
        Intent it;

        public LookPicture(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.LookPictureActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static GroupBlack groupBlack(Context context) {
        return new GroupBlack(context);
    }

    /**
     * Launcher for GroupBlackListActivity under the route "groupBlack".
     */
    public static class GroupBlack {
        Context context;
        Intent it;

        public GroupBlack(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupBlackListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static CreateGroup createGroup(Context context) {
        return new CreateGroup(context);
    }

    /**
     * Launcher for CreateGroupActivity with createMax and groupsCount.
     */
    public static class CreateGroup {
        Context context;
        Intent it;

        public CreateGroup(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.CreateGroupActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * createMax(10) and groupsCount(3) send "10" and "3". The screen has to parse them before
         * comparing.
         */
        public CreateGroup createMax(Object createMax) {
            it.putExtra("createMax", createMax.toString());
            return this;
        }

        public CreateGroup groupsCount(Object groupsCount) {
            it.putExtra("groupsCount", groupsCount.toString());
            return this;
        }

    }

    public static AllBusiness allBusiness(Context context) {
        return new AllBusiness(context);
    }

    /**
     * Launcher for AllBusinessActivity, scoped by circleId.
     */
    public static class AllBusiness {
        Context context;
        Intent it;

        public AllBusiness(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.business.AllBusinessActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public AllBusiness circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

    }

    public static Search_topic search_topic(Context context) {
        return new Search_topic(context);
    }

    /**
     * Launcher for SearchTopicActivity under the route "search_topic".
     */
    public static class Search_topic {
        Context context;
        Intent it;

        public Search_topic(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.SearchTopicActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Search_topic circle_id(Object circle_id) {
            it.putExtra("circle_id", circle_id.toString());
            return this;
        }

        public Search_topic user_id(Object user_id) {
            it.putExtra("user_id", user_id.toString());
            return this;
        }

        public Search_topic mark(Object mark) {
            it.putExtra("mark", mark.toString());
            return this;
        }

        /**
         * isInput is stored as text, like every other flag here.
         */
        public Search_topic isInput(Object isInput) {
            it.putExtra("isInput", isInput.toString());
            return this;
        }

    }

    public static Image_zoom image_zoom(Context context) {
        return new Image_zoom(context);
    }

    /**
     * Launcher for ImageZoomActivity under the route "image_zoom".
     */
    public static class Image_zoom {
        Context context;
        Intent it;

        public Image_zoom(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.common.comp.picpick.ImageZoomActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * "file" and "topath" are two separate path strings. compress, below, adds a third text
         * extra.
         */
        public Image_zoom file(Object file) {
            it.putExtra("file", file.toString());
            return this;
        }

        public Image_zoom topath(Object topath) {
            it.putExtra("topath", topath.toString());
            return this;
        }

        public Image_zoom compress(Object compress) {
            it.putExtra("compress", compress.toString());
            return this;
        }

    }

    public static XygBusinessCircle xygBusinessCircle(Context context) {
        return new XygBusinessCircle(context);
    }

    /**
     * Launcher for XinyuegouListAcitivity under the route "xygBusinessCircle", with fid and
     * circleId.
     */
    public static class XygBusinessCircle {
        Context context;
        Intent it;

        public XygBusinessCircle(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.xinyuegou.XinyuegouListAcitivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public XygBusinessCircle fid(Object fid) {
            it.putExtra("fid", fid.toString());
            return this;
        }

        public XygBusinessCircle circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

    }

    public static UserHome userHome(Context context) {
        return new UserHome(context);
    }

    /**
     * Launcher for UserHomeActivity with userId, username and openBusinessHome.
     */
    public static class UserHome {
        Context context;
        Intent it;

        public UserHome(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.UserHomeActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public UserHome userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

        public UserHome username(Object username) {
            it.putExtra("username", username.toString());
            return this;
        }

        /**
         * openBusinessHome(true) stores "true" under "openBusinessHome".
         */
        public UserHome openBusinessHome(Object openBusinessHome) {
            it.putExtra("openBusinessHome", openBusinessHome.toString());
            return this;
        }

    }

    public static GroupContentRank groupContentRank(Context context) {
        return new GroupContentRank(context);
    }

    /**
     * Launcher for ShowHotListActivity under the route "groupContentRank".
     */
    public static class GroupContentRank {
        Context context;
        Intent it;

        public GroupContentRank(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShowHotListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public GroupContentRank circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public GroupContentRank title(Object title) {
            it.putExtra("title", title.toString());
            return this;
        }

    }

    public static GroupChatlist groupChatlist(Context context) {
        return new GroupChatlist(context);
    }

    /**
     * Launcher for the GroupListActivity in chat.activity.group under the route "groupChatlist".
     */
    public static class GroupChatlist {
        Context context;
        Intent it;

        public GroupChatlist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static ThreadInfo threadInfo(Context context) {
        return new ThreadInfo(context);
    }

    /**
     * Launcher for ThreadInfoActivity with no typed setters.
     */
    public static class ThreadInfo {
        Context context;
        Intent it;

        public ThreadInfo(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.forum.ThreadInfoActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static ClockInRemind clockInRemind(Context context) {
        return new ClockInRemind(context);
    }

    /**
     * Launcher for ClockInRemindActivity with circleId and remindtime.
     */
    public static class ClockInRemind {
        Context context;
        Intent it;

        public ClockInRemind(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.clockin.ClockInRemindActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ClockInRemind circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        /**
         * remindtime is stored as toString text, so a numeric time value arrives as its decimal
         * string.
         */
        public ClockInRemind remindtime(Object remindtime) {
            it.putExtra("remindtime", remindtime.toString());
            return this;
        }

    }

    public static LongcontentPost longcontentPost(Context context) {
        return new LongcontentPost(context);
    }

    /**
     * Launcher for LongContentPostAcitivity. It shares the predata and jumpTo keys with
     * ThreadPost.
     */
    public static class LongcontentPost {
        Context context;
        Intent it;

        public LongcontentPost(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.LongContentPostAcitivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public LongcontentPost circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public LongcontentPost title(Object title) {
            it.putExtra("title", title.toString());
            return this;
        }

        public LongcontentPost topicTitle(Object topicTitle) {
            it.putExtra("topicTitle", topicTitle.toString());
            return this;
        }

        public LongcontentPost predata(Object predata) {
            it.putExtra("predata", predata.toString());
            return this;
        }

        public LongcontentPost jumpTo(Object jumpTo) {
            it.putExtra("jumpTo", jumpTo.toString());
            return this;
        }

    }

    public static PhoneBind phoneBind(Context context) {
        return new PhoneBind(context);
    }

    /**
     * Launcher for PhoneBindActivity with type, key and value setters.
     */
    public static class PhoneBind {
        Context context;
        Intent it;

        public PhoneBind(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.login.PhoneBindActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public PhoneBind type(Object type) {
            it.putExtra("type", type.toString());
            return this;
        }

        /**
         * Writes an extra literally named "key", and value, below, writes one named "value". These
         * differ from data(key, value), which uses the caller's key as the extra name.
         */
        public PhoneBind key(Object key) {
            it.putExtra("key", key.toString());
            return this;
        }

        public PhoneBind value(Object value) {
            it.putExtra("value", value.toString());
            return this;
        }

    }

    public static RegisterPhone registerPhone(Context context) {
        return new RegisterPhone(context);
    }

    /**
     * Launcher for RegisterPhoneActivity with nine chained setters. None is enforced here; unset
     * keys are absent from the Intent.
     */
    public static class RegisterPhone {
        Context context;
        Intent it;

        public RegisterPhone(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.login.RegisterPhoneActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public RegisterPhone type(Object type) {
            it.putExtra("type", type.toString());
            return this;
        }

        public RegisterPhone qqWx(Object qqWx) {
            it.putExtra("qqWx", qqWx.toString());
            return this;
        }

        public RegisterPhone openid(Object openid) {
            it.putExtra("openid", openid.toString());
            return this;
        }

        public RegisterPhone accessToken(Object accessToken) {
            it.putExtra("accessToken", accessToken.toString());
            return this;
        }

        public RegisterPhone account(Object account) {
            it.putExtra("account", account.toString());
            return this;
        }

        /**
         * Stored through toString as a plain String extra like the others.
         */
        public RegisterPhone password(Object password) {
            it.putExtra("password", password.toString());
            return this;
        }

        public RegisterPhone accountType(Object accountType) {
            it.putExtra("accountType", accountType.toString());
            return this;
        }

        public RegisterPhone name(Object name) {
            it.putExtra("name", name.toString());
            return this;
        }

        /**
         * Writes the key "heardUrl", spelled as in the setter name.
         */
        public RegisterPhone heardUrl(Object heardUrl) {
            it.putExtra("heardUrl", heardUrl.toString());
            return this;
        }

    }

    public static GroupQRcode groupQRcode(Context context) {
        return new GroupQRcode(context);
    }

    /**
     * Launcher for GroupQRcodeActivity with groupid and qrcode_url.
     */
    public static class GroupQRcode {
        Context context;
        Intent it;

        public GroupQRcode(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupQRcodeActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public GroupQRcode groupid(Object groupid) {
            it.putExtra("groupid", groupid.toString());
            return this;
        }

        public GroupQRcode qrcode_url(Object qrcode_url) {
            it.putExtra("qrcode_url", qrcode_url.toString());
            return this;
        }

    }

    public static BusinessInfo businessInfo(Context context) {
        return new BusinessInfo(context);
    }

    /**
     * Launcher for BusinessInfoActivity, taking typeShare.
     */
    public static class BusinessInfo {
        Context context;
        Intent it;

        public BusinessInfo(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.business.BusinessInfoActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public BusinessInfo typeShare(Object typeShare) {
            it.putExtra("typeShare", typeShare.toString());
            return this;
        }

    }

    public static StoreActivity storeActivity(Context context) {
        return new StoreActivity(context);
    }

    /**
     * Launcher whose nested class shares its simple name with the target StoreActivity.
     */
    public static class StoreActivity {
        Context context;
        Intent it;

        public StoreActivity(Context context) {
            this.context = context;
            // The fully qualified name is required here: inside this nested class, the bare name
            // StoreActivity refers to the nested class itself and not to the activity.
            it = new Intent(context, net.duohuo.magappx.circle.business.StoreActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public StoreActivity userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

    }

    public static ContactsList contactsList(Context context) {
        return new ContactsList(context);
    }

    /**
     * Launcher for ContactsListActivity, taking a "type" extra.
     */
    public static class ContactsList {
        Context context;
        Intent it;

        public ContactsList(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.ContactsListActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ContactsList type(Object type) {
            it.putExtra("type", type.toString());
            return this;
        }

    }

    public static GroupMember groupMember(Context context) {
        return new GroupMember(context);
    }

    /**
     * Launcher for GroupMemberActivity with no typed setters.
     */
    public static class GroupMember {
        Context context;
        Intent it;

        public GroupMember(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupMemberActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static Groupchatapplylist groupchatapplylist(Context context) {
        return new Groupchatapplylist(context);
    }

    /**
     * Launcher for JoinGroupApplysActivity under the route "groupchatapplylist".
     */
    public static class Groupchatapplylist {
        Context context;
        Intent it;

        public Groupchatapplylist(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.JoinGroupApplysActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        /**
         * Writes "groupId" in camelCase, which is a different key from "group_id" and "groupid".
         */
        public Groupchatapplylist groupId(Object groupId) {
            it.putExtra("groupId", groupId.toString());
            return this;
        }

    }

    public static DatingChatPay datingChatPay(Context context) {
        return new DatingChatPay(context);
    }

    /**
     * Launcher for SayHelloActivity under the route "datingChatPay".
     */
    public static class DatingChatPay {
        Context context;
        Intent it;

        public DatingChatPay(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.makefriends.SayHelloActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public DatingChatPay userId(Object userId) {
            it.putExtra("userId", userId.toString());
            return this;
        }

    }

    public static Setting setting(Context context) {
        return new Setting(context);
    }

    /**
     * Launcher for SettingActivity.
     */
    public static class Setting {
        Context context;
        Intent it;

        public Setting(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.main.user.SettingActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

    }

    public static AtFans atFans(Context context) {
        return new AtFans(context);
    }

    /**
     * Launcher for AtFansActivity, taking "user_id".
     */
    public static class AtFans {
        Context context;
        Intent it;

        public AtFans(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.common.activity.AtFansActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public AtFans user_id(Object user_id) {
            it.putExtra("user_id", user_id.toString());
            return this;
        }

    }

    public static RankList rankList(Context context) {
        return new RankList(context);
    }

    /**
     * Launcher for RankListActivtiy with circleId and pushCardNum.
     */
    public static class RankList {
        Context context;
        Intent it;

        public RankList(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.clockin.RankListActivtiy.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public RankList circleId(Object circleId) {
            it.putExtra("circleId", circleId.toString());
            return this;
        }

        public RankList pushCardNum(Object pushCardNum) {
            it.putExtra("pushCardNum", pushCardNum.toString());
            return this;
        }

    }

    public static Groupchatindex groupchatindex(Context context) {
        return new Groupchatindex(context);
    }

    /**
     * Launcher for GroupChatHomePageActivity with id, name, des and picUrl.
     */
    public static class Groupchatindex {
        Context context;
        Intent it;

        public Groupchatindex(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.chat.activity.group.GroupChatHomePageActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public Groupchatindex id(Object id) {
            it.putExtra("id", id.toString());
            return this;
        }

        public Groupchatindex name(Object name) {
            it.putExtra("name", name.toString());
            return this;
        }

        public Groupchatindex des(Object des) {
            it.putExtra("des", des.toString());
            return this;
        }

        public Groupchatindex picUrl(Object picUrl) {
            it.putExtra("picUrl", picUrl.toString());
            return this;
        }

    }

    public static ShowView showView(Context context) {
        return new ShowView(context);
    }

    /**
     * Launcher for ShowDetailActivity under the route "showView".
     */
    public static class ShowView {
        Context context;
        Intent it;

        public ShowView(Context context) {
            this.context = context;
            it = new Intent(context, net.duohuo.magappx.circle.show.ShowDetailActivity.class);
        }

        public void go() {
            context.startActivity(it);
        }

        public void data(String key, Object value) {
            it.putExtra(key, value.toString());
        }

        public void goForResult(int code) {
            ((Activity) context).startActivityForResult(it, code);
        }

        public ShowView id(Object id) {
            it.putExtra("id", id.toString());
            return this;
        }

        /**
         * jumpToComment(true) stores "true"; comment_id, below, supplies which comment is meant.
         */
        public ShowView jumpToComment(Object jumpToComment) {
            it.putExtra("jumpToComment", jumpToComment.toString());
            return this;
        }

        public ShowView comment_id(Object comment_id) {
            it.putExtra("comment_id", comment_id.toString());
            return this;
        }

    }

    /**
     * Looks up the route in urls. An unknown route, a fragment-only key such as "groupTree", or
     * null all return null, so the caller must check the result before building an Intent from it.
     */
    public static Class urlToActivity(String url) {
        return urls.get(url);
    }

    /**
     * Looks up only the fragments table. A route that exists only in urls, such as "login",
     * returns null here.
     */
    public static Class urlToFragment(String url) {
        return fragments.get(url);
    }

}
