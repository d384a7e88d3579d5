package net.duohuo.magappx.circle.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The circle jobs: the circle tab, the groups and a group's circles, searching circles, joining and quitting. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    /** Opens a link the way the app does and launches the screen it starts. */
    static Activity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        UrlScheme.toUrl(app, link);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Reports the link that started nothing, instead of passing a null intent on to
        // StartApp.launch.
        assertNotNull("no screen for " + link, next);
        Activity screen = StartApp.launch(next);
        StartApp.run(1500);
        return screen;
    }

    static List<String> texts(Activity screen) {
        return UserActions.texts(screen);
    }

    /** The visible view with the id inside the list row that shows the text. */
    static View inRowOf(View root, String text, int id) {
        // A hidden view is skipped together with everything under it, so buttons in invisible rows
        // are never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = root.findViewById(id);
        // A match needs four things: a visible view with the id below root but not root itself,
        // the text somewhere in root's subtree, and root being a direct child of an AbsListView,
        // that is a row. From the decor view the parent test fails, so the search descends until
        // it reaches the ListView row whose texts include, say, 本地生活, and returns the first view
        // with the id in it.
        if (found != null && found != root && found.getVisibility() == View.VISIBLE && UserActions.texts(root).contains(text)
                && root.getParent() instanceof android.widget.AbsListView) {
            return found;
        }
        // The search is depth first in child order, so the first matching row wins. null comes
        // back when no row matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = inRowOf(((ViewGroup) root).getChildAt(i), text, id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static JSONArray members(int circleId) {
        // circle_members keys are circle ids as strings, and each array holds user ids. fastjson's
        // getJSONArray gives null for a missing key.
        return StandInServer.state().getJSONObject("circle_members").getJSONArray(String.valueOf(circleId));
    }

    @Test
    public void circleTabShowsTheCirclesByGroupAndOpensTheForumOfOne() {
        AppPreference preference = Ioc.get(AppPreference.class);
        // The guide flag is set and committed before StartApp.start. The last screen start returns
        // is then expected to be IndexTabActivity.
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        IndexTabActivity tabs = (IndexTabActivity) screens.get(screens.size() - 1);
        // The tab bar is found with ShowTest's helper and the 社区 tab is tapped. The run lets the
        // grouped circles load.
        UserActions.tapText(net.duohuo.magappx.circle.show.ShowTest.tabBar(tabs), "社区");
        StartApp.run(1500);
        List<String> texts = texts(tabs);
        assertTrue(texts.toString(), texts.contains("生活服务"));
        assertTrue(texts.contains("本地生活"));
        assertTrue(texts.contains("运动健身"));
        assertTrue(texts.contains("户外运动"));
        UserActions.tapText(tabs, "本地生活");
        Activity forum = StartApp.launch(shadowOf(tabs).getNextStartedActivity());
        StartApp.run(1500);
        UserActions.picture(forum, "circle-tab-forum");
        assertTrue(forum instanceof net.duohuo.magappx.circle.forum.ForumStyleListActivity);
        assertTrue(texts(forum).toString(), texts(forum).containsAll(java.util.Arrays.asList("灌水乐园", "随便聊聊", "夜市美食地图")));
    }

    @Test
    public void groupsOpenTheirCircles() {
        Activity groups = open("magapp://groupCateIndex");
        UserActions.picture(groups, "circle-groups");
        assertTrue(texts(groups).containsAll(java.util.Arrays.asList("生活服务", "运动健身", "热门圈子")));
        // circle_classify in the 运动健身 row must start CircleSortActivity, whose list holds only
        // that group's circles.
        UserActions.tap(inRowOf(groups.getWindow().getDecorView(), "运动健身", R.id.circle_classify));
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(CircleSortActivity.class.getName(), next.getComponent().getClassName());
        Activity list = StartApp.launch(next);
        StartApp.run(1500);
        assertTrue(texts(list).contains("户外运动"));
        assertFalse(texts(list).contains("本地生活"));
    }

    @Test
    public void searchShowsMatchingCircles() {
        Activity search = open("magapp://circleSearch");
        // Each typed query gets its own run so its search answers before texts are read. The
        // second query matches nothing, so 户外运动 must disappear.
        UserActions.type(search, R.id.content, "户外");
        StartApp.run(1500);
        assertTrue(texts(search).toString(), texts(search).contains("户外运动"));
        assertFalse(texts(search).contains("本地生活"));
        UserActions.type(search, R.id.content, "没有这个圈子");
        StartApp.run(1500);
        assertFalse(texts(search).contains("户外运动"));
    }

    @Test
    public void joiningACircleFromTheHotListJoinsItAndTellsTheApp() {
        StartApp.start();
        // The count lives in a one-element array because the anonymous listener can change only
        // the contents of a local it captures.
        final int[] changes = {0};
        Ioc.get(EventBus.class).registerListener("circle_join_change", "CircleTest", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                changes[0]++;
                return super.doInUI(event);
            }
        });
        Activity hot = open("magapp://grouplist?type=hot&title=热门");
        // alice logs in after the list has loaded. Circle 1 does not yet contain user 2 when the
        // row's add button is tapped.
        StartApp.login(hot, "alice", "alice123");
        assertFalse(members(1).contains(2));
        UserActions.tap(inRowOf(hot.getWindow().getDecorView(), "本地生活", R.id.add));
        StartApp.run(1500);
        assertTrue(members(1).contains(2));
        // One join must raise exactly one circle_join_change event.
        assertEquals(1, changes[0]);
        // the list shows it joined when opened again, and the same button quits
        Activity again = open("magapp://grouplist?type=hot&title=热门");
        View add = inRowOf(again.getWindow().getDecorView(), "本地生活", R.id.add);
        // On reopening, the same add view draws btn_added_circle, which marks the joined state,
        // and tapping it quits the circle.
        assertEquals(R.drawable.btn_added_circle, shadowOf(((android.widget.ImageView) add).getDrawable()).getCreatedFromResId());
        UserActions.tap(add);
        StartApp.run(1500);
        assertFalse(members(1).contains(2));
        // Removes the listener under the same key it was registered with, so it stops counting for
        // later tests.
        Ioc.get(EventBus.class).unregisterListener("circle_join_change", "CircleTest");
    }

    @Test
    public void joiningWithoutLoginGoesToLogin() {
        Activity hot = open("magapp://grouplist?type=hot&title=热门");
        UserActions.tap(inRowOf(hot.getWindow().getDecorView(), "本地生活", R.id.add));
        // With no user logged in, the tap starts a screen whose class name contains Login instead
        // of joining, and circle 1 stays without user 2.
        StartApp.run(500);
        Intent next = shadowOf(hot).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
        assertFalse(members(1).contains(2));
    }
}
