package net.duohuo.magappx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import net.duohuo.magappx.chat.activity.SendApplyActivity;
import net.duohuo.magappx.media.Device;
import net.duohuo.magappx.media.PictureTest;
import net.duohuo.magappx.media.Screens;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Creating a chat group and the list of the user's groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    @After
    public void tearDown() {
        ChatJobs.closeAll();
    }

    @Test
    public void createdGroupWaitsForReviewAndShowsInTheGroupList() {
        Activity home = Screens.start();
        Device.photo("group.jpg", 300, 300, 0xff339966);
        StartApp.login(home, "alice", "alice123");
        // createMax and groupsCount from the link fill the limit line, so 3 and 0 give
        // 您一共可以创建3个群组，当前已创建0个.
        Activity create = ChatJobs.go(home, "magapp://createGroup?createMax=3&groupsCount=0");
        UserActions.picture(create, "group_create");
        assertTrue(ChatJobs.texts(create).toString(), ChatJobs.texts(create).contains("您一共可以创建3个群组，当前已创建0个"));
        UserActions.type(create, R.id.et_group_name, "骑行俱乐部");
        UserActions.type(create, R.id.et_introduce, "周末骑车");
        // Picks and crops the photo made by Device.photo above, and the upload's aid later shows
        // up as the group's pic_aid.
        PictureTest.pickAndCrop(create, 0, 1);
        UserActions.tap(create, R.id.join);
        StartApp.run(1500);

        // Creating the group starts SendApplyActivity and closes the create screen. The new group
        // is the last of three entries and is owned by alice's id 2.
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(StandInServer.state().getJSONArray("chat_groups").toString(), 3, StandInServer.state().getJSONArray("chat_groups").size());
        assertEquals(SendApplyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(create.isFinishing());
        JSONArray groups = StandInServer.state().getJSONArray("chat_groups");
        JSONObject group = groups.getJSONObject(groups.size() - 1);
        assertEquals("骑行俱乐部", group.getString("groupname"));
        assertEquals("周末骑车", group.getString("des"));
        assertEquals(StandInServer.state().getJSONArray("attachments").getJSONObject(0).getString("aid"), group.getString("pic_aid"));
        assertEquals(2, group.getIntValue("owner"));

        Activity list = ChatJobs.go(home, "magapp://groupChatlist");
        UserActions.picture(list, "group_list");
        // The group list shows the new group first, ahead of 社区交流群.
        List<List<String>> rows = ChatJobs.rows((ListView) list.findViewById(R.id.listview));
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0).contains("骑行俱乐部"));
        assertTrue(rows.get(1).contains("社区交流群"));
    }

    @Test
    public void groupWithoutNameIsNotCreated() {
        Activity home = ChatJobs.login("alice", "alice123");
        Activity create = ChatJobs.go(home, "magapp://createGroup?createMax=3&groupsCount=0");
        // Tapping join with an empty name gives the 群名称不可为空 toast, starts no screen and keeps two
        // groups.
        UserActions.tap(create, R.id.join);
        StartApp.run(1000);
        assertEquals("群名称不可为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
        assertEquals(2, StandInServer.state().getJSONArray("chat_groups").size());
    }

    @Test
    public void tappingAJoinedGroupOpensItsChat() {
        Activity home = ChatJobs.login("alice", "alice123");
        Activity list = ChatJobs.go(home, "magapp://groupChatlist");
        ListView lv = (ListView) list.findViewById(R.id.listview);
        // Row 0 for alice is 社区交流群, and its row opens ChatView with tribe id 100001 as id and the
        // group flag set.
        ChatJobs.tapInRow(lv, 0, R.id.group_list_layout);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChatView.class.getName(), next.getComponent().getClassName());
        assertEquals("100001", next.getStringExtra("id"));
        assertTrue(next.getBooleanExtra("group", false));
    }
}
