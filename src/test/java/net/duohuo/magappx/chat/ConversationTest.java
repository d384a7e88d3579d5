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

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.chat.fragment.ConversationFragment;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.openimui.chat.ChatView;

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

    @Test
    public void messageTabListsConversationsWithUnreadCounts() {
        AppPreference preference = Ioc.get(AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        IndexTabActivity tabs = (IndexTabActivity) screens.get(screens.size() - 1);
        StartApp.login(tabs, "alice", "alice123");
        ImChatTest.imLoggedIn();
        imUser(3, "鲍勃").getConversationService().getConversationCreater().createConversationIfNotExist(ImChatTest.imAccount(2))
                .getMessageSender().sendMessage(YWMessageChannel.createTextMessage("在吗"), 10, null);
        StartApp.run(200);
        imUser(1, "站长").getConversationService().getConversationCreater().createTribeConversation(100001)
                .getMessageSender().sendMessage(YWMessageChannel.createTextMessage("今晚开会"), 10, null);
        StartApp.run(200);

        UserActions.tapText(tabs, "消息");
        StartApp.run(1000);
        ConversationFragment fragment = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) {
                fragment = (ConversationFragment) f;
            }
        }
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
