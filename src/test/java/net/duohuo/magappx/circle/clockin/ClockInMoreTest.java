/*
 * Tests the clock-in screens: a post's detail with its applauds, follow button and comment
 * replies, the finish list of today's clockers, and the reminder switch with its alarm. The list
 * helpers read a ListView the way a user scrolls. scrollTo selects a position and lets layout run
 * so the row has a view, rows gathers each row's texts from top to bottom, and row stops at the
 * first row showing a text. Effects are checked in StandInServer's punch_contents, punch_comments,
 * punch_records and user_relations data, and for the reminder in DhDB and Robolectric's
 * ShadowAlarmManager.
 */
package net.duohuo.magappx.circle.clockin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.circle.clockin.model.ClockRemindBean;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** More clock-in jobs: a clock-in post's detail (applauding it, answering a comment), the finished-tasks list, reminders. */
@RunWith(RobolectricTestRunner.class)
public class ClockInMoreTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    static List<String> texts(Activity screen) {
        return ClockInTest.texts(screen);
    }

    /**
     * What a user reads on the screen's list, scrolling it down row by row from the top: the texts on screen of each
     * row (headers, items, footers) it held when the reading began, one line per row; then it scrolls back.
     */
    static String rows(Activity screen) {
        android.widget.ListView lv = (android.widget.ListView) screen.findViewById(R.id.listview);
        int count = lv.getAdapter().getCount();
        int first = lv.getFirstVisiblePosition();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            View row = scrollTo(lv, i);
            // A position with no view on screen after scrolling gives an empty line, so the line
            // count still equals the adapter count.
            out.append(row == null ? "" : String.join("|", UserActions.texts(row))).append("\n");
        }
        // Scrolls back to the first visible position saved at the start, so the list is where the
        // caller left it.
        lv.setSelection(first);
        StartApp.run(50);
        return out.toString();
    }

    /** Scrolls the list to the row at the position and returns the row's view on screen. */
    static View scrollTo(android.widget.ListView lv, int position) {
        // setSelection only requests the scroll, and the 50 ms run lets layout happen before
        // getChildAt reads the children.
        lv.setSelection(position);
        StartApp.run(50);
        // Children are indexed from the first visible position. With position 5 and first visible
        // 3, the row is child 2. getChildAt gives null when the index is past the children.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** The row of the screen's list that shows the text, scrolled onto the screen. */
    static View row(Activity screen, String text) {
        // Scans from the top and leaves the list scrolled to the first row showing the text, so
        // views in it can be tapped. Returns null if no row shows the text.
        android.widget.ListView lv = (android.widget.ListView) screen.findViewById(R.id.listview);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = scrollTo(lv, i);
            if (row != null && UserActions.texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    static JSONObject content(int id) {
        // Looks up a post by id with a linear search over punch_contents and returns null when no
        // post has that id.
        JSONArray all = StandInServer.state().getJSONArray("punch_contents");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("id") == id) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void postDetailShowsThePostItsApplaudersAndComments() {
        Activity detail = ClockInTest.open("magapp://punchCardContentView?id=1");
        assertTrue(detail instanceof ClockInContentDetailActivity);
        UserActions.picture(detail, "clockin-post");
        String shown = rows(detail);
        for (String text : Arrays.asList("今天走了一万二千步", "鲍勃", "户外运动", "坚持就是胜利", "站长")) {
            assertTrue(shown, shown.contains(text));
        }
    }

    @Test
    public void applaudingAPostCountsTheUserAndListsHim() throws Exception {
        Activity detail = ClockInTest.loggedIn("alice", "alice123", "magapp://punchCardContentView?id=1");
        Thread.sleep(600); // the applaud button ignores a click within 500 ms of the last one
        UserActions.tap(detail, R.id.applauds_icon);
        StartApp.run(1500);
        // applaud_ids keeps its order: the earlier applauder 1 comes first, then alice as user 2
        // is appended.
        assertEquals(Arrays.asList(1, 2), content(1).getJSONArray("applaud_ids").toJavaList(Integer.class));
        assertTrue(rows(detail), rows(detail).contains("爱丽丝"));
    }

    @Test
    public void followingAPostsAuthorShowsWhenThePostIsOpenedAgain() {
        Activity detail = ClockInTest.loggedIn("alice", "alice123", "magapp://punchCardContentView?id=1");
        assertTrue(rows(detail), rows(detail).contains("关注TA"));
        // After the tap there must be exactly one user_relations row from user 2 (alice) to user
        // 3.
        ClockInTest.tap(row(detail, "关注TA").findViewById(R.id.attention));
        assertEquals(1, net.duohuo.magappx.main.user.UserTest.rows("user_relations", "user_id", 2, "follow_id", 3));
        Activity again = ClockInTest.open("magapp://punchCardContentView?id=1");
        // On reopening, the author's row must show 已关注 and no longer 关注TA.
        assertTrue(rows(again), rows(again).contains("已关注") && !rows(again).contains("关注TA"));
    }

    @Test
    public void answeringACommentStoresTheReplyAndListsIt() {
        Activity detail = ClockInTest.loggedIn("alice", "alice123", "magapp://punchCardContentView?id=1");
        // Tapping the comment's item view starts a reply screen, which follow launches. The stored
        // reply must then point at comment 1 through reply_id.
        UserActions.tap(row(detail, "坚持就是胜利").findViewById(R.id.item_view));
        Activity pop = ClockInTest.follow(detail);
        UserActions.type(pop, R.id.contentV, "一起加油");
        UserActions.tap(pop, R.id.send);
        StartApp.run(2000);
        JSONArray comments = StandInServer.state().getJSONArray("punch_comments");
        JSONObject reply = comments.getJSONObject(comments.size() - 1);
        assertEquals("一起加油", reply.getString("content"));
        assertEquals(2, reply.getIntValue("user_id"));
        assertEquals(1, reply.getIntValue("reply_id"));
        assertTrue(rows(detail), rows(detail).contains("一起加油"));
    }

    static void record(int circleId, int userId, int taskId) {
        JSONObject rec = new JSONObject();
        rec.put("circle_id", circleId);
        rec.put("user_id", userId);
        rec.put("task_id", taskId);
        // day uses LocalDate.now() in ISO form, the same form the finish-list asserts build, so
        // these records count as today's.
        rec.put("day", LocalDate.now().toString());
        StandInServer.state().getJSONArray("punch_records").add(rec);
    }

    @Test
    public void finishListShowsTodaysClockersAndMyLine() {
        // Bob (user 3) finishes tasks 1 and 2 and alice (user 2) only task 2. That gives 2/2 on
        // his row and 1/2 in her own line, tvContent.
        record(1, 3, 1);
        record(1, 3, 2);
        record(1, 2, 2);
        Activity list = ClockInTest.loggedIn("alice", "alice123", "magapp://finisList?circleId=1");
        UserActions.picture(list, "clockin-finish-list");
        List<String> shown = texts(list);
        String today = LocalDate.now().toString();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("完成榜", "鲍勃", today + "  打卡完成2/2")));
        assertEquals(today + "  打卡完成1/2", UserActions.text(((FinishListActivity) list).tvContent));
    }

    @Test
    public void reminderIsSavedAndSchedulesAnAlarmUntilSwitchedOff() {
        // The asserted alarm time of 8:30 matches remindtime 510 read as minutes: 8 × 60 + 30 =
        // 510.
        Activity remind = ClockInTest.open("magapp://clockInRemind?circleId=2&remindtime=510");
        UserActions.picture(remind, "clockin-remind");
        DhDB db = Ioc.get(DhDB.class);
        // Opening the screen already stores a reminder row for circle 2, with reminding off and no
        // alarm scheduled.
        ClockRemindBean saved = db.queryFrist(ClockRemindBean.class, "circleId = ?", "2");
        assertNotNull(saved);
        assertFalse(saved.isRemind());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.getNextScheduledAlarm());

        UserActions.tap(remind, R.id.clockIn_re_tb);
        // The first tap turns reminding on, stores isRemind true and schedules 8:30. That time
        // must lie in the future, so when the test runs after 8:30 the alarm falls on a later day.
        assertTrue(((ToggleButton) remind.findViewById(R.id.clockIn_re_tb)).isChecked());
        assertTrue(db.queryFrist(ClockRemindBean.class, "circleId = ?", "2").isRemind());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
        // A short run lets queued work finish before the switch is tapped again.
        StartApp.run(100);

        // Turning the switch off must both store false and cancel the alarm, leaving none
        // scheduled.
        UserActions.tap(remind, R.id.clockIn_re_tb);
        assertFalse(db.queryFrist(ClockRemindBean.class, "circleId = ?", "2").isRemind());
        assertNull(alarms.getNextScheduledAlarm());
    }
}
