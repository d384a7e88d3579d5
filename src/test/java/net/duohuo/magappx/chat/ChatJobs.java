package net.duohuo.magappx.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.mobileim.standin.ImServer;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.SearchPeopleActivity;
import net.duohuo.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers shared by the chat area's tests. */
final class ChatJobs {

    private ChatJobs() {
    }

    /** Logs in through the app's UserApi from a screen that needs no login. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

    /** A fresh site and IM, and the app's click guards and animations reset: each chat test starts from this. */
    static void fresh() {
        ImServer.reset();
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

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

    /** The texts a user reads in each item row (headers and footers left out) of a list, as it shows them now. */
    static List<List<String>> rows(ListView list) {
        StartApp.run(100);
        List<List<String>> rows = new ArrayList<List<String>>();
        for (View row : rowViews(list)) {
            rows.add(UserActions.texts(row));
        }
        return rows;
    }

    /** The item rows (headers and footers left out) that the list shows. */
    static List<View> rowViews(ListView list) {
        List<View> rows = new ArrayList<View>();
        int headers = list.getHeaderViewsCount();
        int end = list.getAdapter().getCount() - list.getFooterViewsCount();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            if (position >= headers && position < end && UserActions.onScreen(list.getChildAt(i))) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The row of a list item (0 = first item after the headers) on screen. */
    static View row(ListView list, int index) {
        List<View> rows = rowViews(list);
        if (index >= rows.size()) {
            throw new AssertionError("row " + index + " is not on screen; the list shows " + rows(list));
        }
        return rows.get(index);
    }

    /** Taps a list item where a user does: on its first text. */
    static void tapRow(ListView list, int index) {
        View row = row(list, index);
        UserActions.tapText(row, UserActions.texts(row).get(0));
    }

    /** Taps a view of a list row on screen. */
    static void tapInRow(ListView list, int index, int viewId) {
        rearmClicks();
        UserActions.tap(row(list, index).findViewById(viewId));
        rearmClicks();
    }

    /** The texts a user reads in each item of a recycler view, as it shows them now. */
    static List<String> items(android.support.v7.widget.RecyclerView view) {
        StartApp.run(100);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.addAll(UserActions.texts(view.getChildAt(i)));
        }
        return texts;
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

    /** Swipes a row's SwipeMenuLayout to the left, as a finger does, so that its menu shows. */
    static void swipeOpen(View swipe) {
        assertTrue("the row to swipe is not on screen", UserActions.onScreen(swipe));
        long t = android.os.SystemClock.uptimeMillis();
        float x = swipe.getWidth() - 10;
        float y = swipe.getHeight() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * (x - 10) / 10, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y, 0));
        StartApp.run(500);
    }

    /** The pop-up window shown last. */
    static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static List<String> texts(Activity a) {
        return UserActions.texts(a);
    }
}
