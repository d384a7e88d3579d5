/*
 * Tests more circle screens the same way CircleTest does, reusing its open, texts, members and
 * inRowOf helpers. Links open the screens, taps act on single list rows, and membership is checked
 * in StandInServer's circle_members state. Logging in happens from a separate plain activity
 * before the screen under test is opened.
 */
package net.duohuo.magappx.circle.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** More circle jobs: the "全部" tree list, the circle home list, my circles, the recommend screen, who applauded a show. */
@RunWith(RobolectricTestRunner.class)
public class CircleListsTest {

    /**
     * Resets the shared server state before each test, because the tests here join circles and
     * edit shows in that state.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    static List<String> texts(Activity screen) {
        return CircleTest.texts(screen);
    }

    /**
     * Returns the member id array of the circle from the server state. contains(2) checks alice,
     * who is user 2 in these tests.
     */
    static JSONArray members(int circleId) {
        return CircleTest.members(circleId);
    }

    /** Logs in as the account (as the login screen does), from a plain screen. */
    static void login(String account, String password) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StartApp.login(host, account, password);
    }

    @Test
    public void treeListShowsGroupsAndTheirCirclesAndJoinsOne() {
        login("alice", "alice123");
        Activity tree = CircleTest.open("magapp://groupTree");
        assertTrue(tree instanceof FragmentDisplayActivity);
        UserActions.picture(tree, "circle-tree");
        List<String> shown = texts(tree);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("全部", "生活服务", "运动健身", "本地生活", "户外运动", "一起去徒步")));
        // inRowOf returns the visible add button only from the list row showing 户外运动, so the tap
        // cannot hit another row's button.
        View add = CircleTest.inRowOf(tree.findViewById(R.id.listright), "户外运动", R.id.add);
        UserActions.tap(add);
        StartApp.run(1500);
        // Joining 户外运动 puts user 2 into circle 2.
        assertTrue(members(2).contains(2));
        // the list is fetched again and the row now offers quitting
        assertEquals(View.VISIBLE, CircleTest.inRowOf(tree.findViewById(R.id.listright), "户外运动", R.id.exit).getVisibility());
        // inRowOf returns null once add is gone or hidden in that row, and assertEquals(null, ...)
        // checks exactly that.
        assertEquals(null, CircleTest.inRowOf(tree.findViewById(R.id.listright), "户外运动", R.id.add));
    }

    @Test
    public void circleHomeListsMyCirclesThenTheOthers() {
        login("alice", "alice123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The fragment is built on a bare host activity and its view becomes the content, so the
        // circle home is tested without the tab screen.
        CircleIndexFragment index = new CircleIndexFragment(host);
        host.setContentView(index.getView());
        StartApp.run(1500);
        List<String> shown = UserActions.texts(index.getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("本地生活", "户外运动")));
        // alice joins one; the home hears circle_join_change and lists it among hers
        Activity hot = CircleTest.open("magapp://grouplist?type=hot&title=热门");
        UserActions.tap(CircleTest.inRowOf(hot.getWindow().getDecorView(), "户外运动", R.id.add));
        StartApp.run(1500);
        ListView list = (ListView) index.getView().findViewById(R.id.listview);
        int mine = -1;
        int findMore = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows of the user's own circles carry the TypeBean type circle_item_user, and the
            // find-more entry is the plain string findmore. mine keeps the last own row, so
            // findMore > mine means every own row sits above find-more.
            if (item instanceof net.duohuo.core.dataview.TypeBean && "circle_item_user".equals(((net.duohuo.core.dataview.TypeBean) item).getType())) {
                mine = i;
            }
            if ("findmore".equals(item)) {
                findMore = i;
            }
        }
        assertTrue(mine >= 0 && findMore > mine);
    }

    @Test
    public void myCirclesListsTheCirclesIJoined() {
        login("bob", "bob123");
        Activity mine = CircleTest.open("magapp://showAllCircle");
        List<String> shown = texts(mine);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("我加入的圈子", "本地生活", "户外运动")));
    }

    @Test
    public void anotherUsersCirclesShowTheEmptyBoxWhenNone() {
        login("bob", "bob123");
        // The user_id parameter shows user 2's circles instead of the logged-in bob's. The test
        // expects user 2 to have none, so the empty box text appears.
        Activity theirs = CircleTest.open("magapp://showAllCircle?user_id=2");
        List<String> shown = texts(theirs);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("TA加入的圈子", "暂无加入的圈子")));
        assertFalse(shown.contains("本地生活"));
    }

    @Test
    public void recommendJoinsTheTickedCircles() {
        login("alice", "alice123");
        Activity recommend = CircleTest.open("magapp://recommend");
        UserActions.picture(recommend, "circle-recommend");
        assertTrue(texts(recommend).containsAll(Arrays.asList("推荐圈子", "本地生活", "户外运动")));
        ListView list = (ListView) recommend.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (UserActions.texts(row).contains("本地生活")) {
                UserActions.tap(row.findViewById(R.id.select));
            }
        }
        UserActions.tap(recommend, R.id.join);
        StartApp.run(1500);
        // The asserts expect circle 2 (户外运动) joined and circle 1 (本地生活) not joined. Circle 1 is
        // the row whose select was tapped, so that tap must leave 本地生活 unticked.
        assertTrue(members(2).contains(2));
        assertFalse(members(1).contains(2));
        assertTrue(recommend.isFinishing());
    }

    @Test
    public void praiseMembersListWhoApplaudedTheShow() {
        // Edits the server state directly before the screen opens, setting show 2's applauders to
        // users 3 and 1. The list must then name 鲍勃 and 站长 but not 爱丽丝.
        JSONArray shows = StandInServer.state().getJSONArray("shows");
        for (int i = 0; i < shows.size(); i++) {
            JSONObject show = shows.getJSONObject(i);
            if (show.getIntValue("id") == 2) {
                show.put("applaud_user_ids", new JSONArray(Arrays.<Object>asList(3, 1)));
            }
        }
        Activity praise = CircleTest.open("magapp://praiseMember?circle_id=2");
        List<String> shown = texts(praise);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("赞过的人", "鲍勃", "站长")));
        assertFalse(shown.contains("爱丽丝"));
    }
}
