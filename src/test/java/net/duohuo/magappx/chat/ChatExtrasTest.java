/*
 * Runs the logged-in app under Robolectric against StandInServer and ImServer, and checks both
 * what the screens show and what those servers recorded. Each test logs in or opens a chat or tab
 * through helpers of sibling test classes, then walks the screens with UserActions taps and
 * typing. It advances the main looper with StartApp.run so that posted work and HTTP answers land,
 * and asserts on list rows, texts, toasts, notifications and StandInServer.state(). Screens
 * started for a result are built by hand from the captured intent, and their result is handed back
 * with receiveResult, because Robolectric does not run that round trip itself.
 */
package net.duohuo.magappx.chat;

import static net.duohuo.magappx.chat.GroupChatTest.confirmDialog;
import static net.duohuo.magappx.chat.GroupChatTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.standin.ImServer;

import java.util.Arrays;
import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.MyPushIntentService;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.chat.fragment.ConversationFragment;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The community assistant's card, the customer service chat, leaving near by, black-listing from a chat, location and
 * @ messages, push records, and a group conversation's top and notify switches.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatExtrasTest {

    @Before
    public void setUp() {
        // Runs before every test here, so each test starts from what ChatJobs.fresh sets up rather
        // than from what an earlier test left behind.
        ChatJobs.fresh();
    }

    @After
    public void tearDown() {
        ChatJobs.closeAll();
        // System properties belong to the whole JVM and outlive a test, so the coordinates,
        // address and places set by the location tests are cleared here. Clearing a key that was
        // never set is harmless.
        for (String key : new String[]{"location.lat", "location.lng", "location.address", "location.pois"}) {
            System.clearProperty(key);
        }
    }

    @Test
    public void assistantCardShowsWhatTheAssistantIs() {
        Activity home = ChatJobs.login("alice", "alice123");
        Activity assistant = ChatJobs.go(home, "magapp://assistant?id=1");
        // navi_action on the assistant screen starts the card; the card's own go button is then
        // expected to call finish on it.
        UserActions.tap(assistant, R.id.navi_action);
        Activity card = next(assistant);
        UserActions.picture(card, "assistant_card");
        assertTrue(ChatJobs.texts(card).toString(), ChatJobs.texts(card).containsAll(Arrays.asList("社区助手", "社区的通知和服务都在这里", "进入社区助手")));
        UserActions.tap(card, R.id.go);
        assertTrue(card.isFinishing());
    }

    @Test
    public void serviceChatListsTheStaffsAnswersAndWhatTheUserSends() {
        Activity home = ChatJobs.login("alice", "alice123");
        Activity service = ChatJobs.go(home, "magapp://serviceChat?name=在线客服");
        ListView list = (ListView) service.findViewById(R.id.listview);
        // rows gives one list of texts per list row, so before anything is sent the list holds
        // exactly one row, the staff greeting.
        assertEquals(Arrays.asList(Arrays.asList("您好，有什么可以帮您？")), ChatJobs.rows(list));
        UserActions.type(service, R.id.mail_chat_et, "怎么修改头像");
        UserActions.tap(service, R.id.chat_bottom_send);
        // This gives the send request time to reach the server and the list time to refresh before
        // the rows are read again.
        StartApp.run(1000);
        UserActions.picture(service, "service_chat");
        List<List<String>> rows = ChatJobs.rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(1).contains("怎么修改头像"));
        assertEquals("", UserActions.text(service, R.id.mail_chat_et));
        // The last entry in chat_service_msgs proves that the message went through the server and
        // was not only drawn on screen.
        JSONArray msgs = StandInServer.state().getJSONArray("chat_service_msgs");
        assertEquals("怎么修改头像", msgs.getJSONObject(msgs.size() - 1).getString("message"));
    }

    @Test
    public void leavingNearByClearsTheUsersPosition() {
        // These properties supply the position the app reads. The two location permissions are
        // granted so that the nearby screen can get a position and report it.
        System.setProperty("location.lat", "30.2741");
        System.setProperty("location.lng", "120.1551");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        Activity home = ChatJobs.login("alice", "alice123");
        Activity nearby = ChatJobs.go(home, "magapp://nearby");
        // chat_locations is keyed by user id; "2" is the logged-in user, the same id that appears
        // as user_id in the black-list check below.
        assertNotNull(StandInServer.state().getJSONObject("chat_locations").get("2"));
        UserActions.tap(nearby, R.id.navi_action);
        UserActions.picture(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "nearby_sheet");
        UserActions.tapText(ShadowDialog.getLatestDialog(), "清除位置信息并退出");
        // Choosing the option in the sheet opens a second confirmation, which has to be accepted
        // before the position is cleared and the screen finishes.
        confirmDialog();
        assertNull(StandInServer.state().getJSONObject("chat_locations").get("2"));
        assertTrue(nearby.isFinishing());
    }

    @Test
    public void blackListingTheOtherFromAChat() {
        ChatJobs.login("alice", "alice123");
        ImChatTest.imLoggedIn();
        Activity chat = ChatJobs.open(ImChatTest.chatWith(ImChatTest.imAccount(3), "鲍勃"));
        UserActions.tap(chat, R.id.navi_action);
        UserActions.picture(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "chat_sheet");
        UserActions.tapText(ShadowDialog.getLatestDialog(), "加入黑名单");
        confirmDialog();
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());
        // The check runs on the JSON text, so it depends on fastjson writing user_id before
        // black_id with no spaces; user 3 is the other side of the chat.
        assertTrue(StandInServer.state().getJSONArray("user_blacks").toString().contains("\"user_id\":2,\"black_id\":3"));
    }

    @Test
    public void locationMessageReachesTheOtherSide() {
        System.setProperty("location.lat", "30.2741");
        System.setProperty("location.lng", "120.1551");
        System.setProperty("location.address", "杭州市下城区");
        // The places are separated by "|", and the map list below is expected to show one row per
        // place, each paired with the address: two rows here.
        System.setProperty("location.pois", "西湖文化广场|武林广场");
        ChatJobs.login("alice", "alice123");
        ImChatTest.imLoggedIn();
        Activity chat = ChatJobs.open(ImChatTest.chatWith(ImChatTest.imAccount(3), "鲍勃"));
        UserActions.tap(chat, R.id.chat_more);
        UserActions.tapText(chat, "位置");
        // Tapping 位置 starts the map for a result; the same intent is reused below so that
        // receiveResult matches that request.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity map = ChatJobs.open(pick);
        UserActions.picture(map, "chat_map");
        ListView places = (ListView) map.findViewById(R.id.listview);
        assertEquals(Arrays.asList(Arrays.asList("西湖文化广场", "杭州市下城区"), Arrays.asList("武林广场", "杭州市下城区")), ChatJobs.rows(places));
        UserActions.tapText(map, "武林广场");
        assertTrue(map.isFinishing());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        StartApp.run(1000);
        UserActions.picture(chat, "chat_location");
        assertTrue(ChatJobs.texts(chat).toString(), ChatJobs.texts(chat).contains("武林广场"));
        // Reading the latest message from the receiver's side (account 3) shows that the location
        // crossed the IM server. Its content must carry both the chosen place and the latitude.
        YWConversation bobs = ImServer.core(ImChatTest.imAccount(3), "").getConversationService().getConversationByUserId(ImChatTest.imAccount(2));
        String content = bobs.getLastestMessage().getMessageBody().getContent();
        assertTrue(content, content.contains("武林广场") && content.contains("30.2741"));
    }

    @Test
    public void atAMemberMentionsHimInTheGroup() {
        Activity chat = GroupChatTest.openGroupChat("alice", "alice123");
        EditText input = (EditText) chat.findViewById(R.id.chat_input_frame);
        UserActions.type(input, "@");
        // Typing "@" and then putting the cursor after it is what makes the chat start the member
        // picker for a result.
        input.setSelection(1);
        Intent at = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity members = ChatJobs.open(at);
        UserActions.picture(members, "at_member");
        ListView list = (ListView) members.findViewById(R.id.listview);
        assertEquals(Arrays.asList(Arrays.asList("站长 (群主)"), Arrays.asList("爱丽丝")), ChatJobs.rows(list));
        // Row 0 is the owner, so the result puts "@站长 " with a trailing space into the input.
        ChatJobs.tapInRow(list, 0, R.id.fans_item);
        shadowOf(chat).receiveResult(at, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        StartApp.run(500);
        assertEquals("@站长 ", UserActions.text(input));
        // UserActions.type replaces the whole text, so the current text is read and the message
        // appended to it to keep the mention.
        UserActions.type(input, UserActions.text(input) + "今晚开会");
        UserActions.tap(chat, R.id.chat_bottom_send);
        StartApp.run(1000);
        assertTrue(ChatJobs.texts(chat).toString(), ChatJobs.texts(chat).contains("@站长 今晚开会"));
        YWConversation admins = ImServer.core(ImChatTest.imAccount(1), "").getConversationService().getTribeConversation(100001);
        // On the owner's side (account 1), tribe 100001 must count exactly one unread message that
        // mentions him.
        assertEquals(1, admins.getUnreadAtMsgInConversation(ImChatTest.imAccount(1)).size());
        assertEquals("@站长 今晚开会", admins.getLastestMessage().getContent());
    }

    /** Delivers a push as Umeng hands it to the app's push service. */
    static void push(String title, String link, int addToHistory) {
        // The intent carries one "body" extra holding a JSON string
        // {"body":{title,text,extra:{link,addToHistory}}}. onMessage is called directly on a
        // service built by Robolectric, with no real push delivery involved. The same title is
        // used as the text.
        JSONObject extra = new JSONObject().fluentPut("link", link).fluentPut("addToHistory", addToHistory);
        JSONObject body = new JSONObject().fluentPut("title", title).fluentPut("text", title).fluentPut("extra", extra);
        Intent it = new Intent().putExtra("body", new JSONObject().fluentPut("body", body).toJSONString());
        Robolectric.buildService(MyPushIntentService.class).create().get().onMessage(RuntimeEnvironment.getApplication(), it);
    }

    @Test
    public void pushesKeptForHistoryAreListedOpenedAndDeleted() {
        Activity home = ChatJobs.login("alice", "alice123");
        push("周末骑行报名开始", "https://app.sample-host.example/mag/info/v1/info/view?id=1", 1);
        // addToHistory 0 marks this push as one that must not appear in the records; the two
        // pushes sent with 1 must.
        push("不留记录的推送", "https://app.sample-host.example/mag/info/v1/info/view?id=2", 0);
        push("新版本上线", "https://app.sample-host.example/mag/info/v1/info/view?id=3", 1);
        Activity notify = ChatJobs.go(home, "magapp://systemNotify");
        UserActions.tapText(notify, "推送记录");
        Activity records = next(notify);
        UserActions.picture(records, "push_records");
        ListView list = (ListView) records.findViewById(R.id.listview);
        String shown = ChatJobs.rows(list).toString();
        assertEquals(shown, 2, ChatJobs.rows(list).size());
        assertTrue(shown, shown.contains("周末骑行报名开始") && shown.contains("新版本上线") && !shown.contains("不留记录的推送"));

        UserActions.tapText(records, "新版本上线");
        // Tapping a record starts the link's screen; its extras must carry the link of the third
        // push, the one with id=3.
        Intent opened = shadowOf(records).getNextStartedActivity();
        assertTrue(String.valueOf(opened.getExtras()), String.valueOf(opened.getExtras()).contains("view?id=3"));
        // The long press opens a delete confirmation; once it is accepted one row is left, and its
        // first text is the cycling push.
        UserActions.longPress(UserActions.withText(records.getWindow().getDecorView(), "新版本上线"));
        confirmDialog();
        assertEquals(Arrays.asList("周末骑行报名开始"), ChatJobs.rows(list).get(0).subList(0, 1));
        assertEquals(1, ChatJobs.rows(list).size());
    }

    @Test
    public void topGroupStaysFirstAndItsNotificationsCanBeTurnedOff() {
        IndexTabActivity tabs = ContactsTest.messageTab();
        ImChatTest.imLoggedIn();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        YWIMCore admin = ConversationTest.imUser(1, "站长");
        admin.getConversationService().getConversationCreater().createTribeConversation(100001)
                .getMessageSender().sendMessage(YWMessageChannel.createTextMessage("今晚开会"), 10, null);
        StartApp.run(300);
        assertNotNull(shadowOf(notifications).getNotification(100001));
        YWConversation withBob = ConversationTest.imUser(3, "鲍勃").getConversationService().getConversationCreater()
                .createConversationIfNotExist(ImChatTest.imAccount(2));
        withBob.getMessageSender().sendMessage(YWMessageChannel.createTextMessage("在吗"), 10, null);
        StartApp.run(300);

        // The list is found by scanning the tab's fragments and stays null if no
        // ConversationFragment is attached.
        ListView list = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) {
                list = (ListView) f.getView().findViewById(R.id.list);
            }
        }
        // Row 1 must be the group, because its detail screen offers the group's top and notify
        // switches. This shows that before topping, Bob's later message sits above it.
        ChatJobs.tapRow(list, 1);
        Activity chat = next(tabs);
        UserActions.tap(chat, R.id.navi_action);
        Activity detail = next(chat);
        UserActions.tap(detail, R.id.group_top_chat);
        UserActions.tap(detail, R.id.group_notify_tb);
        UserActions.picture(detail, "group_detail_switches");
        // Closing the screens and cancelling every notification means that anything found
        // afterwards comes only from the second round of messages.
        ChatJobs.closeAll();
        notifications.cancelAll();

        admin.getConversationService().getConversationCreater().createTribeConversation(100001)
                .getMessageSender().sendMessage(YWMessageChannel.createTextMessage("改到明晚"), 10, null);
        // Bob writes after the group, yet with the group topped its row must stay first. With
        // notifications turned off, no notification is posted for tribe 100001.
        withBob.getMessageSender().sendMessage(YWMessageChannel.createTextMessage("还在吗"), 10, null);
        StartApp.run(500);
        assertNull(shadowOf(notifications).getNotification(100001));
        UserActions.picture(tabs, "conversations_top");
        List<List<String>> rows = ChatJobs.rows(list);
        assertTrue(rows.toString(), rows.get(0).contains("社区交流群") && rows.get(1).contains("鲍勃"));
    }
}
