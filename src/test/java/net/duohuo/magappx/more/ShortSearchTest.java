package net.duohuo.magappx.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.DeviceWebView;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.user.UserHomeActivity;
import net.duohuo.magappx.more.bean.ShortsearchBean;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search: a keyword opens the site's search page for it and is kept in the search history; the home "+" menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWebView.class)
public class ShortSearchTest {

    /**
     * The search page's address, passed in the links; the results load it again with keyword, and
     * fid when one is given, appended as query parameters.
     */
    static final String SEARCH = "https://app.sample-host.example/mag/search/v1/search/index";

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    static Activity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // UrlScheme only starts an activity; Robolectric records that intent instead of running
        // it, so the next started intent is launched by hand.
        UrlScheme.toUrl(app, link);
        Activity screen = StartApp.launch(shadowOf(app).getNextStartedActivity());
        StartApp.run(300);
        return screen;
    }

    /** The app from its start, logged in as alice, with the entry of the home tab's "+" menu tapped. */
    static IndexTabActivity homeMenu(String entry) {
        IndexTabActivity tabs = StartApp.startLoggedIn("alice", "alice123");
        UserActions.tap(tabs, R.id.navi_action);
        UserActions.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
        return tabs;
    }

    /** The scan screen the activity opened, its camera seeing the text: it closes, and the screen it opened comes up. */
    public static Activity scan(Activity from, String text) {
        // The property holds the text the scan screen's camera is to see; the finally block clears
        // it so that a failing assertion does not leak it into later tests.
        System.setProperty("zxing.scan.text", text);
        try {
            Activity capture = StartApp.launch(shadowOf(from).getNextStartedActivity());
            // Once it has read the text, the capture screen finishes itself, and the intent it
            // started is the screen the scanned link opens.
            assertTrue(capture.isFinishing());
            Intent opened = shadowOf(capture).getNextStartedActivity();
            Activity screen = StartApp.launch(opened);
            StartApp.run(1000);
            return screen;
        } finally {
            System.clearProperty("zxing.scan.text");
        }
    }

    static void search(Activity screen, String keyword) {
        EditText edit = (EditText) screen.findViewById(R.id.short_search_edit);
        UserActions.type(edit, keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH acts as pressing the keyboard's search
        // key, which is what submits the keyword.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.run(300);
    }

    @Test
    public void searchingOpensTheResultsAndKeepsTheKeyword() {
        // fid=2 given in the link must be carried through to the results URL checked below.
        Activity screen = open("magapp://search?url=" + SEARCH + "&fid=2");
        UserActions.picture(screen, "search");
        assertEquals("暂无搜索记录", UserActions.text(screen, R.id.tip));
        search(screen, "二手自行车");
        WebView web = (WebView) screen.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The keyword is URL-encoded, so only the prefix and the fid are checked, not the exact
        // query.
        assertTrue(loaded, loaded.startsWith(SEARCH + "?keyword=") && loaded.contains("fid=2"));
        StartApp.run(1500);
        UserActions.picture(screen, "search_results");
        assertEquals(View.GONE, screen.findViewById(R.id.web_progress).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.placeholder_bg).getVisibility());
        // Exactly one history row, holding the keyword as it was typed.
        List<ShortsearchBean> history = Ioc.get(DhDB.class).queryAll(ShortsearchBean.class);
        assertEquals(1, history.size());
        assertEquals("二手自行车", history.get(0).text);
    }

    @Test
    public void historyShowsNewestFirstOnceAndATapSearchesAgain() {
        Activity screen = open("magapp://search?url=" + SEARCH);
        // Three searches with one repeat: the history keeps each keyword once, and the repeated
        // keyword moves back to the top, giving 2 rows.
        search(screen, "面馆");
        search(screen, "茶楼");
        search(screen, "面馆");
        // Cancel hides the results and shows the history list again.
        UserActions.tap(screen, R.id.short_search_cancel);
        UserActions.picture(screen, "search_history");
        LinearLayout history = (LinearLayout) screen.findViewById(R.id.toollayout);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(2, history.getChildCount());
        assertEquals("面馆", UserActions.text(history.getChildAt(0)));
        assertEquals("茶楼", UserActions.text(history.getChildAt(1)));
        UserActions.tap(history.getChildAt(1));
        assertEquals("茶楼", UserActions.text(screen, R.id.short_search_edit));
        // Tapping a history row puts its text back in the edit box and searches again; the loaded
        // URL must carry that keyword in encoded form.
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl().contains("keyword=%E8%8C%B6%E6%A5%BC"));
    }

    @Test
    public void homeMenuSearchesTheSite() {
        // homeMenu gives back the tabs screen; the menu entry's started intent is launched here by
        // hand.
        Activity screen = StartApp.launch(shadowOf(homeMenu("搜索")).getNextStartedActivity());
        search(screen, "旧书");
        StartApp.run(1500);
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(SEARCH + "?keyword=%E6%97%A7%E4%B9%A6"));
        assertEquals(View.GONE, screen.findViewById(R.id.placeholder_bg).getVisibility());
    }

    @Test
    public void homeMenuScanOpensTheLinkAsTheAppDoes() {
        // The scanned text is an ordinary app link, so the scan must end on the same user home
        // screen that the link opens on its own.
        Activity home = scan(homeMenu("扫一扫"), "magapp://userHome?userId=3");
        UserActions.picture(home, "scanned_user_home");
        assertEquals(UserHomeActivity.class, home.getClass());
        assertTrue(UserActions.texts(home).toString(), UserActions.texts(home).contains("鲍勃"));
    }

    @Test
    public void emptyKeywordIsNotSearched() {
        Activity screen = open("magapp://search?url=" + SEARCH);
        // A keyword of only spaces counts as empty: the results view stays hidden and no history
        // row is stored.
        search(screen, "  ");
        assertEquals(View.GONE, screen.findViewById(R.id.webView).getVisibility());
        assertEquals(0, Ioc.get(DhDB.class).queryAll(ShortsearchBean.class).size());
    }
}
