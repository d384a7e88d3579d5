package net.duohuo.magappx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.standin.ImServer;

import java.util.List;

import net.duohuo.magappx.common.view.dialog.MsgDialog;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.chat.activity.SendApplyActivity;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The approved group 社区交流群 (site id 1, IM tribe 100001; admin owns it, alice is in it, bob is not): its chat,
 * its detail, members and notice, and joining it by applying.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    @Before
    public void setUp() {
        ChatJobs.fresh();
    }

    @After
    public void tearDown() {
        ChatJobs.closeAll();
    }

    static JSONObject group() {
        // Index 0 of chat_groups is 社区交流群 (site id 1). State is read again on each call, so
        // changes made by the screens show up.
        return StandInServer.state().getJSONArray("chat_groups").getJSONObject(0);
    }

    /** Logs in to the site and to the IM, and opens the group's chat as the group list does. */
    static Activity openGroupChat(String account, String password) {
        // The default target is IM tribe "100001" under the name the chat shows.
        return openGroupChat(account, password, "100001", "社区交流群");
    }

    static Activity openGroupChat(String account, String password, String groupId, String name) {
        // The order matters: site login, then IM login, then the chat screen, which needs both
        // sessions.
        ChatJobs.login(account, password);
        ImChatTest.imLoggedIn();
        Intent it = ImChatTest.chatWith(groupId, name);
        it.putExtra("group", true);
        return ChatJobs.open(it);
    }

    static Activity next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call needs a new
        // screen start.
        if (next == null) {
            throw new AssertionError("no screen opened from " + from);
        }
        return ChatJobs.open(next);
    }

    static void confirmDialog() {
        // The latest dialog must be a MsgDialog, or the cast fails; tapping confirmV sends the
        // confirmed action, and 1500 ms lets its request finish.
        UserActions.tap(((MsgDialog) ShadowDialog.getLatestDialog()).confirmV);
        StartApp.run(1500);
    }

    @Test
    public void groupMessageReachesTheOtherMembers() {
        Activity chat = openGroupChat("alice", "alice123");
        UserActions.type(chat, R.id.chat_input_frame, "大家好");
        UserActions.tap(chat, R.id.chat_bottom_send);
        StartApp.run(1000);
        UserActions.picture(chat, "group_chat");
        assertTrue(ChatJobs.texts(chat).toString(), ChatJobs.texts(chat).contains("大家好"));
        // The owner's IM account (imAccount(1)) receives alice's message (alice is imAccount(2))
        // as its one unread message.
        YWConversation admins = ImServer.core(ImChatTest.imAccount(1), "").getConversationService().getTribeConversation(100001);
        assertEquals("大家好", admins.getLastestMessage().getContent());
        assertEquals(ImChatTest.imAccount(2), admins.getLastestMessage().getAuthorUserId());
        assertEquals(1, admins.getUnreadCount());
    }

    @Test
    public void redPacketsAndCouponsAreOfferedOnlyInAGroupThatAllowsThem() {
        // Index 1 (读书会, tribe 100002) has the red packet option on ("1"), so its more panel offers
        // 红包 and 卡券.
        assertEquals("1", StandInServer.state().getJSONArray("chat_groups").getJSONObject(1).getString("is_open_red_package"));
        Activity reading = openGroupChat("bob", "bob123", "100002", "读书会");
        UserActions.tap(reading, R.id.chat_more);
        UserActions.picture(reading, "group_chat_more_red_packet");
        assertTrue(ChatJobs.texts(reading).toString(), ChatJobs.texts(reading).containsAll(java.util.Arrays.asList("红包", "卡券")));
        UserActions.tapText(reading, "红包");
        // The red packet screen is started for a result, so it is taken from the for-result queue.
        Activity send = ChatJobs.open(shadowOf(reading).getNextStartedActivityForResult().intent);
        assertTrue(ChatJobs.texts(send).toString(), ChatJobs.texts(send).containsAll(java.util.Arrays.asList("发红包", "红包个数")));

        // The class's group has "-1", so its panel keeps 位置 but offers neither 红包 nor 卡券.
        assertEquals("-1", group().getString("is_open_red_package"));
        Activity community = openGroupChat("alice", "alice123");
        UserActions.tap(community, R.id.chat_more);
        UserActions.picture(community, "group_chat_more");
        List<String> offered = ChatJobs.texts(community);
        assertTrue(offered.toString(), offered.contains("位置") && !offered.contains("红包") && !offered.contains("卡券"));
    }

    @Test
    public void groupDetailShowsNoticeAndMembers() {
        Activity chat = openGroupChat("alice", "alice123");
        UserActions.tap(chat, R.id.navi_action);
        Activity detail = next(chat);
        UserActions.picture(detail, "group_detail");
        List<String> texts = ChatJobs.texts(detail);
        assertTrue(texts.toString(), texts.contains("周末一起骑车"));
        // "2" is the member count in the fresh data: the owner and alice.
        assertTrue(texts.contains("2"));
        assertTrue(texts.contains("退出群聊"));

        UserActions.tap(detail, R.id.group_member_layout);
        Activity members = next(detail);
        UserActions.picture(members, "group_members");
        assertTrue(ChatJobs.texts(members).toString(), ChatJobs.texts(members).contains("成员(2)"));
        List<List<String>> rows = ChatJobs.rows((ListView) members.findViewById(R.id.listview));
        assertEquals(rows.toString(), 2, rows.size());
        // The owner's row comes first and carries the "(群主)" mark after the name.
        assertTrue(rows.get(0).toString(), rows.get(0).contains("站长 (群主)"));
        assertTrue(rows.get(1).contains("爱丽丝"));
    }

    @Test
    public void ownerEditsTheGroupNotice() {
        // Only the owner is tested here, since this test edits the notice.
        Activity chat = openGroupChat("admin", "admin123");
        UserActions.tap(chat, R.id.navi_action);
        Activity detail = next(chat);
        UserActions.tap(detail, R.id.group_announcement_layout);
        Activity notice = next(detail);
        UserActions.picture(notice, "group_notice");
        List<String> texts = ChatJobs.texts(notice);
        assertTrue(texts.toString(), texts.contains("周末一起骑车"));
        assertTrue(texts.contains("站长"));

        UserActions.tap(notice, R.id.navi_action_text);
        Activity edit = next(notice);
        UserActions.picture(edit, "group_notice_edit");
        // The edit field starts with the current notice.
        assertEquals("周末一起骑车", UserActions.text(edit, R.id.group_edit_announcement));
        UserActions.type(edit, R.id.group_edit_announcement, "本周六八点集合");
        UserActions.tap(edit, R.id.navi_action_text);
        // Saving asks for confirmation in a MsgDialog; the notice changes only after it is
        // confirmed.
        confirmDialog();
        assertEquals("本周六八点集合", group().getString("announcement"));
        // The new notice must reach both the site state and the IM tribe.
        assertEquals("本周六八点集合", AlichatHelper.getInstance().getImCore().getTribeService().getTribe(100001).getTribeNotice());
        assertTrue(edit.isFinishing());
    }

    /** bob applies to join the group from its home page; the apply screen stays open. */
    static Activity bobApplies(String reason) {
        Activity home = ChatJobs.login("bob", "bob123");
        // The group home page is opened by the site id 1 link, not by the IM tribe id.
        Activity page = ChatJobs.go(home, "magapp://groupchatindex?id=1");
        UserActions.picture(page, "group_home");
        assertTrue(ChatJobs.texts(page).toString(), ChatJobs.texts(page).contains("社区交流群"));
        UserActions.tap(page, R.id.apply_add_group);
        StartApp.run(1000);
        Activity apply = next(page);
        UserActions.picture(apply, "group_apply");
        // bob has no pending applies in the fresh data, out of a limit of 5.
        assertTrue(ChatJobs.texts(apply).toString(), ChatJobs.texts(apply).contains("您一共可以加入5个群组，当前已申请加入0个"));
        UserActions.type(apply, R.id.content, reason);
        UserActions.tap(apply, R.id.send_apply);
        StartApp.run(1000);
        // The apply screen is returned still open, so a caller can send the same apply again.
        return apply;
    }

    @Test
    public void applyingToJoinReachesTheOwnerWhoAgrees() {
        Activity apply = bobApplies("我也想骑车");
        // Sending starts a SendApplyActivity from the apply screen.
        assertEquals(SendApplyActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        JSONObject sent = StandInServer.state().getJSONArray("chat_group_applies").getJSONObject(0);
        // bob is user 3 on the site.
        assertEquals(3, sent.getIntValue("user_id"));
        assertEquals("我也想骑车", sent.getString("reason"));

        // the owner sees it from the group's detail and agrees
        Activity chat = openGroupChat("admin", "admin123");
        UserActions.tap(chat, R.id.navi_action);
        Activity detail = next(chat);
        UserActions.tap(detail, R.id.group_dispose);
        Activity applies = next(detail);
        ListView list = (ListView) applies.findViewById(R.id.listview);
        List<List<String>> rows = ChatJobs.rows(list);
        UserActions.picture(applies, "group_join_applies");
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(java.util.Arrays.asList("鲍勃", "我也想骑车", "同意")));
        ChatJobs.tapInRow(list, 0, R.id.tv_agree);
        StartApp.run(1000);
        assertEquals(1, sent.getIntValue("status"));
        assertTrue(group().getJSONArray("members").contains(3));
        // The tribe grows from 2 members (owner and alice) to 3 once bob is added.
        assertEquals(3, AlichatHelper.getInstance().getImCore().getTribeService().getTribe(100001).getMemberCount());
        assertTrue(ChatJobs.rows(list).get(0).contains("已同意"));
    }

    @Test
    public void aSecondApplyIsRefused() {
        Activity apply = bobApplies("我也想骑车");
        // The first send left the debouncing click listener off; without re-enabling it, this
        // second tap would be ignored and no toast would appear.
        ChatJobs.rearmClicks();
        UserActions.tap(apply, R.id.send_apply);
        StartApp.run(1000);
        assertEquals("你已申请过该群，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // The refused apply is not stored, so the list still holds only the first one.
        assertEquals(1, StandInServer.state().getJSONArray("chat_group_applies").size());
    }
}
