/*
 * Hands push messages to the app the way the push service does and follows what the user then
 * sees. A message is a JSON body in an intent extra, passed to MyPushIntentService.onMessage.
 * While the main tabs run, a message gives a dialog on the main screen. When the process is marked
 * cached, it gives a notification instead. A vendor channel message given to ChannelPushActivity
 * counts down to the main screen. In each case, follow walks the chain of started screens until
 * the web screen opens on LINK, whose URL the asserts check.
 */
package net.duohuo.magappx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.MyPushIntentService;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.main.ChannelPushActivity;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.WelcomeActivity;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Push messages: while the app runs (a dialog on the main screen), in the background (a notification), by a vendor channel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWebView.class)
public class PushTest {

    /**
     * The link every message carries; tests compare the opened page's URL against it as a prefix.
     */
    static final String LINK = "https://app.sample-host.example/mag/activity/v1/activity/view?id=1";

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    /** A message as the push service hands it over: title, text, and in extra the link (and the app version it needs). */
    static Intent message(String title, String text, String supportversion) {
        JSONObject extra = new JSONObject();
        extra.put("link", LINK);
        extra.put("alertlevel", "notify");
        // supportversion is the app version a message needs. The tests use "99.0.0" to get no
        // dialog, and "" or null for messages that are shown.
        extra.put("supportversion", supportversion);
        JSONObject body = new JSONObject();
        body.put("title", title);
        body.put("text", text);
        body.put("extra", extra);
        JSONObject message = new JSONObject();
        // The id comes from the title's length; for "活动通知", 4 chars, it is "push4". Two titles of
        // equal length give the same id.
        message.put("msg_id", "push" + title.length());
        message.put("display_type", "custom");
        message.put("body", body);
        // The whole message is serialized into one "body" string extra, as the service reads it.
        return new Intent().putExtra("body", message.toJSONString());
    }

    static void deliver(Intent message) {
        // The service is built and created through Robolectric and passed to onMessage as its own
        // Context. The 500 ms run then lets any dialog or notification post.
        MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
        service.onMessage(service, message);
        StartApp.run(500);
    }

    /** Follows the screens that open one after the other, from the first, until one of the class comes up. */
    static Activity follow(Activity screen, Class<?> until) {
        // At most 5 hops. The loop stops as soon as the current screen is of the wanted class, so
        // a screen that already is one is returned at once.
        for (int i = 0; i < 5 && !until.isInstance(screen); i++) {
            Intent next = null;
            // Polls for the next started intent in 100 ms steps, up to 300 steps, since splash and
            // countdown screens start the next one only after a delay.
            for (int t = 0; t < 300 && next == null; t++) {
                StartApp.run(100);
                next = shadowOf(screen).getNextStartedActivity();
            }
            screen = StartApp.launch(next);
        }
        StartApp.run(500);
        return screen;
    }

    static void laterRun() {
        AppPreference preference = Ioc.get(AppPreference.class);
        // Sets hasShowGuide and commits it, as UserTest's setUp does before it starts the app.
        preference.hasShowGuide = true;
        preference.commit();
    }

    @Test
    public void aMessageWhileTheAppRunsAsksOnTheMainScreenAndOpensItsLink() {
        Activity tabs = WebTest.tabs("alice", "alice123");
        Dialog before = ShadowDialog.getLatestDialog();
        deliver(message("新版本的消息", "只有新版本能打开", "99.0.0"));
        // assertSame shows that no new dialog came up, because this message needs a newer app
        // version than the one running.
        assertSame(before, ShadowDialog.getLatestDialog());
        // a message without a body is passed over
        deliver(new Intent().putExtra("body", "{\"msg_id\":\"empty\",\"display_type\":\"custom\"}"));
        assertSame(before, ShadowDialog.getLatestDialog());

        deliver(message("活动通知", "春季徒步大会开始报名", ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        UserActions.picture(dialog.getWindow().getDecorView(), "push_dialog");
        // The dialog window's texts hold the message title.
        assertTrue(UserActions.texts(dialog.getWindow().getDecorView()).contains("活动通知"));
        // Tapping "查看" starts the link's screen from the tabs, and follow opens it.
        UserActions.tapText(dialog, "查看");
        Activity web = follow(tabs, CommonWebActivity.class);
        assertTrue(WebTest.page(web).getUrl(), WebTest.page(web).getUrl().startsWith(LINK));
        // The web page runs as the logged-in user, so the link opens with alice's login.
        assertEquals("alice", WebTest.userOf(WebTest.page(web)));
    }

    @Test
    public void aMessageInTheBackgroundIsANotificationWhoseTapOpensTheLinkAfterTheStart() {
        laterRun();
        Context app = RuntimeEnvironment.getApplication();
        // Makes the app's own process the only running one and marks it IMPORTANCE_CACHED, so the
        // service sees the app as in the background and posts a notification.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        deliver(message("活动通知", "春季徒步大会开始报名", null));
        // The notification is looked up by the id 10086 it is posted with.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10086);
        assertEquals("活动通知", shadowOf(notification).getContentTitle().toString());
        assertEquals("春季徒步大会开始报名", shadowOf(notification).getContentText().toString());

        // Launches the saved intent of the notification's PendingIntent, as a tap on it would. It
        // opens WelcomeActivity first, and the link comes only after the start.
        Activity welcome = StartApp.launch(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(welcome instanceof WelcomeActivity);
        Activity web = follow(welcome, CommonWebActivity.class);
        UserActions.picture(web, "push_opened");
        assertTrue(WebTest.page(web).getUrl(), WebTest.page(web).getUrl().startsWith(LINK));
    }

    @Test
    public void aVendorChannelMessageCountsDownToTheMainScreenAndItsLink() {
        laterRun();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), ChannelPushActivity.class);
        ChannelPushActivity channel = (ChannelPushActivity) StartApp.launch(tap);
        // onMessage is called straight on the channel screen with the same message intent the
        // service would get.
        channel.onMessage(message("活动通知", "春季徒步大会开始报名", null));
        StartApp.run(1000);
        UserActions.picture(channel, "channel_push");
        // The first text on screen is the countdown, ending in "s跳过".
        assertTrue(UserActions.texts(channel).toString(), UserActions.texts(channel).get(0).endsWith("s跳过"));
        // After the countdown the channel screen starts the main tabs, and the tabs then start the
        // link's web screen.
        Activity tabs = follow(channel, IndexTabActivity.class);
        Activity web = follow(tabs, CommonWebActivity.class);
        assertTrue(WebTest.page(web).getUrl(), WebTest.page(web).getUrl().startsWith(LINK));
    }
}
