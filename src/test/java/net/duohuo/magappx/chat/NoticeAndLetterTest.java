package net.duohuo.magappx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.chat.activity.LetterChatActivity;
import net.duohuo.magappx.chat.activity.OnSiteLetterActivity;
import net.duohuo.magappx.chat.activity.SystemNotifyActivity;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** System notices and site letters. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndLetterTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    static Intent intent(Class<?> screen) {
        // Builds a plain explicit intent for screens opened without a link or extras.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @After
    public void tearDown() {
        ChatJobs.closeAll();
    }

    @Test
    public void systemNoticeListShowsTheNoticesForTheUser() {
        ChatJobs.login("alice", "alice123");
        Activity notices = ChatJobs.open(intent(SystemNotifyActivity.class));
        UserActions.picture(notices, "system_notices");
        ListView list = (ListView) notices.findViewById(R.id.listview);
        List<List<String>> rows = ChatJobs.rows(list);
        // alice sees two notices, including 你的帖子被设为精华, which bob does not see in the next test.
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.toString().contains("社区公约已更新"));
        assertTrue(rows.toString(), rows.toString().contains("你的帖子被设为精华"));
        // alice has an unread letter from admin: the letter entry shows its dot
        assertTrue(UserActions.onScreen(notices.findViewById(R.id.tv_on_site_unread)));
    }

    @Test
    public void noticesOfOthersAreNotShown() {
        ChatJobs.login("bob", "bob123");
        Activity notices = ChatJobs.open(intent(SystemNotifyActivity.class));
        List<List<String>> rows = ChatJobs.rows((ListView) notices.findViewById(R.id.listview));
        // bob sees a single notice, and the one meant for alice is not among his rows.
        assertEquals(rows.toString(), 1, rows.size());
        assertFalse(rows.toString().contains("你的帖子被设为精华"));
    }

    @Test
    public void sendingASiteLetterShowsInTheChatAndInTheOtherSidesLetterList() {
        Activity home = ChatJobs.login("bob", "bob123");
        // The link passes the receiver's name and uid, and uid 2 is alice.
        Activity chat = ChatJobs.go(home, "magapp://letterChat?name=爱丽丝&uid=2");
        UserActions.picture(chat, "letter_chat");
        UserActions.type(chat, R.id.mail_chat_et, "周末一起骑车吗");
        UserActions.tap(chat, R.id.chat_bottom_send);
        StartApp.run(2000);
        // The sent letter shows in the chat list and is stored last in chat_letters, from 3 (bob)
        // to 2 (alice).
        assertTrue(ChatJobs.rows((ListView) chat.findViewById(R.id.mail_chat_lv)).toString().contains("周末一起骑车吗"));
        JSONArray letters = StandInServer.state().getJSONArray("chat_letters");
        JSONObject last = letters.getJSONObject(letters.size() - 1);
        assertEquals(3, last.getIntValue("from"));
        assertEquals(2, last.getIntValue("to"));
        // bob's chat is closed before the test switches users to alice.
        chat.finish();

        ChatJobs.login("alice", "alice123");
        Activity letterList = ChatJobs.open(intent(OnSiteLetterActivity.class));
        List<List<String>> rows = ChatJobs.rows((ListView) letterList.findViewById(R.id.listview));
        UserActions.picture(letterList, "site_letters");
        // alice's list has two rows: bob's new letter on top and the seeded letter from 站长 below.
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).contains("鲍勃"));
        assertTrue(rows.get(0).toString(), rows.get(0).contains("周末一起骑车吗"));
        assertTrue(rows.get(1).toString(), rows.get(1).contains("站长"));
    }

    @Test
    public void tappingALetterEntryOpensTheLetterChat() {
        ChatJobs.login("alice", "alice123");
        Activity letterList = ChatJobs.open(intent(OnSiteLetterActivity.class));
        ListView list = (ListView) letterList.findViewById(R.id.listview);
        // With no new letter sent, row 0 is the letter from 站长. Tapping it starts
        // LetterChatActivity, which is then opened from that same intent.
        ChatJobs.tapRow(list, 0);
        Intent next = shadowOf(letterList).getNextStartedActivity();
        assertEquals(LetterChatActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = ChatJobs.open(next);
        assertTrue(ChatJobs.texts(chat).toString(), ChatJobs.texts(chat).contains("站长"));
        assertTrue(ChatJobs.rows((ListView) chat.findViewById(R.id.mail_chat_lv)).toString().contains("你好，欢迎加入社区"));
        // reading the letters marks them read
        assertTrue(StandInServer.state().getJSONArray("chat_letters").getJSONObject(0).getBooleanValue("read"));
    }
}
