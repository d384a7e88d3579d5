package net.duohuo.magappx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.standin.ImServer;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.chat.fragment.ConversationFragment;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 消息 tab: the user's IM conversations, latest first, with their unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Before
    public void setUp() {
        ChatJobs.fresh();
    }

    @After
    public void tearDown() {
        ChatJobs.closeAll();
        for (String key : new String[]{"location.lat", "location.lng", "location.address", "location.pois"}) {
            System.clearProperty(key);
        }
    }

    /** Another user of the IM, logged in, as his app would be. */
    static YWIMCore imUser(int userId, String nick) {
        String account = ImChatTest.imAccount(userId);
        ImServer.register(account, "pw");
        ImServer.setProfile(account, nick, "");
        YWIMCore core = ImServer.core(account, "");
        core.getLoginService().login(YWLoginParam.createLoginParam(account, "pw"), null);
        StartApp.run(100);
        return core;
    }

    static ConversationFragment fragment(IndexTabActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) {
                return (ConversationFragment) f;
            }
        }
        throw new AssertionError("no 消息 tab");
    }

    @Test
    public void rowsNameALocationAndARedPacketByTheirKind() {
        System.setProperty("location.lat", "31.2400");
        System.setProperty("location.lng", "121.4900");
        System.setProperty("location.address", "上海市黄浦区");
        System.setProperty("location.pois", "外滩|豫园");
        IndexTabActivity tabs = ContactsTest.messageTab();
        ImChatTest.imLoggedIn();
        UserActions.tapText(tabs, "首页");
        Activity chat = ChatJobs.open(ImChatTest.chatWith(ImChatTest.imAccount(3), "鲍勃"));
        UserActions.tap(chat, R.id.chat_more);
        UserActions.tapText(chat, "位置");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity map = ChatJobs.open(pick);
        UserActions.tapText(map, "豫园");
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        StartApp.run(1000);

        chat = ChatJobs.open(ImChatTest.chatWith(ImChatTest.imAccount(1), "站长"));
        UserActions.tap(chat, R.id.chat_more);
        UserActions.tapText(chat, "红包");
        Intent red = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity send = ChatJobs.open(red);
        UserActions.type(send, R.id.money, "3");
        UserActions.tap(send, R.id.to_pay);
        StartApp.run(1000);
        UserActions.tap(ChatJobs.popup().getContentView().findViewById(R.id.mag_wallet));
        UserActions.tap(ChatJobs.popup().getContentView().findViewById(R.id.to_pay));
        StartApp.run(1000);
        shadowOf(chat).receiveResult(red, Activity.RESULT_OK, shadowOf(send).getResultIntent());
        StartApp.run(1000);

        UserActions.tapText(tabs, "消息");
        StartApp.run(500);
        UserActions.picture(tabs, "conversation_kinds");
        List<List<String>> rows = ChatJobs.rows((android.widget.ListView) fragment(tabs).getView().findViewById(R.id.list));
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).containsAll(java.util.Arrays.asList("站长", "[红包]")));
        assertTrue(rows.toString(), rows.get(1).containsAll(java.util.Arrays.asList("鲍勃", "[位置]")));
        com.alibaba.fastjson.JSONArray packets = StandInServer.state().getJSONArray("red_packets");
        com.alibaba.fastjson.JSONObject packet = packets.getJSONObject(packets.size() - 1);
        assertTrue(packet.toString(), packet.getIntValue("user_id") == 2 && packet.getBooleanValue("paid"));
    }

    @Test
    public void messageTabListsConversationsWithUnreadCounts() {
        IndexTabActivity tabs = StartApp.startLoggedIn("alice", "alice123");
        ImChatTest.imLoggedIn();
        imUser(3, "鲍勃").getConversationService().getConversationCreater().createConversationIfNotExist(ImChatTest.imAccount(2))
                .getMessageSender().sendMessage(YWMessageChannel.createTextMessage("在吗"), 10, null);
        StartApp.run(200);
        imUser(1, "站长").getConversationService().getConversationCreater().createTribeConversation(100001)
                .getMessageSender().sendMessage(YWMessageChannel.createTextMessage("今晚开会"), 10, null);
        StartApp.run(200);

        UserActions.tapText(tabs, "消息");
        StartApp.run(1000);
        ConversationFragment fragment = fragment(tabs);
        android.widget.ListView list = (android.widget.ListView) fragment.getView().findViewById(R.id.list);
        List<List<String>> rows = ChatJobs.rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(java.util.Arrays.asList("社区交流群", "今晚开会", "1")));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(java.util.Arrays.asList("鲍勃", "在吗", "1")));
        assertEquals(2, fragment.getUnreadMsgCountTotal());

        UserActions.picture(tabs, "conversations");
        ChatJobs.tapRow(list, 1);
        Intent chat = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ChatView.class.getName(), chat.getComponent().getClassName());
        assertEquals(ImChatTest.imAccount(3), chat.getStringExtra("id"));
        assertEquals("鲍勃", chat.getStringExtra("name"));
    }
}
