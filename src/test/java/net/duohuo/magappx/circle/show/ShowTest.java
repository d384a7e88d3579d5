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
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The show jobs: the feed, a show's detail, applauding and commenting on it, posting one, topics. */
@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    Activity host;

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

    static Activity next(Activity from) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", it != null);
        Activity screen = StartApp.launch(it);
        StartApp.run(1500);
        return screen;
    }

    /** The visible texts of every row of the screen's list (headers, items, footers), one string per row. */
    static List<String> rows(Activity screen) {
        return rows(screen.getWindow().getDecorView());
    }

    static List<String> rows(View root) {
        ListView lv = (ListView) root.findViewById(R.id.listview);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            out.add(String.join("|", StartApp.visibleTexts(lv.getAdapter().getView(i, null, lv))));
        }
        return out;
    }

    static boolean anyRowHas(Activity screen, String text) {
        for (String row : rows(screen)) {
            if (row.contains(text)) {
                return true;
            }
        }
        return false;
    }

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

    @Test
    public void feedShowsTheCirclesShowsNewestFirstAndPagesOn() {
        Activity feed = open("magapp://showList?circleId=1");
        assertTrue(feed instanceof ShowListActivity);
        assertTrue(anyRowHas(feed, "本地生活"));
        assertTrue(anyRowHas(feed, "今天的晚霞真美"));
        assertTrue(anyRowHas(feed, "鲍勃:确实好看"));
        assertTrue(anyRowHas(feed, "小区门口的樱花开了"));
        assertFalse(anyRowHas(feed, "周末去江边骑车"));
        assertFalse(anyRowHas(feed, "户外徒步集合啦"));
        ListView lv = (ListView) feed.findViewById(R.id.listview);
        lv.setSelection(lv.getAdapter().getCount() - 1);
        StartApp.run(1500);
        assertTrue(anyRowHas(feed, "周末去江边骑车"));
        assertTrue(anyRowHas(feed, "今天的晚霞真美"));
    }

    @Test
    public void theShowTabListsTheDefaultCirclesShows() {
        net.duohuo.magappx.common.util.AppPreference preference = net.duohuo.core.ioc.Ioc.get(net.duohuo.magappx.common.util.AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        Activity tabs = screens.get(screens.size() - 1);
        assertTrue(clickText(tabs.getWindow().getDecorView(), "同城秀"));
        StartApp.run(2000);
        View shown = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShowIndexListFragment && f.isVisible()) {
                shown = f.getView();
            }
        }
        String feed = String.join("\n", rows(shown));
        assertTrue(feed.contains("今天的晚霞真美"));
        assertTrue(feed.contains("山顶看日出"));
    }

    static boolean clickText(View view, String text) {
        if (view.hasOnClickListeners() && StartApp.visibleTexts(view).contains(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void detailShowsTheShowItsCircleAndComments() {
        Activity detail = open("magapp://showView?id=1");
        assertTrue(detail instanceof ShowDetailActivity);
        assertTrue(anyRowHas(detail, "今天的晚霞真美"));
        assertTrue(anyRowHas(detail, "爱丽丝"));
        assertTrue(anyRowHas(detail, "本地生活"));
        assertTrue(anyRowHas(detail, "评论 1"));
        assertTrue(anyRowHas(detail, "确实好看|鲍勃"));
    }

    @Test
    public void applaudingAShowFromItsDetailCountsTheUser() {
        StartApp.login(host, "alice", "alice123");
        Activity detail = open("magapp://showView?id=2");
        TextView count = (TextView) detail.findViewById(R.id.zan_number);
        assertEquals(View.GONE, count.getVisibility());
        pauseForTheDoubleClickGuard();
        detail.findViewById(R.id.applauds_icon).performClick();
        StartApp.run(1500);
        assertTrue(show(2).getJSONArray("applaud_user_ids").contains(2));
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
    }

    @Test
    public void commentingOnAShowStoresItAndListsIt() {
        StartApp.login(host, "bob", "bob123");
        Activity detail = open("magapp://showView?id=2");
        detail.findViewById(R.id.comment).performClick();
        Activity pop = next(detail);
        ((TextView) pop.findViewById(R.id.contentV)).setText("骑车注意安全");
        pop.findViewById(R.id.send).performClick();
        StartApp.run(2000);
        JSONArray comments = StandInServer.state().getJSONArray("show_comments");
        JSONObject last = comments.getJSONObject(comments.size() - 1);
        assertEquals("骑车注意安全", last.getString("content"));
        assertEquals(2, last.getIntValue("content_id"));
        assertEquals(3, last.getIntValue("user_id"));
        assertTrue(anyRowHas(detail, "骑车注意安全|鲍勃"));
    }

    @Test
    public void postingAShowStoresItAndTheFeedListsIt() {
        StartApp.login(host, "alice", "alice123");
        Activity post = open("magapp://showPost?circle_id=1&circleTitle=本地生活");
        assertTrue(post instanceof ShowPostActivity);
        ((TextView) post.findViewById(R.id.content)).setText("公园的荷花开了");
        post.findViewById(R.id.navi_action_text).performClick();
        StartApp.run(2000);
        assertTrue(post.isFinishing());
        JSONArray shows = StandInServer.state().getJSONArray("shows");
        JSONObject posted = shows.getJSONObject(shows.size() - 1);
        assertEquals("公园的荷花开了", posted.getString("content"));
        assertEquals(2, posted.getIntValue("user_id"));
        assertEquals(1, posted.getIntValue("circle_id"));
        Activity feed = open("magapp://showList?circleId=1");
        assertTrue(rows(feed).get(4).contains("公园的荷花开了|爱丽丝"));
    }

    @Test
    public void postingWithoutLoginGoesToLogin() {
        UrlScheme.toUrl(host, "magapp://showPost?circle_id=1");
        Intent it = shadowOf(host).getNextStartedActivity();
        assertTrue(it.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void topicListShowsTheCirclesTopicsAndOpensATopicsShows() {
        Activity topics = open("magapp://topiclist?circleId=1&isAllTopic=true");
        assertTrue(topics instanceof ShowAllTopicActivity);
        assertTrue(anyRowHas(topics, "共2个话题"));
        assertTrue(anyRowHas(topics, "#美食探店#"));
        assertTrue(anyRowHas(topics, "#周末去哪儿#"));
        assertFalse(anyRowHas(topics, "#徒步路线#"));
        ListView lv = (ListView) topics.findViewById(R.id.listview);
        int at = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (rows(topics).get(i).contains("#美食探店#")) {
                at = i;
            }
        }
        lv.getAdapter().getView(at, null, lv).findViewById(R.id.item_view).performClick();
        Activity topic = next(topics);
        assertTrue(topic instanceof ShowTopicContentListActivity);
        assertTrue(anyRowHas(topic, "老街的豆花"));
        assertTrue(anyRowHas(topic, "夜市烧烤摊"));
        assertFalse(anyRowHas(topic, "湿地公园看鸟"));
    }

    @Test
    public void searchingTopicsKeepsTheMatchingOnes() {
        Activity search = open("magapp://search_topic?circle_id=1");
        assertTrue(search instanceof SearchTopicActivity);
        assertTrue(anyRowHas(search, "#周末去哪儿#"));
        ((TextView) search.findViewById(R.id.content)).setText("美食");
        StartApp.run(1500);
        assertTrue(anyRowHas(search, "#美食探店#"));
        assertFalse(anyRowHas(search, "#周末去哪儿#"));
    }
}
