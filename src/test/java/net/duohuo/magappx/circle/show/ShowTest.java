/*
 * Robolectric tests for the show feed, a show's detail, applause, comments, posting and topics,
 * plus the helpers that ShowMoreTest imports. Each test starts from a reset StandInServer and a
 * fresh host activity, opens a link with open, acts through UserActions, and then checks the
 * list's texts and the server's stored records. next launches the screen an activity started;
 * rows, has and anyRowHas read a list and match texts against its rows; rowOnScreen finds a row's
 * view; show reads a stored show by id. rows scrolls the list back when it is done, while
 * rowOnScreen leaves it scrolled to the row it returns.
 */
package net.duohuo.magappx.circle.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.UserActions;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The show jobs: the feed, a show's detail, applauding and commenting on it, posting one, topics. */
@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    /**
     * Bare activity that links are opened from; next consumes the intents it starts.
     */
    Activity host;

    /**
     * Resets the server data and click guards and builds a new host, so no test depends on
     * another's posts, follows or taps.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens an app link from the host screen as the app does, and launches the screen it starts. */
    Activity open(String link) {
        UrlScheme.toUrl(host, link);
        return next(host);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start. The
     * screen is launched and run for 1500 ms so its loading can complete before it is read, and
     * the test fails with a message when nothing was started.
     */
    static Activity next(Activity from) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", it != null);
        Activity screen = StartApp.launch(it);
        StartApp.run(1500);
        return screen;
    }

    /**
     * What a user reads on the screen's list, scrolling it down row by row from the top: the texts on screen of each
     * row (headers, items, footers) it held when the reading began, one string per row; then it scrolls back.
     */
    static List<String> rows(Activity screen) {
        return rows(screen.getWindow().getDecorView());
    }

    /**
     * Works on any view that holds a ListView with id listview, such as a fragment's root. Each
     * position is selected so that the list lays out its row, and the row's child index is its
     * position minus the first visible position. A row that is still not laid out gives "", so the
     * result always has one entry per adapter item, with the row's texts joined by "|". Example: 3
     * items with position 0 first visible reads positions 0, 1 and 2 and then reselects 0.
     */
    static List<String> rows(View root) {
        ListView lv = (ListView) root.findViewById(R.id.listview);
        int count = lv.getAdapter().getCount();
        int first = lv.getFirstVisiblePosition();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            lv.setSelection(i);
            StartApp.run(50);
            View row = lv.getChildAt(i - lv.getFirstVisiblePosition());
            out.add(row == null ? "" : String.join("|", UserActions.texts(row)));
        }
        lv.setSelection(first);
        StartApp.run(50);
        return out;
    }

    /**
     * True only when a single row contains all of the texts; texts split across two rows do not
     * match. With no texts at all, any non-empty list gives true.
     */
    static boolean has(List<String> rows, String... texts) {
        for (String row : rows) {
            boolean all = true;
            for (String text : texts) {
                all &= row.contains(text);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Whether a row of the screen's list shows all the texts. */
    static boolean anyRowHas(Activity screen, String... texts) {
        return has(rows(screen), texts);
    }

    /** The main tab screen's tab bar (the index page above it may show the same names, in its icon navigation). */
    public static View tabBar(Activity tabs) {
        ViewGroup root = (ViewGroup) tabs.findViewById(R.id.content_frame).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.tabs) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no tab bar");
    }

    /** The row view on screen (scrolled to) of the screen's list that shows all the texts. */
    static View rowOnScreen(Activity screen, String... texts) {
        ListView lv = (ListView) screen.findViewById(R.id.listview);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            lv.setSelection(i);
            StartApp.run(50);
            View row = lv.getChildAt(i - lv.getFirstVisiblePosition());
            if (row != null && has(java.util.Collections.singletonList(String.join("|", UserActions.texts(row))), texts)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Linear search of the server's stored shows by id; returns null when no show has that id.
     */
    static JSONObject show(int id) {
        JSONArray shows = StandInServer.state().getJSONArray("shows");
        for (int i = 0; i < shows.size(); i++) {
            if (shows.getJSONObject(i).getIntValue("id") == id) {
                return shows.getJSONObject(i);
            }
        }
        return null;
    }

    /** The applaud button ignores a click within 500 ms (wall clock) of the last one (OnClickUtil). */
    static void pauseForTheDoubleClickGuard() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The first page must hold the circle header, a show, a comment preview and a newer show, but
     * not two older shows. Scrolling to the last row must load the next page, after which an older
     * show appears and the first page's show is still listed.
     */
    @Test
    public void feedShowsTheCirclesShowsNewestFirstAndPagesOn() {
        Activity feed = open("magapp://showList?circleId=1");
        assertTrue(feed instanceof ShowListActivity);
        UserActions.picture(feed, "show-feed");
        List<String> firstPage = rows(feed);
        assertTrue(has(firstPage, "本地生活"));
        assertTrue(has(firstPage, "今天的晚霞真美"));
        assertTrue(has(firstPage, "鲍勃:确实好看"));
        assertTrue(has(firstPage, "小区门口的樱花开了"));
        assertFalse(has(firstPage, "周末去江边骑车"));
        assertFalse(has(firstPage, "户外徒步集合啦"));
        ListView lv = (ListView) feed.findViewById(R.id.listview);
        // Selecting the last adapter item scrolls the list to its end, and the test relies on that
        // to load the next page.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        StartApp.run(1500);
        assertTrue(anyRowHas(feed, "周末去江边骑车"));
        assertTrue(anyRowHas(feed, "今天的晚霞真美"));
    }

    /**
     * With the show guide marked as seen, the app's last started screen is the tab screen. After
     * the show tab is chosen, the visible ShowIndexListFragment's list must hold two shows of the
     * default circle.
     */
    @Test
    public void theShowTabListsTheDefaultCirclesShows() {
        net.duohuo.magappx.common.util.AppPreference preference = net.duohuo.core.ioc.Ioc.get(net.duohuo.magappx.common.util.AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        Activity tabs = screens.get(screens.size() - 1);
        UserActions.tapText(tabBar(tabs), "同城秀");
        StartApp.run(2000);
        View shown = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShowIndexListFragment && f.isVisible()) {
                shown = f.getView();
            }
        }
        UserActions.picture(tabs, "show-tab");
        String feed = String.join("\n", rows(shown));
        assertTrue(feed.contains("今天的晚霞真美"));
        assertTrue(feed.contains("山顶看日出"));
    }

    /**
     * Show 1's detail list must hold its text, its author, its circle, a comment count of 1 and
     * bob's comment.
     */
    @Test
    public void detailShowsTheShowItsCircleAndComments() {
        Activity detail = open("magapp://showView?id=1");
        assertTrue(detail instanceof ShowDetailActivity);
        UserActions.picture(detail, "show-detail");
        List<String> rows = rows(detail);
        assertTrue(has(rows, "今天的晚霞真美"));
        assertTrue(has(rows, "爱丽丝"));
        assertTrue(has(rows, "本地生活"));
        assertTrue(has(rows, "评论 1"));
        assertTrue(has(rows, "确实好看", "鲍勃"));
    }

    /**
     * Bob follows alice in the reset data, so her row pairs her name with the followed label.
     * Opening the detail a second time must leave the show's click count at 2, one per open.
     */
    @Test
    public void detailShowsTheAuthorFollowedAndCountsItsViews() {
        StartApp.login(host, "bob", "bob123"); // bob follows alice
        Activity detail = open("magapp://showView?id=1");
        assertTrue(rows(detail).toString(), has(rows(detail), "爱丽丝", "已关注"));
        open("magapp://showView?id=1");
        assertEquals(2, show(1).getIntValue("click"));
    }

    /**
     * Show 2 starts without applause, so its count view is off screen. After the pause, one tap
     * must store alice's id 2 among the applauding ids and show a visible count of "1".
     */
    @Test
    public void applaudingAShowFromItsDetailCountsTheUser() {
        StartApp.login(host, "alice", "alice123");
        Activity detail = open("magapp://showView?id=2");
        TextView count = (TextView) detail.findViewById(R.id.zan_number);
        assertFalse(UserActions.onScreen(count));
        // Pausing first keeps this tap outside the guard's window in case an earlier click set it.
        pauseForTheDoubleClickGuard();
        UserActions.tap(detail, R.id.applauds_icon);
        StartApp.run(1500);
        assertTrue(show(2).getJSONArray("applaud_user_ids").contains(2));
        assertEquals("1", UserActions.text(count));
        assertEquals(View.VISIBLE, count.getVisibility());
    }

    /**
     * Bob opens the comment screen from the bar and sends a text. The newest stored comment must
     * hold that text, show id 2 and bob's user id 3, and the detail list must then show it with
     * bob's name.
     */
    @Test
    public void commentingOnAShowStoresItAndListsIt() {
        StartApp.login(host, "bob", "bob123");
        Activity detail = open("magapp://showView?id=2");
        UserActions.tap(detail.findViewById(R.id.comment_bar).findViewById(R.id.comment));
        Activity pop = next(detail);
        UserActions.type(pop, R.id.contentV, "骑车注意安全");
        UserActions.tap(pop, R.id.send);
        StartApp.run(2000);
        JSONArray comments = StandInServer.state().getJSONArray("show_comments");
        JSONObject last = comments.getJSONObject(comments.size() - 1);
        assertEquals("骑车注意安全", last.getString("content"));
        assertEquals(2, last.getIntValue("content_id"));
        assertEquals(3, last.getIntValue("user_id"));
        assertTrue(anyRowHas(detail, "骑车注意安全", "鲍勃"));
    }

    /**
     * Alice posts text to circle 1; the post screen must finish, the newest stored show must carry
     * her id 2, the circle id and the text, and the reopened feed must list it.
     */
    @Test
    public void postingAShowStoresItAndTheFeedListsIt() {
        StartApp.login(host, "alice", "alice123");
        Activity post = open("magapp://showPost?circle_id=1&circleTitle=本地生活");
        assertTrue(post instanceof ShowPostActivity);
        UserActions.picture(post, "show-post");
        UserActions.type(post, R.id.content, "公园的荷花开了");
        UserActions.tap(post, R.id.navi_action_text);
        StartApp.run(2000);
        assertTrue(post.isFinishing());
        JSONArray shows = StandInServer.state().getJSONArray("shows");
        JSONObject posted = shows.getJSONObject(shows.size() - 1);
        assertEquals("公园的荷花开了", posted.getString("content"));
        assertEquals(2, posted.getIntValue("user_id"));
        assertEquals(1, posted.getIntValue("circle_id"));
        Activity feed = open("magapp://showList?circleId=1");
        // The new show is expected at list position 4, so the test depends on exactly four rows
        // coming before the newest show in the circle feed.
        String newest = rows(feed).get(4);
        assertTrue(newest, newest.contains("公园的荷花开了") && newest.contains("爱丽丝"));
    }

    /**
     * Without a login the post link starts LoginActivity instead; only the started intent's class
     * is checked, and the screen is never launched.
     */
    @Test
    public void postingWithoutLoginGoesToLogin() {
        UrlScheme.toUrl(host, "magapp://showPost?circle_id=1");
        Intent it = shadowOf(host).getNextStartedActivity();
        assertTrue(it.getComponent().getClassName().endsWith("LoginActivity"));
    }

    /**
     * The circle's topic list must count 2 topics and leave out a third. Opening one topic must
     * list that topic's shows and not a show from another topic.
     */
    @Test
    public void topicListShowsTheCirclesTopicsAndOpensATopicsShows() {
        Activity topics = open("magapp://topiclist?circleId=1&isAllTopic=true");
        assertTrue(topics instanceof ShowAllTopicActivity);
        List<String> rows = rows(topics);
        assertTrue(has(rows, "共2个话题"));
        assertTrue(has(rows, "#美食探店#"));
        assertTrue(has(rows, "#周末去哪儿#"));
        assertFalse(has(rows, "#徒步路线#"));
        // rowOnScreen leaves the list scrolled to the row, so the row's item_view is laid out and
        // can be tapped.
        UserActions.tap(rowOnScreen(topics, "#美食探店#").findViewById(R.id.item_view));
        Activity topic = next(topics);
        assertTrue(topic instanceof ShowTopicContentListActivity);
        UserActions.picture(topic, "show-topic");
        rows = rows(topic);
        assertTrue(has(rows, "老街的豆花"));
        assertTrue(has(rows, "夜市烧烤摊"));
        assertFalse(has(rows, "湿地公园看鸟"));
    }

    /**
     * Before typing, the search lists the circle's topics; after typing a keyword and waiting,
     * only the matching topic is listed.
     */
    @Test
    public void searchingTopicsKeepsTheMatchingOnes() {
        Activity search = open("magapp://search_topic?circle_id=1");
        assertTrue(search instanceof SearchTopicActivity);
        assertTrue(anyRowHas(search, "#周末去哪儿#"));
        UserActions.type(search, R.id.content, "美食");
        StartApp.run(1500);
        assertTrue(anyRowHas(search, "#美食探店#"));
        assertFalse(anyRowHas(search, "#周末去哪儿#"));
    }
}
