package net.duohuo.magappx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import java.util.List;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Web pages: opening a link with the user's token, a failed load and refresh, the share sheet, back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWebView.class)
public class WebTest {

    /**
     * Pages of the app's own site get the user's token. Tests compare loaded urls against this
     * one.
     */
    static final String HELP = "https://app.sample-host.example/mag/help/index";

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    /** The main tabs after the app's start (a later run), logged in as the user when one is named. */
    static Activity tabs(String account, String password) {
        // Marking the guide as shown makes the start end on the main tabs, which is the last
        // screen launched.
        AppPreference preference = Ioc.get(AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        Activity tabs = screens.get(screens.size() - 1);
        if (account != null) {
            StartApp.login(tabs, account, password);
        }
        return tabs;
    }

    /** Opens the link as the app does and launches the screen that opens. */
    static Activity open(Activity from, String link) {
        UrlScheme.toUrl(from, link);
        // Taking the next started intent consumes it, so each open launches the screen that link
        // started.
        Activity screen = StartApp.launch(shadowOf(from).getNextStartedActivity());
        StartApp.run(500);
        return screen;
    }

    /** The app's object that the page's script calls as window.MagAndroidClient. */
    static WebObj bridge(WebView page) {
        // This name must match the one the page's script calls, or the page reaches nothing.
        return (WebObj) DeviceWebView.of(page).getJavascriptInterface("MagAndroidClient");
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static WebView page(Activity screen) {
        return (WebView) screen.findViewById(R.id.webView);
    }

    /** The user whose token the page's User-Agent carries (the stand-in server reads it there too). */
    static String userOf(WebView page) {
        String ua = page.getSettings().getUserAgentString();
        // The token is whatever follows the last '|' in the User-Agent. With no token, or one the
        // server does not know, the result is null.
        Integer id = StandInServer.state().getJSONObject("tokens").getInteger(ua.substring(ua.lastIndexOf('|') + 1));
        for (Object user : StandInServer.state().getJSONArray("users")) {
            if (id != null && ((JSONObject) user).getIntValue("user_id") == id) {
                return ((JSONObject) user).getString("account");
            }
        }
        return null;
    }

    @Test
    public void aLinkOpensItsPageWithTheUsersTokenAndThePageCanBeReloadedSharedAndLeft() {
        Activity tabs = tabs("alice", "alice123");
        Activity web = open(tabs, HELP);
        WebView page = page(web);
        UserActions.picture(web, "web_page");
        assertTrue(web instanceof CommonWebActivity);
        // The app appends its link color as "themecolor" to the page's url.
        assertEquals(HELP + "?themecolor=" + web.getString(R.string.link), page.getUrl());
        assertEquals("alice", userOf(page));

        // the load fails: the placeholder tells so, and refresh loads the page again
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_INTERNET_DISCONNECTED", page.getUrl());
        StartApp.run(100);
        UserActions.picture(web, "web_page_failed");
        assertTrue(UserActions.texts(web).contains("加载失败，请检查网络"));
        UserActions.tapText(web, "刷新");
        // Refresh reloads the same page once and hides the placeholder.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        assertFalse(UserActions.texts(web).contains("加载失败，请检查网络"));

        // the navigator's more: the page is asked to share, and its share sheet copies the link
        UserActions.tap(web, R.id.navi_action);
        // The navigator's button only asks the page to share through this script. The test then
        // answers as the page would, through the bridge.
        assertTrue(DeviceWebView.of(page).scripts.contains("javascript:window.MagAndroidClient.share('ALL');"));
        WebObj bridge = bridge(page);
        bridge.share("ALL");
        // The page hands over its html; the share sheet is shown only after this.
        bridge.onSharePage("<p>help</p><img src=\"https://app.sample-host.example/static/help.png\">");
        StartApp.run(500);
        View sheet = latestPopup().getContentView();
        UserActions.picture(sheet, "web_share_sheet");
        UserActions.tapText(sheet, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page.getUrl(), clipboard.getText().toString());

        // a link on the page opens in the same screen, with close beside back; back returns, and then leaves
        String news = "https://app.sample-host.example/mag/info/v1/info/view?id=1";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, news);
        StartApp.run(200);
        assertTrue(page.getUrl().startsWith(news));
        assertTrue(UserActions.texts(web).contains("关闭"));
        // Only a key-down is sent. Back first walks the page's own history, so close disappears
        // once the first page is shown again.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StartApp.run(200);
        assertTrue(page.getUrl().startsWith(HELP));
        assertFalse(UserActions.texts(web).contains("关闭"));
        // With no history left, back finishes the screen.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void theWebTabGivesTheSitesPagesTheTokenAndOtherSitesNone() {
        JSONObject config = StandInServer.state().getJSONObject("config");
        config.put("local_circle_wap_url", "https://app.sample-host.example/mag/circle/v1/local/index");
        JSONObject tab = new JSONObject();
        tab.put("type", "web");
        tab.put("name", "周边");
        // The web tab goes in at index 3 of the configured tabs, before the app starts and reads
        // the config.
        config.getJSONObject("tab_content").getJSONArray("tabs").add(3, tab);
        Activity tabs = tabs("bob", "bob123");
        UserActions.tapText(tabs, "周边");
        StartApp.run(500);
        UserActions.picture(tabs, "web_tab");
        WebView page = page(tabs);
        assertEquals("https://app.sample-host.example/mag/circle/v1/local/index", page.getUrl());
        assertEquals("bob", userOf(page));

        // a link to another site opens in a web screen that keeps the user's token to itself
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://demo.example/admin/jstest.html");
        Activity other = StartApp.launch(shadowOf(tabs).getNextStartedActivity());
        StartApp.run(500);
        assertEquals("https://demo.example/admin/jstest.html", page(other).getUrl());
        // A page of another site carries no token the server knows.
        assertEquals(null, userOf(page(other)));
    }
}
