package net.duohuo.magappx.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.standin.StandInServer;

import org.robolectric.RuntimeEnvironment;

/** Getting to the screens of this area's jobs as a user does: the app's start, links, the screens they open. */
public final class Screens {

    private Screens() {
    }

    /** A fresh site and IM, the device's parts, and the app started up to its main tabs (guide already seen). */
    public static Activity start() {
        StandInServer.start();
        // Reset after start, so each test begins from the seed data and not from what earlier
        // tests wrote.
        StandInServer.reset();
        com.alibaba.mobileim.standin.ImServer.reset();
        StartApp.resetClickGuards();
        Device.setUp();
        AppPreference preference = Ioc.get(AppPreference.class);
        // The guide is marked seen and committed before the app starts, so start lands on the main
        // tabs and not on the guide.
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        // The last screen started is the main tabs.
        return screens.get(screens.size() - 1);
    }

    /** Follows a link as the app does (UrlScheme.toUrl) and opens the screen it starts. */
    static Activity open(Activity from, String link) {
        UrlScheme.toUrl(from, link);
        return next(from);
    }

    /** Opens the screen the activity started last. */
    static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so each started screen is opened only once.
        // Null means the activity started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen opened from " + from.getClass().getSimpleName());
        }
        Activity screen = StartApp.launch(next);
        // Gives the new screen time to load its data before the test looks at it.
        StartApp.run(1500);
        return screen;
    }

    /** Opens the last screen of the given class that was started, from anywhere (WeChat's answer comes that way). */
    static Activity started(String className) {
        Intent found = null;
        // Drains every started intent and keeps the last one of the class. The others are consumed
        // and lost to later calls.
        for (Intent it; (it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (it.getComponent() != null && it.getComponent().getClassName().equals(className)) {
                found = it;
            }
        }
        if (found == null) {
            throw new AssertionError("no " + className + " started");
        }
        Activity screen = StartApp.launch(found);
        StartApp.run(500);
        return screen;
    }

    /** The page's JS bridge, as the page's scripts reach it (window.MagAndroidClient). */
    static net.duohuo.magappx.common.web.WebObj bridge(Activity page) {
        return (net.duohuo.magappx.common.web.WebObj) shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("MagAndroidClient");
    }

    /** The last call the app made into the page's scripts. */
    static String lastCallIntoPage(Activity page) {
        // This is the last URL the shadow recorded being loaded into the page's WebView. The
        // payment's result reaches the page that way (payOnSuccess / payOnFail).
        return shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Depth first: the first WebView in the tree wins. With none it returns null, and shadowOf in
     * the callers then fails.
     */
    static android.webkit.WebView webView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A site user's IM account. */
    static String im(int userId) {
        // The IM account is app_code followed by the user id. For user 3 that is app_code + "3".
        return RuntimeEnvironment.getApplication().getString(R.string.app_code) + userId;
    }

    /** The chat with a user, as a user's page opens it. */
    static Activity chat(int userId, String name) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ChatView.class);
        it.putExtra("id", im(userId));
        it.putExtra("name", name);
        Activity chat = StartApp.launch(it);
        StartApp.run(1500);
        return chat;
    }

    static PopupWindow popup() {
        // The latest popup shown anywhere in the application, whichever activity opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static double balance(int userId) {
        // Wallets are keyed by the user id as a string. A user without a wallet reads 0.0.
        return StandInServer.state().getJSONObject("wallets").getDoubleValue(String.valueOf(userId));
    }
}
