package net.duohuo.magappx.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.DeviceWebView;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.find.model.ToolItem;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The find page's tools: every tool by group, "my tools", opening one, and choosing my tools. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    static Activity openTools() {
        Application app = RuntimeEnvironment.getApplication();
        UrlScheme.toUrl(app, "magapp://toollist");
        // The started intent comes from the application's shadow, because the link was opened from
        // the Application rather than a screen.
        Activity screen = StartApp.launch(shadowOf(app).getNextStartedActivity());
        StartApp.run(1500);
        return screen;
    }

    static List<String> titles(ViewGroup grid) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Joins every text of each cell in grid order; the tests compare against one title per
            // tool, so each cell is expected to show one text.
            titles.addAll(UserActions.texts(grid.getChildAt(i)));
        }
        return titles;
    }

    /** The tool of that title in a group of the page (the groups come first, my tools last). */
    static View tool(Activity screen, String title) {
        ViewGroup boxs = (ViewGroup) screen.findViewById(R.id.boxs);
        // Boxes are searched in order and the first cell whose texts contain the title is
        // returned, so a tool shown both in a group and in my tools is found in its group; null if
        // no cell matches.
        for (int b = 0; b < boxs.getChildCount(); b++) {
            ViewGroup grid = (ViewGroup) boxs.getChildAt(b).findViewById(R.id.grid);
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (UserActions.texts(grid.getChildAt(i)).contains(title)) {
                    return grid.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The "my tools" grid (the groups' grids have the same id and come first in the page). */
    static ViewGroup myTools(Activity screen) {
        // The cast means only a ToolsActivity can be passed here.
        return ((ToolsActivity) screen).userToolGrid;
    }

    @Test
    @Config(shadows = DeviceWebView.class)
    public void toolsPageListsTheGroupsAndOpensATool() {
        Activity screen = openTools();
        UserActions.picture(screen, "find_tools");
        List<String> texts = UserActions.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部工具", "生活服务", "便民查询", "快递", "公交", "我的工具")));
        assertEquals(Arrays.asList("天气"), titles(myTools(screen)));
        UserActions.tap(tool(screen, "公交"));
        Activity web = StartApp.launch(shadowOf(screen).getNextStartedActivity());
        StartApp.run(500);
        assertTrue(web instanceof CommonWebActivity);
        assertEquals("https://app.sample-host.example/tool/bus", ((WebView) web.findViewById(R.id.webView)).getUrl());
    }

    @Test
    public void managingAddsAndRemovesMyToolsAndKeepsThem() {
        // The login runs on a plain activity built just for it, before the tools page opens, so
        // the page loads alice's tools.
        StartApp.login(Robolectric.buildActivity(Activity.class).setup().get(), "alice", "alice123");
        Activity screen = openTools();
        // The navi action text switches managing mode on, which shows the delete icons; the second
        // tap below switches it off again.
        UserActions.tap(screen, R.id.navi_action_text);
        UserActions.picture(screen, "find_tools_managing");
        assertEquals(View.VISIBLE, tool(screen, "快递").findViewById(R.id.delete_icon).getVisibility());
        // These two taps change my tools from "天气" alone to "快递" alone.
        UserActions.tap(tool(screen, "快递").findViewById(R.id.delete_icon));
        UserActions.tap(tool(screen, "天气").findViewById(R.id.delete_icon));
        assertEquals(Arrays.asList("快递"), titles(myTools(screen)));
        UserActions.tap(screen, R.id.navi_action_text);
        List<String> saved = new ArrayList<String>();
        // loadUserTools returns what was saved; their marking values, "express" here, are compared
        // rather than their titles.
        for (ToolItem item : Ioc.get(ConfigService.class).loadUserTools()) {
            saved.add(item.marking);
        }
        assertEquals(Arrays.asList("express"), saved);
        // the tools page opened again shows them
        assertEquals(Arrays.asList("快递"), titles(myTools(openTools())));
    }
}
