package net.duohuo.magappx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.standin.ImServer;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Chatting with a user through the IM. The site's IM key (R.string.im_appkey) is empty, so UserApi.loginChat skips
 * the IM; the test logs the IM in as UserApi.loginChat does once a key is set: account app_code + user id, the chat
 * token from the login as password, through AlichatHelper.initImCore/chatLogin (with the key resource as it is).
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
        ImServer.reset();
    }

    static String imAccount(int userId) {
        return RuntimeEnvironment.getApplication().getString(R.string.app_code) + userId;
    }

    /** What UserApi.loginChat does with a key set. */
    static void loginIm() {
        UserPreference preference = Ioc.get(UserPreference.class);
        String account = imAccount(preference.getUserId());
        String appKey = RuntimeEnvironment.getApplication().getString(R.string.im_appkey);
        final boolean[] done = {false};
        AlichatHelper.getInstance().initImCore(account, appKey);
        AlichatHelper.getInstance().chatLogin(account, preference.getChatToken(), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                done[0] = true;
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int code, String info) {
            }
        });
        StartApp.run(200);
        assertTrue("IM login", done[0]);
    }

    static Intent chatWith(String id, String name) {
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
        loginIm();
        Activity chat = ChatJobs.open(chatWith(imAccount(3), "鲍勃"));
        assertTrue(ChatJobs.texts(chat).contains("鲍勃"));
        ((EditText) chat.findViewById(R.id.chat_input_frame)).setText("晚上好");
        chat.findViewById(R.id.chat_bottom_send).performClick();
        StartApp.run(1000);

        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chat_main_recyclerView);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertTrue(ChatJobs.texts(chat).toString(), ChatJobs.texts(chat).contains("晚上好"));

        YWConversation mine = AlichatHelper.getInstance().getImCore().getConversationService().getConversationByUserId(imAccount(3));
        assertEquals("晚上好", mine.getLastestMessage().getContent());
        YWConversation bobs = ImServer.core(imAccount(3), "").getConversationService().getConversationByUserId(imAccount(2));
        assertEquals("晚上好", bobs.getLastestMessage().getContent());
        assertEquals(imAccount(2), bobs.getLastestMessage().getAuthorUserId());
        assertEquals(1, bobs.getUnreadCount());
    }

    @Test
    public void openingAChatShowsEarlierMessagesAndMarksThemRead() {
        // bob wrote to alice while she was away
        ImServer.register(imAccount(3), "pw");
        com.alibaba.mobileim.YWIMCore bob = ImServer.core(imAccount(3), "");
        bob.getLoginService().login(com.alibaba.mobileim.YWLoginParam.createLoginParam(imAccount(3), "pw"), null);
        StartApp.run(100);
        bob.getConversationService().getConversationCreater().createConversationIfNotExist(imAccount(2)).getMessageSender()
                .sendMessage(com.alibaba.mobileim.conversation.YWMessageChannel.createTextMessage("在吗"), 10, null);
        StartApp.run(200);

        ChatJobs.login("alice", "alice123");
        loginIm();
        assertEquals(1, AlichatHelper.getInstance().getImCore().getConversationService().getAllUnreadCount());
        Activity chat = ChatJobs.open(chatWith(imAccount(3), "鲍勃"));
        assertTrue(ChatJobs.texts(chat).toString(), ChatJobs.texts(chat).contains("在吗"));
        assertEquals(0, AlichatHelper.getInstance().getImCore().getConversationService().getAllUnreadCount());
    }
}
