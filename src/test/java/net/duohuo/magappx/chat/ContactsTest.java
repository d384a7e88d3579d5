package net.duohuo.magappx.chat;

import static net.duohuo.magappx.chat.GroupChatTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.standin.ImServer;

import java.util.Arrays;
import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.chat.activity.group.CreateGroupActivity;
import net.duohuo.magappx.chat.fragment.ConversationFragment;
import net.duohuo.magappx.common.DeviceWebView;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.user.MutualConcernActivity;
import net.duohuo.magappx.more.ShortSearchTest;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The 消息 tab's "+" menu, the contacts index, the group hall, sharing to a group, friend applies and visitors. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void setUp() {
        ChatJobs.fresh();
    }

    @After
    public void tearDown() {
        // Destroys every screen this test opened, newest first, so screens with timers stop them
        // before the next test.
        ChatJobs.closeAll();
    }

    /** The app from its start, logged in as alice, on its 消息 tab. */
    static IndexTabActivity messageTab() {
        IndexTabActivity tabs = StartApp.startLoggedIn("alice", "alice123");
        UserActions.tapText(tabs, "消息");
        // Gives the tab's fragment time to load its conversations before the menu button is looked
        // up.
        StartApp.run(1000);
        return tabs;
    }

    static View plusMenuEntry(IndexTabActivity tabs, String entry) {
        // Taps chat_add on each ConversationFragment attached to the tab activity; the message tab
        // must already be showing, or nothing is tapped and the lookup below reads a stale or
        // missing pop-up.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) {
                UserActions.tap(f.getView().findViewById(R.id.chat_add));
            }
        }
        // The "+" menu is a PopupWindow, so its entries are searched in the latest pop-up's
        // content view rather than in the activity.
        View menu = ChatJobs.popup().getContentView();
        UserActions.picture(menu, "chat_plus_menu");
        View found = UserActions.withText(menu, entry);
        // On failure, the message lists every text in the menu, so a renamed entry shows up
        // directly.
        assertTrue(entry + " is not in the menu " + UserActions.texts(menu), found != null);
        return found;
    }

    @Test
    public void plusMenuLeadsToTheContactsIndexAndToCreatingAGroup() {
        IndexTabActivity tabs = messageTab();
        UserActions.tapText(plusMenuEntry(tabs, "通讯录"), "通讯录");
        // next fails if the tap started no screen; otherwise it opens that screen and runs the
        // looper for 1500 ms.
        Activity contacts = next(tabs);
        UserActions.picture(contacts, "contacts_index");
        List<String> texts = ChatJobs.texts(contacts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("粉丝(2)", "关注(1)", "群聊(1)", "官方账号", "互相关注(1)")));
        // rows leaves out the header and footer views, so only the two item rows are counted.
        List<List<String>> rows = ChatJobs.rows((ListView) contacts.findViewById(R.id.listview));
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0).contains("站长") && rows.get(1).contains("站长"));

        // The earlier menu tap left the debouncing click listener's static flag off; without
        // re-enabling it, the second tap on the menu would be ignored.
        ChatJobs.rearmClicks();
        UserActions.tapText(plusMenuEntry(tabs, "快速建群"), "快速建群");
        StartApp.run(1000);
        // The intent is read here rather than through next, so the started class can be checked
        // before the screen is opened.
        Intent create = shadowOf(tabs).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), create.getComponent().getClassName());
        Activity form = ChatJobs.open(create);
        // alice has created no groups yet in the fresh data, out of a limit of 3.
        assertTrue(ChatJobs.texts(form).contains("您一共可以创建3个群组，当前已创建0个"));
        // a group may be asked for without a picture
        UserActions.type(form, R.id.et_group_name, "读书会");
        UserActions.tap(form, R.id.join);
        StartApp.run(1500);
        // The new group is appended, so it is read from the last index of chat_groups.
        JSONArray groups = StandInServer.state().getJSONArray("chat_groups");
        assertEquals("读书会", groups.getJSONObject(groups.size() - 1).getString("groupname"));
    }

    @Test
    @Config(shadows = DeviceWebView.class)
    public void plusMenuScanOpensAScannedPage() {
        IndexTabActivity tabs = messageTab();
        UserActions.tapText(plusMenuEntry(tabs, "扫一扫"), "扫一扫");
        // ShortSearchTest.scan returns the screen that the scanned address opens.
        Activity page = ShortSearchTest.scan(tabs, "https://app.sample-host.example/mag/help/index");
        assertEquals(CommonWebActivity.class, page.getClass());
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // startsWith rather than equals, so extra text after the scanned path still passes.
        assertTrue(loaded, loaded.startsWith("https://app.sample-host.example/mag/help/index"));
    }

    @Test
    public void groupHallListsTheGroupsAndFindsOneByName() {
        IndexTabActivity tabs = messageTab();
        UserActions.tapText(plusMenuEntry(tabs, "群组大厅"), "群组大厅");
        Activity hall = next(tabs);
        UserActions.picture(hall, "group_hall");
        ListView list = (ListView) hall.findViewById(R.id.listview);
        List<List<String>> rows = ChatJobs.rows(list);
        // The hall lists both groups in the data, 社区交流群 first and 读书会 second.
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0).containsAll(Arrays.asList("社区交流群", "大家一起聊")));
        assertTrue(rows.get(1).containsAll(Arrays.asList("读书会", "每月读一本书")));

        // Tapping friend_search reveals the search box.
        UserActions.tap(hall, R.id.friend_search);
        EditText search = (EditText) hall.findViewById(R.id.friend_search_edit);
        UserActions.type(search, "读书");
        // There is no keyboard under Robolectric, so the search action is sent to the field
        // directly.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.run(1000);
        rows = ChatJobs.rows(list);
        // The search text "读书" leaves only the 读书会 row.
        assertEquals(rows.toString(), 1, rows.size());
        // not in that group: its home page, where one applies
        ChatJobs.tapInRow(list, 0, R.id.itemlayout);
        Activity page = next(hall);
        assertTrue(ChatJobs.texts(page).toString(), ChatJobs.texts(page).contains("读书会"));
    }

    @Test
    public void sharingToAJoinedGroupSendsTheShareThere() {
        ChatJobs.login("alice", "alice123");
        ImChatTest.imLoggedIn();
        JSONObject share = new JSONObject();
        share.put("title", "城市骑行路线");
        share.put("des", "沿江一圈二十公里");
        share.put("cardtype", 1);
        share.put("toChatUrl", "https://app.sample-host.example/mag/info/v1/info/view?id=1");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MutualConcernActivity.class);
        // The share card travels as a JSON string in the "shareInfo" extra.
        it.putExtra("shareInfo", share.toJSONString());
        Activity people = ChatJobs.open(it);
        UserActions.tapText(people, "选择群聊");
        Activity groups = next(people);
        UserActions.picture(groups, "share_group_list");
        ListView list = (ListView) groups.findViewById(R.id.listview);
        // Only the group alice is in appears; 读书会 is left out.
        assertEquals(Arrays.asList(Arrays.asList("社区交流群")), ChatJobs.rows(list));
        // Tapping the group shows a confirm pop-up instead of opening a screen, so the looper is
        // run and the latest pop-up is read.
        ChatJobs.tapInRow(list, 0, R.id.group_list_layout);
        StartApp.run(1000);
        View pop = ChatJobs.popup().getContentView();
        UserActions.picture(pop, "share_to_group");
        UserActions.type(pop.findViewById(R.id.des), "周末一起去");
        UserActions.tap(pop.findViewById(R.id.confirm));
        StartApp.run(1000);
        YWConversation admins = ImServer.core(ImChatTest.imAccount(1), "").getConversationService().getTribeConversation(100001);
        assertTrue(admins.getLastestMessage().getMessageBody().getContent().contains("城市骑行路线"));
        // After this one share, the owner has two unread messages in the group.
        assertEquals(2, admins.getUnreadCount());
        // The group list finishes once the share is sent.
        assertTrue(groups.isFinishing());
    }

    @Test
    public void friendAppliesAreAgreedOrDeleted() {
        Activity home = ChatJobs.login("alice", "alice123");
        Activity applies = ChatJobs.go(home, "magapp://chatApply");
        UserActions.picture(applies, "friend_applies");
        ListView list = (ListView) applies.findViewById(R.id.listview);
        List<List<String>> rows = ChatJobs.rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0).containsAll(Arrays.asList("鲍勃", "想和你聊聊骑行", "同意")));
        ChatJobs.tapInRow(list, 0, R.id.tv_agree);
        StartApp.run(1000);
        assertTrue(ChatJobs.rows(list).get(0).contains("已同意"));
        JSONArray all = StandInServer.state().getJSONArray("chat_friend_applies");
        assertEquals(1, all.getJSONObject(1).getIntValue("status"));
        // Agreeing records alice (user 2) following bob (user 3).
        assertTrue(StandInServer.state().getJSONArray("user_relations").toString().contains("{\"user_id\":2,\"follow_id\":3}"));

        ChatJobs.tapInRow(list, 1, R.id.tvDelete);
        StartApp.run(1000);
        assertEquals(1, all.size());
        rows = ChatJobs.rows(list);
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0).contains("鲍勃"));
    }

    @Test
    public void openingAHomePageMakesOneItsLatestVisitor() {
        Activity bobs = ChatJobs.login("bob", "bob123");
        Activity page = ChatJobs.go(bobs, "magapp://userHome?userId=2");
        assertTrue(ChatJobs.texts(page).toString(), ChatJobs.texts(page).contains("爱丽丝"));
        // Logging in again in the same test switches the session to alice; bob's screens stay open
        // until closeAll.
        Activity home = ChatJobs.login("alice", "alice123");
        Activity visitors = ChatJobs.go(home, "magapp://visitorlist");
        UserActions.picture(visitors, "visitors");
        List<List<String>> rows = ChatJobs.rows((ListView) visitors.findViewById(R.id.listview));
        assertEquals(rows.toString(), 2, rows.size());
        // Visitors are listed newest first: bob's visit just now sits above 站长, who comes from the
        // fresh data.
        assertTrue(rows.get(0).contains("鲍勃"));
        assertTrue(rows.get(1).contains("站长"));
    }
}
