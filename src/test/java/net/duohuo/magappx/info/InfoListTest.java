/*
 * Checks a category's news list opened by link: its titles in newest-first order, the texts of one
 * row, and paging when the list is scrolled to its end. Its static helpers open, titles and
 * addArticles are also used by ChannelSubjectTest. addArticles writes into StandInServer's state,
 * so it must run after setUp resets that state and before the list is opened.
 */
package net.duohuo.magappx.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.core.dataview.TypeBean;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.info.model.InfoItem;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News lists: a category's articles, newest first, paged as the list is scrolled to its end. */
@RunWith(RobolectricTestRunner.class)
public class InfoListTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    /**
     * Runs the link through UrlScheme on the application and takes the intent it started from the
     * application's shadow. It launches that screen, then runs the app 1500 ms so the first page
     * is loaded before the screen is returned.
     */
    static Activity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        UrlScheme.toUrl(app, link);
        Intent it = shadowOf(app).getNextStartedActivity();
        Activity screen = StartApp.launch(it);
        StartApp.run(1500);
        return screen;
    }

    static List<String> titles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Only adapter items that are a TypeBean wrapping an InfoItem count, so any other rows
            // in the adapter are left out of the titles.
            if (item instanceof TypeBean && ((TypeBean) item).getData() instanceof InfoItem) {
                titles.add(((InfoItem) ((TypeBean) item).getData()).getTitle());
            }
        }
        return titles;
    }

    /** Adds n articles of a category to the site, numbered from 1 (the newest has the highest id). */
    static void addArticles(int catId, int n) {
        JSONArray infos = StandInServer.state().getJSONArray("infos");
        for (int i = 1; i <= n; i++) {
            JSONObject info = new JSONObject();
            // Ids run from 101 to 100+n and titles from 文章1 to 文章n. With n = 13 the newest is id
            // 113, titled 文章13.
            info.put("id", 100 + i);
            info.put("cat_id", catId);
            info.put("title", "文章" + i);
            info.put("from", "编辑部");
            info.put("pic_type", 0);
            infos.add(info);
        }
    }

    @Test
    public void categoryListShowsItsArticlesNewestFirst() {
        Activity screen = open("magapp://infolist?cat_id=1");
        ListView list = (ListView) screen.findViewById(R.id.listview);
        assertEquals(Arrays.asList("城市绿道全线贯通", "新春游园会报名开始", "示例社区正式上线"), titles(list));
        UserActions.picture(screen, "news_list");
        View row = null;
        // Stops at the first visible row whose texts include the newest title.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (UserActions.texts(list.getChildAt(i)).contains("城市绿道全线贯通")) {
                row = list.getChildAt(i);
            }
        }
        // That row must show both the title and the source label.
        assertTrue(UserActions.texts(row).containsAll(Arrays.asList("城市绿道全线贯通", "本地新闻")));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        addArticles(3, 13);
        Activity screen = open("magapp://infolist?cat_id=3");
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // 13 articles arrive as a first page of 10, newest first, so 文章13 leads.
        assertEquals(10, titles(list).size());
        assertEquals("文章13", titles(list).get(0));
        // Selecting the last adapter row reaches the end of the list, which loads the next page.
        // After 2000 ms the remaining three, 文章3 down to 文章1, fill positions 10 to 12.
        list.setSelection(list.getAdapter().getCount() - 1);
        StartApp.run(2000);
        List<String> titles = titles(list);
        assertEquals(13, titles.size());
        assertEquals(Arrays.asList("文章3", "文章2", "文章1"), titles.subList(10, 13));
    }
}
