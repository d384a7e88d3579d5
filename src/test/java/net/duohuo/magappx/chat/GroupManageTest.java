package net.duohuo.magappx.chat;

import static net.duohuo.magappx.chat.GroupChatTest.confirmDialog;
import static net.duohuo.magappx.chat.GroupChatTest.group;
import static net.duohuo.magappx.chat.GroupChatTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.standin.ImServer;

import java.util.Arrays;
import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.media.Device;
import net.duohuo.magappx.media.PictureTest;
import net.duohuo.magappx.media.Screens;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Managing the group 社区交流群 (admin owns it, alice is in it) from its detail screen: join approval, managers, muted
 * members, removing and reporting, editing, quitting and dismissing; and a user's own group still under review.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {

    @Before
    public void setUp() {
        ChatJobs.fresh();
    }

    @After
    public void tearDown() {
        ChatJobs.closeAll();
    }

    /** The group's detail screen, from its chat's navigator button, as the given user sees it. */
    static Activity detail(String account, String password) {
        Activity chat = GroupChatTest.openGroupChat(account, password);
        // The navigator button of the group chat leads to the detail screen, and next returns the
        // activity that this tap started.
        UserActions.tap(chat, R.id.navi_action);
        return next(chat);
    }

    @Test
    public void ownerSwitchesApprovalOffAndEditsTheGroup() {
        // One tap of apply_toggle leaves need_audit at "-1" on the server, which the test name
        // takes to mean approval is switched off.
        Activity manage = open(detail("admin", "admin123"), R.id.group_manage);
        UserActions.picture(manage, "group_manage");
        UserActions.tap(manage, R.id.apply_toggle);
        StartApp.run(1000);
        assertEquals("-1", group().getString("need_audit"));

        Activity edit = open(manage, R.id.update);
        UserActions.picture(edit, "group_edit");
        assertEquals("社区交流群", UserActions.text(edit, R.id.group_name));
        // Submitting before any field has changed only brings the 内容无变化 toast.
        UserActions.tap(edit, R.id.submit);
        assertEquals("内容无变化", ShadowToast.getTextOfLatestToast());
        UserActions.type(edit, R.id.group_des, "周末骑车，平日跑步");
        // The same submit button was tapped just above, so clicks are rearmed before it is tapped
        // again.
        ChatJobs.rearmClicks();
        UserActions.tap(edit, R.id.submit);
        StartApp.run(1000);
        assertTrue(edit.isFinishing());
        // An accepted edit does not change the live group: the new description waits under audit
        // while des keeps 大家一起聊.
        assertEquals("周末骑车，平日跑步", group().getJSONObject("audit").getString("des"));
        assertEquals("大家一起聊", group().getString("des"));
    }

    @Test
    public void ownerAddsAndRemovesAManager() {
        Activity manage = open(detail("admin", "admin123"), R.id.group_manage);
        Activity managers = open(manage, R.id.manage);
        // Before any change, the list shows the 站长 heading and a manager count of 0 out of 10.
        assertTrue(ChatJobs.texts(managers).toString(), ChatJobs.texts(managers).containsAll(Arrays.asList("站长", "管理员（0/10)")));
        UserActions.tapText(managers, "添加管理员");
        Activity add = next(managers);
        ListView members = (ListView) add.findViewById(R.id.listview);
        // Row 1 of the add screen is alice. Tapping it closes the add screen and stores her id 2
        // as the only manager.
        assertTrue(ChatJobs.rows(members).get(1).contains("爱丽丝"));
        ChatJobs.tapInRow(members, 1, R.id.item);
        StartApp.run(1000);
        assertTrue(add.isFinishing());
        assertEquals(JSONArray.parseArray("[2]"), group().getJSONArray("managers"));

        // Back on the managers screen, which is still open, the list now holds only alice and the
        // count reads 1/10.
        ListView list = (ListView) managers.findViewById(R.id.listview);
        UserActions.picture(managers, "group_managers");
        assertEquals(Arrays.asList(Arrays.asList("爱丽丝")), ChatJobs.rows(list));
        assertTrue(ChatJobs.texts(managers).contains("管理员（1/10)"));
        // The cancel button sits in the row's swipe menu, so the row is swiped open first.
        // Cancelling empties both the server's managers and the list.
        ChatJobs.swipeOpen(ChatJobs.row(list, 0).findViewById(R.id.swipe_menu_layout));
        ChatJobs.tapInRow(list, 0, R.id.cancel);
        StartApp.run(1000);
        assertEquals(0, group().getJSONArray("managers").size());
        assertEquals(0, ChatJobs.rows(list).size());
    }

    @Test
    public void ownerMutesUnmutesAndRemovesAMember() {
        Activity members = open(detail("admin", "admin123"), R.id.group_member_layout);
        ListView list = (ListView) members.findViewById(R.id.listview);
        // Row 1 of the member list is alice, and muting her needs a confirmation before her id 2
        // appears under blocks.
        ChatJobs.swipeOpen(ChatJobs.row(list, 1).findViewById(R.id.swipe_menu_layout));
        UserActions.picture(members, "group_member_menu");
        ChatJobs.tapInRow(list, 1, R.id.panel_addBlack);
        confirmDialog();
        assertEquals(JSONArray.parseArray("[2]"), group().getJSONArray("blocks"));

        // 小黑屋 lists the muted members, and its title carries their count, 1 here.
        UserActions.tapText(members, "小黑屋");
        Activity muted = next(members);
        UserActions.picture(muted, "group_black_list");
        ListView mutedList = (ListView) muted.findViewById(R.id.group_black_list_lv);
        assertTrue(ChatJobs.texts(muted).toString(), ChatJobs.texts(muted).contains("小黑屋(1)"));
        assertTrue(ChatJobs.rows(mutedList).get(0).contains("爱丽丝"));
        ChatJobs.swipeOpen(ChatJobs.row(mutedList, 0).findViewById(R.id.swipe_menu_layout));
        // The same panel_addBlack button in the muted list unmutes, after which blocks and the
        // muted list are both empty.
        ChatJobs.tapInRow(mutedList, 0, R.id.panel_addBlack);
        confirmDialog();
        assertEquals(0, group().getJSONArray("blocks").size());
        assertEquals(0, ChatJobs.rows(mutedList).size());

        // The member list opened at the start is reused. Removing alice leaves only the owner's id
        // 1 in members and one member in tribe 100001.
        ChatJobs.swipeOpen(ChatJobs.row(list, 1).findViewById(R.id.swipe_menu_layout));
        ChatJobs.tapInRow(list, 1, R.id.remove);
        confirmDialog();
        assertEquals(JSONArray.parseArray("[1]"), group().getJSONArray("members"));
        assertEquals(1, AlichatHelper.getInstance().getImCore().getTribeService().getTribe(100001).getMemberCount());
        assertEquals(1, ChatJobs.rows(list).size());
    }

    @Test
    public void aMutedMemberIsToldSoInTheChat() {
        // Admin mutes alice exactly as in the test above, and then alice opens the chat herself.
        Activity members = open(detail("admin", "admin123"), R.id.group_member_layout);
        ListView list = (ListView) members.findViewById(R.id.listview);
        ChatJobs.swipeOpen(ChatJobs.row(list, 1).findViewById(R.id.swipe_menu_layout));
        ChatJobs.tapInRow(list, 1, R.id.panel_addBlack);
        confirmDialog();
        Activity chat = GroupChatTest.openGroupChat("alice", "alice123");
        // The muted member's chat opens a dialog saying she was muted, and confirming it closes
        // the chat.
        assertTrue(UserActions.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("你已被管理员禁言"));
        GroupChatTest.confirmDialog();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void memberReportsTheGroup() {
        // alice reports as an ordinary member. The text typed into content becomes the report's
        // des, and the navigator text sends it.
        Activity report = open(detail("alice", "alice123"), R.id.group_report);
        UserActions.picture(report, "group_report");
        UserActions.type(report, R.id.content, "群里有广告");
        UserActions.tap(report, R.id.navi_action_text);
        StartApp.run(1000);
        // Index 0 of reports is read as this report. It carries type 10 and to_user_id "1", and
        // sending it closes the report screen.
        JSONObject sent = StandInServer.state().getJSONArray("reports").getJSONObject(0);
        assertEquals("群里有广告", sent.getString("des"));
        assertEquals(10, sent.getIntValue("type"));
        assertEquals("1", sent.getString("to_user_id"));
        assertTrue(report.isFinishing());
    }

    @Test
    public void memberQuitsAndOwnerDismisses() {
        Activity detail = detail("alice", "alice123");
        // For a member the dissolution_group button reads 退出群聊 and quits. Afterwards admin's own
        // IM core, reached through imAccount(1), counts one member in tribe 100001.
        assertTrue(ChatJobs.texts(detail).contains("退出群聊"));
        UserActions.tap(detail, R.id.dissolution_group);
        confirmDialog();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(JSONArray.parseArray("[1]"), group().getJSONArray("members"));
        assertEquals(1, ImServer.core(ImChatTest.imAccount(1), "").getTribeService().getTribe(100001).getMemberCount());

        // For the owner the same button reads 解散该群 and dismisses the group.
        Activity owners = detail("admin", "admin123");
        UserActions.picture(owners, "group_detail_owner");
        assertTrue(ChatJobs.texts(owners).contains("解散该群"));
        UserActions.tap(owners, R.id.dissolution_group);
        confirmDialog();
        assertEquals("解散成功", ShadowToast.getTextOfLatestToast());
        // After the dismissal group() yields 读书会 instead of 社区交流群, and tribe 100001 is gone from
        // the IM.
        assertEquals("读书会", group().getString("groupname"));
        assertNull(AlichatHelper.getInstance().getImCore().getTribeService().getTribe(100001));
    }

    @Test
    public void ownerRefusesAJoinApply() {
        GroupChatTest.bobApplies("我也想骑车");
        Activity applies = open(detail("admin", "admin123"), R.id.group_dispose);
        ListView list = (ListView) applies.findViewById(R.id.listview);
        // Refusing goes through tvDelete in the row's swipe menu. It removes the apply from the
        // server and from the list, and bob's id 3 stays out of members.
        ChatJobs.swipeOpen(ChatJobs.row(list, 0).findViewById(R.id.swipe_menu_layout));
        ChatJobs.tapInRow(list, 0, R.id.tvDelete);
        StartApp.run(1000);
        assertEquals(0, StandInServer.state().getJSONArray("chat_group_applies").size());
        assertEquals(0, ChatJobs.rows(list).size());
        assertFalse(group().getJSONArray("members").contains(3));
    }

    @Test
    public void ownGroupUnderReviewIsCheckedEditedAndCancelled() {
        Activity home = Screens.start();
        // alice creates 骑行俱乐部 with a generated photo, as GroupTest does, so she owns a group that
        // is still under review.
        Device.photo("group.jpg", 300, 300, 0xff339966);
        StartApp.login(home, "alice", "alice123");
        Activity create = ChatJobs.go(home, "magapp://createGroup?createMax=3&groupsCount=0");
        UserActions.type(create, R.id.et_group_name, "骑行俱乐部");
        PictureTest.pickAndCrop(create, 0, 1);
        UserActions.tap(create, R.id.join);
        StartApp.run(1000);
        // Two groups exist before this one, so index 2 is the new one. It is read again after the
        // edit, which shows the edit changes this very entry of the server state.
        JSONObject mine = StandInServer.state().getJSONArray("chat_groups").getJSONObject(2);

        Activity list = ChatJobs.go(home, "magapp://groupChatlist");
        // Tapping row 0, the new group, opens the check screen, where 编辑 leads to the edit form.
        ChatJobs.tapInRow((ListView) list.findViewById(R.id.listview), 0, R.id.group_list_layout);
        Activity check = next(list);
        UserActions.picture(check, "group_check");
        assertTrue(ChatJobs.texts(check).toString(), ChatJobs.texts(check).contains("骑行俱乐部"));
        UserActions.tapText(check, "编辑");
        Activity edit = next(check);
        UserActions.type(edit, R.id.group_name, "山地骑行");
        // Unlike the audited edit above, this edit renames the group directly and closes the check
        // screen.
        UserActions.tap(edit, R.id.submit);
        StartApp.run(1000);
        assertEquals("山地骑行", mine.getString("groupname"));
        assertTrue(check.isFinishing());

        // The same row is tapped a second time, so clicks are rearmed first.
        ChatJobs.rearmClicks();
        ChatJobs.tapInRow((ListView) list.findViewById(R.id.listview), 0, R.id.group_list_layout);
        Activity again = next(list);
        assertTrue(ChatJobs.texts(again).contains("山地骑行"));
        // Cancelling after the confirmation deletes the group, so the server is back to two groups
        // and the list to one row.
        UserActions.tap(again, R.id.cancel);
        confirmDialog();
        assertEquals(2, StandInServer.state().getJSONArray("chat_groups").size());
        assertTrue(again.isFinishing());
        List<List<String>> rows = ChatJobs.rows((ListView) list.findViewById(R.id.listview));
        assertEquals(rows.toString(), 1, rows.size());
    }

    /**
     * Taps viewId on from and returns the activity that tap started, for screens reached by a
     * single button.
     */
    private static Activity open(Activity from, int viewId) {
        UserActions.tap(from, viewId);
        return next(from);
    }
}
