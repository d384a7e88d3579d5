/*
 * Covers the forum thread list and the actions on its rows: paging, opening a thread, posting,
 * commenting, applauding and viewing members. Its helpers are also used by ForumMoreTest: open
 * starts a screen from an app link, loggedInList logs in and reloads the list, row scrolls the
 * list until a row shows the wanted texts, and thread reads one stored thread from StandInServer.
 * Tests tap through the screens, launch each started activity by hand, and run the looper so
 * requests finish, then compare what the screens show with the server's stored arrays.
 */
package net.duohuo.magappx.circle.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import java.util.Arrays;
import java.util.List;

import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.web.CommonWebActivity;

import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The forum jobs: a forum's thread list with paging, a thread's detail, posting, commenting, applauding, members. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    /**
     * Each test starts from the server's seeded data with click guards cleared.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    /** Opens a link the way the app does and launches the screen it starts. */
    static Activity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike ClockInTest.open, only the application's started queue is checked, and the
        // failure message names the link when no screen started.
        UrlScheme.toUrl(app, link);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen for " + link, next);
        Activity screen = StartApp.launch(next);
        StartApp.run(1500);
        return screen;
    }

    /** Taps a view a user sees and lets the screen settle (ButterKnife's click guard re-arms on the next loop). */
    static void tap(View view) {
        UserActions.tap(view);
        // Callers add a longer run whenever the tap sends a request that must finish first.
        StartApp.run(100);
    }

    static List<String> texts(Activity screen) {
        return UserActions.texts(screen);
    }

    /** The list row on screen that shows the title (and the other texts, within its texts), scrolling the list down
     * as a user does until one does. */
    static View row(android.widget.AbsListView listview, String title, String... texts) {
        // Scrolls through at most 20 steps. The title must match one of the row's texts exactly,
        // while each extra text only has to appear somewhere in the joined text list, so a
        // fragment such as a count label is enough.
        for (int scroll = 0; scroll < 20; scroll++) {
            for (int i = 0; i < listview.getChildCount(); i++) {
                View child = listview.getChildAt(i);
                List<String> shown = UserActions.texts(child);
                boolean all = shown.contains(title);
                for (String text : texts) {
                    all = all && shown.toString().contains(text);
                }
                if (all) {
                    return child;
                }
            }
            // Stops as soon as the list cannot scroll further, so a missing row fails early with
            // every visible row's texts in the message.
            if (!listview.canScrollList(1)) {
                break;
            }
            // Scrolling a third of the list's height keeps the steps overlapping, so a row cut off
            // at the bottom edge is seen whole on a later pass.
            listview.scrollListBy(listview.getHeight() / 3);
            StartApp.run(100);
        }
        throw new AssertionError("no row shows " + title + " " + Arrays.asList(texts) + " in " + UserActions.texts(listview));
    }

    static JSONObject thread(int tid) {
        JSONArray threads = StandInServer.state().getJSONArray("threads");
        for (int i = 0; i < threads.size(); i++) {
            // A linear search by id that returns null when no stored thread has that id, so a
            // caller that uses the result then fails with a NullPointerException.
            if (threads.getJSONObject(i).getIntValue("id") == tid) {
                return threads.getJSONObject(i);
            }
        }
        return null;
    }

    static ForumStyleListActivity loggedInList(String account, String password, String fid) {
        ForumStyleListActivity list = (ForumStyleListActivity) open("magapp://forumThreadList?fid=" + fid + "&circleId=1");
        // The list loaded before the login, so the adapter is refreshed and given 1500 ms to
        // reload with the logged-in user's state, such as join status and applauds.
        StartApp.login(list, account, password);
        list.adapter.refresh();
        StartApp.run(1500);
        return list;
    }

    @Test
    public void forumListShowsItsHeadAndNewestThreadsThenPagesOnScroll() {
        ForumStyleListActivity list = (ForumStyleListActivity) open("magapp://forumThreadList?fid=1&circleId=1");
        UserActions.picture(list, "forum-thread-list");
        List<String> shown = texts(list);
        assertTrue(shown.containsAll(Arrays.asList("灌水乐园", "随便聊聊", "夜市美食地图")));
        // The first page holds 10 threads. Selecting the last row loads the next page; this is
        // done twice so the count reaches all 12 and hasMore turns false.
        assertEquals(10, list.adapter.getCount());
        list.listview.setSelection(list.listview.getCount() - 1);
        StartApp.run(1500);
        list.listview.setSelection(list.listview.getCount() - 1);
        StartApp.run(1500);
        assertEquals(12, list.adapter.getCount());
        assertFalse(list.adapter.hasMore());
    }

    @Test
    public void tappingAThreadOpensItsDetailPage() {
        ForumStyleListActivity list = (ForumStyleListActivity) open("magapp://forumThreadList?fid=1&circleId=1");
        // thread_item_layout opens the thread as a web page whose url ends with the thread view
        // path for tid 111.
        tap(row(list.listview, "夜市美食地图").findViewById(R.id.thread_item_layout));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("/mag/circle/v1/forum/threadViewPage?tid=111"));
    }

    @Test
    public void postingWithoutLoginGoesToLogin() {
        ForumStyleListActivity list = (ForumStyleListActivity) open("magapp://forumThreadList?fid=1&circleId=1");
        // Without a login, the float button starts a login screen instead of the post screen.
        tap(list.findViewById(R.id.floatButton));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertFalse(ThreadPostActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next.getComponent().getClassName().toLowerCase().contains("login"));
    }

    @Test
    public void postedThreadIsStoredAndTopsTheForumList() {
        ForumStyleListActivity list = loggedInList("alice", "alice123", "1");
        tap(list.findViewById(R.id.floatButton));
        Intent it = shadowOf(list).getNextStartedActivity();
        assertEquals(ThreadPostActivity.class.getName(), it.getComponent().getClassName());
        ThreadPostActivity post = (ThreadPostActivity) StartApp.launch(it);
        UserActions.picture(post, "forum-thread-post");
        UserActions.type(post.titleV, "春天来了");
        UserActions.type(post.currentContentV, "公园的花都开了");
        // Publishing stores the thread with user id 2 and forum id 1, but the list shows it only
        // after the post screen's result is delivered, which the test does with receiveResult and
        // no data.
        UserActions.tapText(post, "发布");
        StartApp.run(1500);
        assertTrue(post.isFinishing());
        JSONArray threads = StandInServer.state().getJSONArray("threads");
        JSONObject stored = threads.getJSONObject(threads.size() - 1);
        assertEquals("春天来了", stored.getString("title"));
        assertEquals("公园的花都开了", stored.getString("content"));
        assertEquals(2, stored.getIntValue("user_id"));
        assertEquals(1, stored.getIntValue("fid"));
        shadowOf(list).receiveResult(it, Activity.RESULT_OK, null);
        StartApp.run(1500);
        assertTrue(texts(list).contains("春天来了"));
    }

    @Test
    public void commentOnAThreadIsStoredAndShownUnderIt() {
        ForumStyleListActivity list = loggedInList("alice", "alice123", "2");
        View item = row(list.listview, "收一台二手相机");
        // The row's more button opens a popup whose comment line starts CommentPopWindow as an
        // activity.
        tap(item.findViewById(R.id.more));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.commentline));
        Intent it = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentPopWindow.class.getName(), it.getComponent().getClassName());
        CommentPopWindow comment = (CommentPopWindow) StartApp.launch(it);
        UserActions.type(comment, R.id.contentV, "我也想要");
        tap(comment.findViewById(R.id.send));
        StartApp.run(1500);
        JSONArray replies = StandInServer.state().getJSONArray("thread_replies");
        JSONObject stored = replies.getJSONObject(replies.size() - 1);
        assertEquals("我也想要", stored.getString("content"));
        // The reply is stored against tid 201, the thread in that row, and the row is then
        // searched again until it also shows the new comment.
        assertEquals(201, stored.getIntValue("tid"));
        assertEquals(2, stored.getIntValue("user_id"));
        assertTrue(UserActions.texts(row(list.listview, "收一台二手相机", "我也想要")).toString().contains("我也想要"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        ForumStyleListActivity list = loggedInList("alice", "alice123", "2");
        tap(row(list.listview, "收一台二手相机").findViewById(R.id.more));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.commentline));
        CommentPopWindow comment = (CommentPopWindow) StartApp.launch(shadowOf(list).getNextStartedActivity());
        tap(comment.findViewById(R.id.send));
        assertEquals("评论不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
        // The seeded reply count is 1, so a count still at 1 proves nothing was sent.
        assertEquals(1, StandInServer.state().getJSONArray("thread_replies").size());
    }

    @Test
    public void applaudingAThreadCountsTheUserOnce() {
        ForumStyleListActivity list = loggedInList("alice", "alice123", "2");
        assertTrue(UserActions.texts(row(list.listview, "收一台二手相机", "1赞")).contains("1赞"));
        tap(row(list.listview, "收一台二手相机").findViewById(R.id.more));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.zanline));
        // The applaud request finishes asynchronously, so the loop waits in 100 ms steps, up to 5
        // seconds, until a second id is stored, then runs 500 ms more for the row to redraw.
        for (int t = 0; t < 50 && thread(201).getJSONArray("applauds").size() < 2; t++) {
            StartApp.run(100);
        }
        StartApp.run(500);
        // The new applauder id 2 is appended after the seeded id 3, and the row's label goes from
        // one to two.
        assertEquals(Arrays.asList(3, 2), thread(201).getJSONArray("applauds").toJavaList(Integer.class));
        assertTrue(UserActions.texts(row(list.listview, "收一台二手相机", "2赞")).contains("2赞"));
    }

    @Test
    public void forumMembersOpenFromTheHeadAndListModeratorsAndWhoJoined() {
        ForumStyleListActivity list = loggedInList("alice", "alice123", "2");
        // Joins circle 1 first; the active_user control in the head then opens the member list,
        // which must include the user who just joined.
        tap(list.headV.getRootView().findViewById(R.id.is_add));
        StartApp.run(1500);
        assertTrue(ForumMoreTest.members(1).contains(2));
        tap(list.headV.getRootView().findViewById(R.id.active_user));
        Intent it = shadowOf(list).getNextStartedActivity();
        assertEquals(ThreadMemberActivity.class.getName(), it.getComponent().getClassName());
        Activity members = StartApp.launch(it);
        StartApp.run(1500);
        UserActions.picture(members, "forum-members");
        List<String> shown = texts(members);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("共有3名成员(按照成员活跃度排名)", "站长", "爱丽丝", "鲍勃")));
    }
}
