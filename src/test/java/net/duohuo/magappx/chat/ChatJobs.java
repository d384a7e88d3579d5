package net.duohuo.magappx.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.SearchPeopleActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers shared by the chat area's tests. */
final class ChatJobs {

    private ChatJobs() {
    }

    /** Logs in through the app's UserApi from a screen that needs no login. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

    static Activity login(String account, String password) {
        Activity any = launch(new Intent(RuntimeEnvironment.getApplication(), SearchPeopleActivity.class));
        StartApp.login(any, account, password);
        return any;
    }

    /** Follows a link the way the app does (UrlScheme.toUrl) from a screen and opens the screen it starts. */
    static Activity go(Activity from, String url) {
        UrlScheme.toUrl(from, url);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen opened for " + url);
        }
        return open(next);
    }

    /** As StartApp.launch, keeping the screen to close it after the test (screens with timers stop them then). */
    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes every screen the test opened, newest first. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already went away
            }
        }
        opened.clear();
    }

    static Activity open(Intent intent) {
        Activity a = launch(intent);
        StartApp.run(1500);
        return a;
    }

    /** The visible texts of each item row (headers and footers left out) of a list. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<List<String>>();
        int headers = list.getHeaderViewsCount();
        int count = list.getAdapter().getCount() - headers - list.getFooterViewsCount();
        for (int i = 0; i < count; i++) {
            View row = list.getAdapter().getView(i + headers, null, list);
            rows.add(StartApp.visibleTexts(row));
        }
        return rows;
    }

    /**
     * Taps a view of a list row. Rows built here are not attached to a window, so ButterKnife's one-click-at-a-time
     * guard (re-armed by a runnable posted to the tapped view) is re-armed as that runnable would do.
     */
    static void clickInRow(ListView list, int index, int viewId) {
        View view = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list).findViewById(viewId);
        rearmClicks();
        view.performClick();
        rearmClicks();
    }

    static void rearmClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static List<String> texts(Activity a) {
        return StartApp.visibleTexts(a.getWindow().getDecorView());
    }
}
