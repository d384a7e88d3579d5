package net.duohuo.magappx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** System reminds, the community assistant and the people near by. */
@RunWith(RobolectricTestRunner.class)
public class RemindAssistantNearbyTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    @After
    public void tearDown() {
        ChatJobs.closeAll();
        // System properties are shared across the JVM, so the position set by the nearby test is
        // cleared to keep it from reaching later tests.
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    /**
     * Scans the named state array for the entry with the given id. A missing id fails the test
     * with the key and id in the message, e.g. byId("chat_reminds", 9) fails with "chat_reminds
     * 9".
     */
    private static JSONObject byId(String key, int id) {
        JSONArray all = StandInServer.state().getJSONArray(key);
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("id") == id) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError(key + " " + id);
    }

    @Test
    public void systemRemindsListTheUsersRemindsAndReadThem() {
        Activity home = ChatJobs.login("alice", "alice123");
        Activity reminds = ChatJobs.go(home, "magapp://systemRemind");
        UserActions.picture(reminds, "system_reminds");
        List<List<String>> rows = ChatJobs.rows((ListView) reminds.findViewById(R.id.listview));
        // Only one remind is listed for alice. Opening the list marks remind 1 read, while remind
        // 2, not listed for her, stays unread.
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).contains("鲍勃 回复了你的帖子"));
        assertTrue(byId("chat_reminds", 1).getBooleanValue("read"));
        assertFalse(byId("chat_reminds", 2).getBooleanValue("read"));
    }

    @Test
    public void assistantShowsItsMessagesAndTakesTheUsersOwn() {
        Activity home = ChatJobs.login("alice", "alice123");
        // id=1 and isServiceChat=1 open the assistant chat. Of the seeded messages only the
        // welcome and alice's own notice show, not bob's.
        Activity assistant = ChatJobs.go(home, "magapp://assistant?id=1&isServiceChat=1");
        UserActions.picture(assistant, "assistant");
        RecyclerView messages = (RecyclerView) assistant.findViewById(R.id.chat_main_recyclerView);
        assertEquals(2, messages.getAdapter().getItemCount());
        List<String> texts = ChatJobs.items(messages);
        assertTrue(texts.toString(), texts.contains("欢迎使用社区助手"));
        assertTrue(texts.contains("爱丽丝，你的认证已通过"));
        assertFalse(texts.contains("鲍勃，你的认证未通过"));

        UserActions.type(assistant, R.id.mail_chat_et, "怎么发帖？");
        UserActions.tap(assistant, R.id.chat_bottom_send);
        StartApp.run(1000);
        // Sending adds a third item and stores the message last in chat_service_msgs with alice's
        // user_id 2.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertTrue(ChatJobs.items(messages).contains("怎么发帖？"));
        JSONArray msgs = StandInServer.state().getJSONArray("chat_service_msgs");
        JSONObject sent = msgs.getJSONObject(msgs.size() - 1);
        assertEquals("怎么发帖？", sent.getString("message"));
        assertEquals(2, sent.getIntValue("user_id"));
    }

    @Test
    public void nearByListsTheUsersAroundThePhonesPosition() {
        // The position comes from these properties, and both location permissions are granted so
        // the screen may use it.
        System.setProperty("location.lat", "30.2741");
        System.setProperty("location.lng", "120.1551");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        Activity home = ChatJobs.login("alice", "alice123");
        Activity nearby = ChatJobs.go(home, "magapp://nearby");
        UserActions.picture(nearby, "nearby");
        List<List<String>> rows = ChatJobs.rows((ListView) nearby.findViewById(R.id.near_by_lv));
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("站长"));
        assertTrue(rows.get(1).contains("鲍勃"));
        // Opening the nearby screen also stores alice's position in chat_locations under her id
        // "2".
        JSONObject mine = StandInServer.state().getJSONObject("chat_locations").getJSONObject("2");
        assertEquals(30.2741, mine.getDoubleValue("lat"), 1e-6);
    }

    @Test
    public void nearByWithoutThePositionSaysSoOnItsTabs() {
        // No position is set and no location permission is granted in this test.
        Activity home = ChatJobs.login("alice", "alice123");
        Activity nearby = ChatJobs.go(home, "magapp://nearby");
        UserActions.tap(nearby, R.id.nearby_dynamic);
        assertEquals("位置权限已被禁止", ShadowToast.getTextOfLatestToast());
        // The toast is cleared so the second assertion sees a toast from the people tab, not the
        // one left by the dynamic tab.
        ShadowToast.reset();
        UserActions.tap(nearby, R.id.nearby_people);
        assertEquals("位置权限已被禁止", ShadowToast.getTextOfLatestToast());
        assertFalse(nearby.isFinishing());
    }
}
