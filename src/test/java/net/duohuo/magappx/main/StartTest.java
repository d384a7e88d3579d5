/*
 * Checks the launch path of StartApp.start, which returns the screens it opened in order. A first
 * run goes welcome, then guide, then the main tabs; once the guide flag is stored it goes from
 * welcome straight to the tabs. The tests also read the tab labels, the visible fragment and the
 * stored guide flag, and tap a tab to see its fragment shown.
 */
package net.duohuo.magappx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.find.FindFragment;
import net.duohuo.magappx.index.IndexFragment;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: welcome, the guide on the first run, the main tabs from the site's config (a pushed link: common.PushTest). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The five labels the main tabs screen must show, as given by the site's config.
     */
    static final List<String> TABS = Arrays.asList("首页", "社区", "同城秀", "发现", "消息");

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    static List<Class<?>> classes(List<Activity> screens) {
        List<Class<?>> list = new ArrayList<Class<?>>();
        for (Activity screen : screens) {
            list.add(screen.getClass());
        }
        return list;
    }

    /**
     * Returns the first fragment that is non-null and visible, or null when none of the tabs
     * screen's fragments is visible.
     */
    static Fragment shownFragment(IndexTabActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Sets the guide flag and commits it, so the next StartApp.start skips the guide screen.
     */
    static void laterRun() {
        AppPreference preference = Ioc.get(AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
    }

    @Test
    public void firstRunGoesThroughGuideToTheTabsOfTheSiteConfig() {
        List<Activity> screens = StartApp.start();
        // The order of every started screen is checked, not just the last one.
        assertEquals(Arrays.asList(WelcomeActivity.class, GuideActivity.class, IndexTabActivity.class), classes(screens));
        IndexTabActivity tabs = (IndexTabActivity) screens.get(2);
        UserActions.picture(tabs, "IndexTabActivity");
        assertTrue(UserActions.texts(tabs).containsAll(TABS));
        assertTrue(shownFragment(tabs) instanceof IndexFragment);
        // Going through the guide stores the flag that later runs rely on.
        assertTrue(Ioc.get(AppPreference.class).hasShowGuide);
    }

    @Test
    public void laterRunGoesStraightToTheTabs() {
        laterRun();
        List<Activity> screens = StartApp.start();
        assertEquals(Arrays.asList(WelcomeActivity.class, IndexTabActivity.class), classes(screens));
    }

    @Test
    public void tappingATabShowsItsPage() {
        laterRun();
        List<Activity> screens = StartApp.start();
        IndexTabActivity tabs = (IndexTabActivity) screens.get(screens.size() - 1);
        UserActions.tapText(tabs, "发现");
        // Runs 500 ms so the switch of fragments is done before the visible one is checked.
        StartApp.run(500);
        assertTrue(shownFragment(tabs) instanceof FindFragment);
    }
}
