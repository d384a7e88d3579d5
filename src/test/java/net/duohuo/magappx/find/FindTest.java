/*
 * Checks the find page's activities under Robolectric. One test starts the app as a later run,
 * switches to the "发现" tab and reads the titles in the FindFragment's list. The other opens the
 * list of all activities through its magapp link, loads a second page and taps a row through to a
 * web page. titles collects FindItem titles from a list's adapter and skips every item that is not
 * a TypeBean wrapping a FindItem, so other row types do not shift the comparison.
 */
package net.duohuo.magappx.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.DeviceWebView;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.find.model.FindItem;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The find page's recommended activities and the list of all activities. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    static List<String> titles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<String>();
        // Reads the adapter rather than the visible rows, so items scrolled off screen are still
        // counted.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TypeBean && ((TypeBean) item).getData() instanceof FindItem) {
                titles.add(((FindItem) ((TypeBean) item).getData()).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void findTabListsTheRecommendedActivities() {
        // The guide is marked as shown before the start, so the last screen StartApp.start returns
        // is taken as the main tabs.
        AppPreference preference = Ioc.get(AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        IndexTabActivity tabs = (IndexTabActivity) screens.get(screens.size() - 1);
        UserActions.tapText(tabs, "发现");
        StartApp.run(1500);
        Fragment find = null;
        // Scans every fragment the tabs hold for the FindFragment; if more than one matched, the
        // last one would be kept.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                find = f;
            }
        }
        UserActions.picture(tabs, "find_page");
        ListView list = (ListView) find.getView().findViewById(R.id.listview);
        // The recommended activities must appear in exactly this order.
        assertEquals(Arrays.asList("城市摄影大赛", "亲子手工课", "春季徒步大会"), titles(list));
    }

    @Test
    @Config(shadows = DeviceWebView.class)
    public void allActivitiesArePagedAndATapOpensTheActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // toUrl is called on the Application, so no screen is needed, and the started intent is
        // read from the application's shadow.
        UrlScheme.toUrl(app, "magapp://activitylist");
        Activity screen = StartApp.launch(shadowOf(app).getNextStartedActivity());
        StartApp.run(1500);
        assertTrue(screen instanceof AllFindActivity);
        UserActions.picture(screen, "find_all_activities");
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // The first page holds 10 activities, starting with "社区义诊第7期".
        assertEquals(10, titles(list).size());
        assertEquals("社区义诊第7期", titles(list).get(0));
        // Selecting the last row loads the next page; afterwards the list holds 12 activities, the
        // last at index 11 being "春季徒步大会".
        list.setSelection(list.getAdapter().getCount() - 1);
        StartApp.run(2000);
        assertEquals(12, titles(list).size());
        assertEquals("春季徒步大会", titles(list).get(11));

        // scroll the list to the last activity, as a user does, and read its row on screen
        int position = 0;
        // Finds the adapter position of "春季徒步大会"; a later match overwrites an earlier one, and
        // position stays 0 if there is no match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TypeBean && ((TypeBean) item).getData() instanceof FindItem
                    && "春季徒步大会".equals(((FindItem) ((TypeBean) item).getData()).getTitle())) {
                position = i;
            }
        }
        list.setSelection(position);
        StartApp.run(200);
        // getChildAt takes an index among the visible children, so the adapter position is shifted
        // by the first visible one: with position 11 and first visible 8, the row is child 3.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(UserActions.texts(row).containsAll(Arrays.asList("春季徒步大会", "正在进行", "120")));
        UserActions.tap(row.findViewById(R.id.find_layout));
        Activity web = StartApp.launch(shadowOf(screen).getNextStartedActivity());
        StartApp.run(500);
        assertTrue(web instanceof CommonWebActivity);
        // Only the path is compared, with endsWith, so the site's host does not matter here.
        assertTrue(((WebView) web.findViewById(R.id.webView)).getUrl().endsWith("mag/activity/v1/activity/view?id=1"));
    }
}
