package net.duohuo.magappx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Arrays;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The page's script calls the app (window.MagAndroidClient): each call reaches its result and the page's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWebView.class)
public class JsBridgeTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    /** Launches the screen the activity started for a result and hands its result back, as Android does. */
    static Activity forResult(Activity from) {
        return StartApp.launch(shadowOf(from).peekNextStartedActivityForResult().intent);
    }

    static void handBack(Activity from, Activity opened) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        StartApp.run(200);
    }

    @Test
    public void theCommentBarAndToCommentHandWhatTheUserWritesToThePage() {
        Activity web = WebTest.open(WebTest.tabs("alice", "alice123"), WebTest.HELP);
        WebView page = WebTest.page(web);
        WebObj bridge = WebTest.bridge(page);
        bridge.commentBar("{\"hint\":\"说说你的看法\",\"reply_count\":2,\"applaud\":false,\"applaud_count\":5,"
                + "\"show_page\":true,\"currentPage\":1,\"totalPage\":3}");
        StartApp.run(200);
        UserActions.picture(web, "web_comment_bar");
        assertTrue(UserActions.texts(web).toString(), UserActions.texts(web).containsAll(Arrays.asList("2", "5", "1/3")));

        // write a comment that names someone the user follows: empty first, then @ and the text
        UserActions.tap(web, R.id.comment);
        Activity window = StartApp.launch(shadowOf(web).getNextStartedActivity());
        TextView content = (TextView) window.findViewById(R.id.contentV);
        assertEquals("说说你的看法", content.getHint().toString());
        UserActions.tapText(window, "发送");
        assertEquals("评论不可为空", ShadowToast.getTextOfLatestToast());
        UserActions.tapText(window, "@");
        Activity fans = forResult(window);
        StartApp.run(1000);
        UserActions.picture(fans, "at_fans");
        UserActions.tapText(fans, "站长");
        handBack(window, fans);
        UserActions.type(content, content.getText() + "写得好");
        UserActions.tapText(window, "发送");
        StartApp.run(200);
        String comment = DeviceWebView.of(page).callBack("commentBar");
        assertTrue(comment, comment.contains("\"content\":\"@站长 写得好\"") && comment.contains("\"users\":\"1,\""));

        // the page asks for a comment itself
        bridge.toComment("{\"hint\":\"回复楼主\"}");
        window = StartApp.launch(shadowOf(web).getNextStartedActivity());
        UserActions.type(window, R.id.contentV, "第二条评论");
        UserActions.tapText(window, "发送");
        StartApp.run(200);
        assertEquals("{\"content\":\"第二条评论\"}", DeviceWebView.of(page).callBack("comment"));
    }
}
