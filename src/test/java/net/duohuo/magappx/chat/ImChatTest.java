package net.duohuo.magappx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.standin.ImServer;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.ChatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Chatting with a user through the IM. Logging in through the app (UserApi.login) logs into the IM too
 * (UserApi.loginChat: account app_code + user id, the chat token from the login as password).
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    @Before
    public void setUp() {
        ChatJobs.fresh();
    }

    static String imAccount(int userId) {
        // An IM account is the app_code string followed by the user id, so user 3 becomes app_code
        // with 3 appended.
        return RuntimeEnvironment.getApplication().getString(R.string.app_code) + userId;
    }

    /** The app's own login (UserApi.login, then UserApi.loginChat) has logged the user into the IM as well. */
    static void imLoggedIn() {
        // The app login is given 200 ms of run time before the IM login state and the helper's
        // core are checked.
        StartApp.run(200);
        String account = imAccount(Ioc.get(UserPreference.class).getUserId());
        assertTrue("IM login of " + account, ImServer.isLoggedIn(account));
        assertTrue(AlichatHelper.getInstance().getImCore() != null);
    }

    static Intent chatWith(String id, String name) {
        // ChatView takes the peer's IM account as id and the title shown as name.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ChatView.class);
        it.putExtra("id", id);
        it.putExtra("name", name);
        return it;
    }

    @After
    public void tearDown() {
        ChatJobs.closeAll();
    }

    @Test
    public void sentMessageLandsInBothConversations() {
        ChatJobs.login("alice", "alice123");
        imLoggedIn();
        Activity chat = ChatJobs.open(chatWith(imAccount(3), "鲍勃"));
        assertTrue(ChatJobs.texts(chat).contains("鲍勃"));
        UserActions.type(chat, R.id.chat_input_frame, "晚上好");
        UserActions.tap(chat, R.id.chat_bottom_send);
        StartApp.run(1000);
        UserActions.picture(chat, "chat");

        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chat_main_recyclerView);
        // One send gives exactly one message row, and the text appears on screen.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertTrue(ChatJobs.texts(chat).toString(), ChatJobs.texts(chat).contains("晚上好"));

        YWConversation mine = AlichatHelper.getInstance().getImCore().getConversationService().getConversationByUserId(imAccount(3));
        assertEquals("晚上好", mine.getLastestMessage().getContent());
        // On bob's side the message comes from alice's account imAccount(2) and counts as one
        // unread message.
        YWConversation bobs = ImServer.core(imAccount(3), "").getConversationService().getConversationByUserId(imAccount(2));
        assertEquals("晚上好", bobs.getLastestMessage().getContent());
        assertEquals(imAccount(2), bobs.getLastestMessage().getAuthorUserId());
        assertEquals(1, bobs.getUnreadCount());
    }

    @Test
    public void openingAChatShowsEarlierMessagesAndMarksThemRead() {
        // bob wrote to alice while she was away
        ImServer.register(imAccount(3), "pw");
        // bob logs in through his own core and sends 在吗 before alice logs in, so the message is
        // waiting for her.
        com.alibaba.mobileim.YWIMCore bob = ImServer.core(imAccount(3), "");
        bob.getLoginService().login(com.alibaba.mobileim.YWLoginParam.createLoginParam(imAccount(3), "pw"), null);
        StartApp.run(100);
        bob.getConversationService().getConversationCreater().createConversationIfNotExist(imAccount(2)).getMessageSender()
                .sendMessage(com.alibaba.mobileim.conversation.YWMessageChannel.createTextMessage("在吗"), 10, null);
        StartApp.run(200);

        ChatJobs.login("alice", "alice123");
        imLoggedIn();
        // alice has one unread message before opening the chat. Opening it shows 在吗 and brings the
        // unread count to 0.
        assertEquals(1, AlichatHelper.getInstance().getImCore().getConversationService().getAllUnreadCount());
        Activity chat = ChatJobs.open(chatWith(imAccount(3), "鲍勃"));
        assertTrue(ChatJobs.texts(chat).toString(), ChatJobs.texts(chat).contains("在吗"));
        assertEquals(0, AlichatHelper.getInstance().getImCore().getConversationService().getAllUnreadCount());
    }
}
