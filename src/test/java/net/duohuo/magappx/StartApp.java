package net.duohuo.magappx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.support.v4.view.ViewPager;

import net.duohuo.magapp.R;
import net.duohuo.magappx.main.GuideActivity;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the stand-in server, launches the manifest's launcher activity as Android
 * would, follows each activity it starts up to the main tab screen, and prints each screen's class and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Granted to the application before every launch, so the app's checks for these permissions
     * find them granted.
     */
    static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Lets the main looper run for the given time; after each step it waits (in real time, at most 5 s) for the
     * app's requests in flight, so that their answers are handled in the next step.
     */
    public static void run(long millis) {
        // Steps of 50 ms, so the time is rounded up to a multiple of 50: run(120) idles 150 ms in
        // three steps, and run(0) idles nothing.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            waitForRequests();
        }
    }

    /**
     * Waits at most 10 ms plus 500 × 10 ms = 5 s of real time. When no OkHttpClient is registered
     * in Ioc, only the first 10 ms sleep happens.
     */
    static void waitForRequests() {
        okhttp3.OkHttpClient client = net.duohuo.core.ioc.Ioc.get(okhttp3.OkHttpClient.class);
        try {
            // This first sleep happens even when no call is running.
            Thread.sleep(10);
            for (int i = 0; i < 500 && client != null && client.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // An interruption becomes an unchecked exception, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    public static Activity launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // setup() runs the whole start-up (create, start, post-create, resume, visible) before the
        // activity is returned.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name an explicit component; an implicit one has none and fails here.
            // The cast is unchecked, so a class that is not an activity gets past this line.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the app from its launcher and follows the screens it opens until the main tabs (or none opens). */
    public static List<Activity> start() {
        // Robolectric's native graphics set up their JNI class references once, on the first thread that needs them; done
        // from a background decode (the album's thumbnails) that set-up aborts or hangs the run, so it is done here first
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // Started before the first launch, so the launcher's requests already get answers.
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> screens = new ArrayList<Activity>();
        Activity current = launch(launcher);
        screens.add(current);
        // At most 10 hops; the loop stops as soon as the main tabs are reached.
        for (int i = 0; i < 10 && !(current instanceof IndexTabActivity); i++) {
            if (current instanceof GuideActivity) {
                swipeThroughGuide(current);
            }
            Intent next = null;
            // Up to 300 × 100 ms = 30 s of looper time for the current screen to start another.
            // getNextStartedActivity consumes the intent it returns.
            for (int t = 0; t < 300 && next == null; t++) {
                run(100);
                next = shadowOf(current).getNextStartedActivity();
            }
            // When no screen opens, the list ends here and its last screen is not the main tabs.
            if (next == null) {
                break;
            }
            current = launch(next);
            screens.add(current);
        }
        // One more second, so requests from the last screen are answered before it is read.
        run(1000);
        return screens;
    }

    /**
     * The app's click guards are statics that outlive a test: ButterKnife's listeners share one "enabled" flag that a
     * posted task sets again after each click (Robolectric drops a test's pending tasks), and OnClickUtil keeps the
     * last click time of the fake clock, which starts again in each test. Each test begins with both open. Likewise
     * nineoldandroids keeps its running animations in statics and drives them by one looping message, which Robolectric
     * drops at a test's end: animations an earlier test left running would hold up every later one, so they go.
     */
    public static void resetClickGuards() {
        // Dropping these animations keeps one left running by an earlier test from holding up this
        // test's animations.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        try {
            // The private field is looked up by name; if the library has no such field, this
            // throws IllegalStateException.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        net.duohuo.magappx.chat.util.OnClickUtil.lastClickTime = 0;
    }

    /** A later run (the guide already seen) from the launcher to the main tabs, logged in as the account. */
    public static IndexTabActivity startLoggedIn(String account, String password) {
        net.duohuo.magappx.common.util.AppPreference preference = net.duohuo.core.ioc.Ioc.get(net.duohuo.magappx.common.util.AppPreference.class);
        // Committed before start(), so the launcher finds the guide already seen.
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = start();
        // Assumes start() reached the main tabs; if it stopped earlier, this cast throws
        // ClassCastException.
        IndexTabActivity tabs = (IndexTabActivity) screens.get(screens.size() - 1);
        login(tabs, account, password);
        return tabs;
    }

    /** Logs in through the app's own UserApi, as the login screen does, and waits for it to finish. */
    public static void login(Activity activity, String account, String password) {
        // An array, so the anonymous callback can set the flag.
        final boolean[] done = {false};
        new UserApi(activity).login(account, password, "loginAccount", new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                done[0] = true;
            }
        });
        // Up to 100 × 100 ms = 10 s of looper time before the login counts as failed.
        for (int t = 0; t < 100 && !done[0]; t++) {
            run(100);
        }
        if (!done[0]) {
            throw new AssertionError("login of " + account + " did not finish");
        }
    }

    /** What a user does on the first run: pages to the guide's last picture and taps it. */
    static void swipeThroughGuide(Activity guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // Jumps straight to the last page without smooth scrolling; the run after it lets the
        // pager lay out that page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        run(200);
        // Every page the pager holds must contain a pic view. Only pictures with a click listener
        // are tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View pic = pager.getChildAt(i).findViewById(R.id.pic);
            if (pic.hasOnClickListeners()) {
                pic.performClick();
            }
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    /**
     * A subtree that is INVISIBLE or GONE is skipped whole. Unlike UserActions.texts, size and
     * position in the window are not checked.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start_app() {
        for (Activity screen : start()) {
            System.out.println("screen: " + screen.getClass().getName());
            // These are the texts that UserActions counts as on screen, not the ones visibleTexts
            // would return.
            System.out.println("  texts: " + UserActions.texts(screen));
            UserActions.picture(screen, screen.getClass().getSimpleName());
        }
    }
}
