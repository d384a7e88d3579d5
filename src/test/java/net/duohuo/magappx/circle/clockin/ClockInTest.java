/*
 * Drives the app's clock-in screens under Robolectric through user-level taps and typing, then
 * checks both what the screens show and what StandInServer stored. Every test starts from freshly
 * reset server data with cleared click guards. Screens open through app links with open, and the
 * screens they start are entered with follow, which pairs nextStarted with a launch and a settling
 * run of the looper. records and lastContent read the stored punch_records and punch_contents
 * arrays, so each check compares the server's state with what a tap should have written. Tests
 * that need an account log in from a host screen before opening their link.
 */
package net.duohuo.magappx.circle.clockin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.circle.show.ShowInfoActivity;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The clock-in jobs: a clock-in circle's page, clocking in and writing it up, the task list and a task, the rank. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    /**
     * Runs before every test: starting and then resetting the server gives each test the same
     * seeded data, and clearing the click guards keeps a throttle left by an earlier test from
     * swallowing the first tap.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    /** Opens a link the way the app does and launches the screen it starts. */
    static Activity open(String link) {
        // UrlScheme.toUrl only starts an activity; follow picks up that started intent and
        // actually creates the screen.
        Application app = RuntimeEnvironment.getApplication();
        UrlScheme.toUrl(app, link);
        return follow(app);
    }

    /** Launches the screen that the given context started last. */
    static Activity follow(android.content.Context from) {
        Intent next = nextStarted(from);
        assertNotNull("no screen started", next);
        // The launch creates the activity, and running the looper for 1500 ms lets its loading
        // requests answer and its views fill before any assertion reads them.
        Activity screen = StartApp.launch(next);
        StartApp.run(1500);
        return screen;
    }

    /** The screen the context started last (activities started from views land on the application). */
    static Intent nextStarted(android.content.Context from) {
        // Looks in the activity's own started queue first and falls back to the application's,
        // since starts made from views go through the application context; getNextStartedActivity
        // removes the intent it returns, so each started screen is fetched only once.
        Intent next = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity() : null;
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts a user reads on the screen. */
    static List<String> texts(Activity screen) {
        return UserActions.texts(screen);
    }

    /** Logs in (as the login screen does) and then opens the link. */
    static Activity loggedIn(String account, String password, String link) {
        // The recordPost screen only hosts the login call, so the link opened next loads as the
        // logged-in user.
        Activity host = open("magapp://recordPost?circleId=2");
        StartApp.login(host, account, password);
        return open(link);
    }

    static void tap(View v) {
        UserActions.tap(v);
        // The 1300 ms run gives the tap's request time to reach the server before callers check
        // the stored state.
        StartApp.run(1300);
    }

    /**
     * Keeps only the stored clock-in records that match both the circle and the user; in these
     * tests records(2, 2) is the logged-in account's clock-ins in circle 2, and an empty list
     * means none were stored.
     */
    static List<JSONObject> records(int circleId, int userId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray all = StandInServer.state().getJSONArray("punch_records");
        for (int i = 0; i < all.size(); i++) {
            JSONObject r = all.getJSONObject(i);
            if (r.getIntValue("circle_id") == circleId && r.getIntValue("user_id") == userId) {
                list.add(r);
            }
        }
        return list;
    }

    static JSONObject lastContent() {
        JSONArray all = StandInServer.state().getJSONArray("punch_contents");
        // The newest write-up is taken as the last element, because the checks that follow expect
        // the server to append new posts.
        return all.getJSONObject(all.size() - 1);
    }

    @Test
    public void clockInPageShowsTheCircleAndItsPosts() {
        Activity page = open("magapp://punchCardList?circleId=2");
        UserActions.picture(page, "clockin-page");
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains("户外运动"));
        assertTrue(texts.toString(), texts.contains("每天走一万步"));
        assertTrue(texts.toString(), texts.contains("今天走了一万二千步"));
        // the circle has no share card: its details still open
        tap(page.findViewById(R.id.navi_action_third));
        // nextStarted checks the page's queue first and then the application's, so the info screen
        // is found wherever it was started from.
        assertEquals(ShowInfoActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void clockInThenWriteItUp() {
        Activity page = loggedIn("alice", "alice123", "magapp://punchCardList?circleId=2");
        // After a successful clock-in, exactly one record exists for circle 2 and user 2, and the
        // clocked-in button replaces the clock-in button.
        tap(page.findViewById(R.id.btn_clockin));
        assertEquals(1, records(2, 2).size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_clockined).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_clockin).getVisibility());
        // the head shows the count and the place in the rank (bob 2, admin 1, alice 1)
        assertTrue(texts(page).toString(), texts(page).contains("累计打卡1次,总榜第3名"));

        // Tapping the clocked-in button starts the write-up screen, which follow launches and the
        // test expects to be a RecordActivity.
        tap(page.findViewById(R.id.btn_clockined));
        Activity record = follow(page);
        assertTrue(record instanceof RecordActivity);
        UserActions.picture(record, "clockin-record");
        UserActions.type(record, R.id.content, "清晨绕湖走了一圈");
        // tv_action submits the write-up; the stored text and user id 2 match the input, and the
        // screen finishing shows the post went through.
        tap(record.findViewById(R.id.tv_action));
        assertEquals("清晨绕湖走了一圈", lastContent().getString("content"));
        assertEquals(2, lastContent().getIntValue("user_id"));
        assertTrue(record.isFinishing());
        // the page hears recordOk and lists the post first
        StartApp.run(1500);
        assertTrue(texts(page).contains("清晨绕湖走了一圈"));
    }

    @Test
    public void emptyWriteUpIsNotPosted() {
        Activity page = open("magapp://punchCardList?circleId=2");
        StartApp.login(page, "alice", "alice123");
        Activity record = open("magapp://recordPost?circleId=2");
        // Counting the stored write-ups before the tap lets the later check prove nothing was
        // appended, whatever the seed holds.
        int before = StandInServer.state().getJSONArray("punch_contents").size();
        tap(record.findViewById(R.id.tv_action));
        // With neither text nor pictures, the screen shows a toast, stores nothing and stays open.
        assertEquals("请添加内容或图片!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandInServer.state().getJSONArray("punch_contents").size());
        assertFalse(record.isFinishing());
    }

    @Test
    public void clockInWithoutLoginGoesToLogin() {
        Activity page = open("magapp://punchCardList?circleId=2");
        // Without a login, the clock-in tap starts a screen whose class name contains Login, and
        // no record is stored.
        tap(page.findViewById(R.id.btn_clockin));
        Intent next = nextStarted(page);
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
        assertTrue(records(2, 2).isEmpty());
    }

    @Test
    public void taskCircleListsTasksAndATaskIsClockedInWhenDone() {
        Activity page = loggedIn("alice", "alice123", "magapp://punchCardList?circleId=1");
        // Circle 1 is a task circle: its clock-in button opens the task list and stores nothing
        // until a task is completed.
        tap(page.findViewById(R.id.btn_clockin));
        Activity tasks = follow(page);
        assertTrue(tasks instanceof ClockInTaskActivity);
        UserActions.picture(tasks, "clockin-tasks");
        assertTrue(texts(tasks).containsAll(java.util.Arrays.asList("去一家新开的小吃店", "分享一张街景照片")));

        UserActions.tapText(tasks, "分享一张街景照片");
        Activity detail = follow(tasks);
        assertTrue(detail instanceof TaskDetailsActivity);
        // The detail screen gets the task's page address in its link extra; id 2 in that address
        // matches the task_id stored once the task is done.
        assertEquals("https://app.sample-host.example/mag/circle/v1/PunchCard/task?id=2", detail.getIntent().getStringExtra("link"));
        assertTrue(texts(detail).contains("分享一张街景照片"));

        UserActions.picture(detail, "clockin-task");
        // Completing the task is what clocks in: the detail screen finishes, and one record for
        // circle 1 and user 2 carries task_id 2.
        UserActions.tapText(detail, "完成");
        StartApp.run(1300);
        assertTrue(detail.isFinishing());
        List<JSONObject> done = records(1, 2);
        assertEquals(1, done.size());
        assertEquals(2, done.get(0).getIntValue("task_id"));
    }

    @Test
    public void rankListShowsTheClockersAndMyLine() {
        Activity page = open("magapp://punchCardList?circleId=2");
        StartApp.login(page, "bob", "bob123");
        // The rank opens after logging in as the account with two clock-ins in circle 2, which is
        // why its own line shows place 1.
        Activity rank = open("magapp://rankList?circleId=2");
        UserActions.picture(rank, "clockin-rank");
        List<String> texts = texts(rank);
        // The list rows are matched with an ASCII comma and the own line below with a full-width
        // one, so each check matches its view's text exactly.
        assertTrue(texts.toString(), texts.contains("打卡2次,获得10金币"));
        assertTrue(texts.contains("打卡1次,获得5金币"));
        // my own line: bob is first
        assertEquals("1", UserActions.text(((RankListActivtiy) rank).tvRankNum));
        assertEquals("打卡2次，获得10金币", UserActions.text(((RankListActivtiy) rank).tvContent));
    }
}
