/*
 * Robolectric tests that use DeviceWebView as the WebView shadow. Each opens the help page in a
 * web screen and calls the page's WebObj bridge directly, as the page's script would. It then
 * drives the native screens that call opens and reads what the app handed back to the page through
 * DeviceWebView.callBack. A screen started for a result is launched with forResult and its result
 * returned with handBack, in that order; the server's state is checked for logins, reports and
 * follow relations.
 */
package net.duohuo.magappx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Arrays;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The page's script calls the app (window.MagAndroidClient): each call reaches its result and the page's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWebView.class)
public class JsBridgeTest {

    /**
     * Resets the server data and click guards before each test; each test builds its own web
     * screen through WebTest.
     */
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

    /**
     * Removes the started-for-result intent and hands the opened screen's result code and data to
     * the starting activity. It then runs 200 ms so the script that the result triggers can reach
     * the page.
     */
    static void handBack(Activity from, Activity opened) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        StartApp.run(200);
    }

    /**
     * The bar's labels come from the JSON handed in: reply count 2, applaud count 5, and
     * currentPage over totalPage as 1/3.
     */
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

        // the comments' count asks the page for its comment list; the page choice hands the page the page chosen
        UserActions.tap(web, R.id.comment_view);
        // "" means the callback ran with empty text, while null would mean the app never called
        // it.
        assertEquals("", DeviceWebView.of(page).callBack("onCommentShow"));
        UserActions.tapText(web, "1/3");
        View pages = WebTest.latestPopup().getContentView();
        UserActions.picture(pages, "web_comment_pages");
        // Choosing the last page hands the page the number as a string, {"page":"3"}, and moves
        // the label to 3/3.
        UserActions.tapText(pages, "末页");
        assertEquals("{\"page\":\"3\"}", DeviceWebView.of(page).callBack("pageSelect"));
        assertTrue(UserActions.texts(web).contains("3/3"));

        // write a comment that names someone the user follows: empty first, then @ and the text
        UserActions.tap(web, R.id.comment);
        Activity window = StartApp.launch(shadowOf(web).getNextStartedActivity());
        TextView content = (TextView) window.findViewById(R.id.contentV);
        assertEquals("说说你的看法", content.getHint().toString());
        // Sending empty text must only show the empty-comment toast; no commentBar callback is
        // made yet.
        UserActions.tapText(window, "发送");
        assertEquals("评论不可为空", ShadowToast.getTextOfLatestToast());
        UserActions.tapText(window, "@");
        // The @ button starts the follower picker for a result; picking admin and handing the
        // result back puts the mention into the text, and the test appends its words after it.
        Activity fans = forResult(window);
        StartApp.run(1000);
        UserActions.picture(fans, "at_fans");
        UserActions.tapText(fans, "站长");
        handBack(window, fans);
        UserActions.type(content, content.getText() + "写得好");
        UserActions.tapText(window, "发送");
        StartApp.run(200);
        String comment = DeviceWebView.of(page).callBack("commentBar");
        // The callback must carry the text with the mention and the mentioned users' ids as "1," —
        // admin's id followed by a comma.
        assertTrue(comment, comment.contains("\"content\":\"@站长 写得好\"") && comment.contains("\"users\":\"1,\""));

        // the page asks for a comment itself
        bridge.toComment("{\"hint\":\"回复楼主\"}");
        window = StartApp.launch(shadowOf(web).getNextStartedActivity());
        UserActions.type(window, R.id.contentV, "第二条评论");
        UserActions.tapText(window, "发送");
        StartApp.run(200);
        assertEquals("{\"content\":\"第二条评论\"}", DeviceWebView.of(page).callBack("comment"));
        // quotes in what the user writes reach the page as written
        bridge.toComment("{}");
        window = StartApp.launch(shadowOf(web).getNextStartedActivity());
        UserActions.type(window, R.id.contentV, "It's \"ok\"");
        UserActions.tapText(window, "发送");
        StartApp.run(200);
        assertEquals("It's \"ok\"", JSON.parseObject(DeviceWebView.of(page).callBack("comment")).getString("content"));
    }

    /**
     * Logged out, the page asks for a login. After bob logs in, the page must receive his user id
     * 3, his name and a token that the server maps back to user 3.
     */
    @Test
    public void thePageLogsInScansPreviewsPicturesAndCloses() {
        Activity web = WebTest.open(WebTest.tabs(null, null), WebTest.HELP);
        WebView page = WebTest.page(web);
        WebObj bridge = WebTest.bridge(page);
        bridge.toLogin();
        Activity login = StartApp.launch(shadowOf(web).getNextStartedActivity());
        UserActions.type(login, R.id.name, "bob");
        UserActions.type(login, R.id.password, "bob123");
        UserActions.tap(login, R.id.login);
        StartApp.run(2000);
        String user = DeviceWebView.of(page).callBack("loginSuccess");
        assertTrue(user, user.contains("\"user_id\":3") && user.contains("\"name\":\"鲍勃\""));
        String token = JSON.parseObject(user).getString("token");
        assertEquals(3, StandInServer.state().getJSONObject("tokens").getIntValue(token));

        // the camera sees a link: it goes to the page; back without a scan hands the page an empty text
        System.setProperty("zxing.scan.text", "https://app.sample-host.example/mag/info/v1/info/view?id=2");
        // The zxing.scan.text property gives the text the camera sees; it is cleared in finally so
        // that a failed step cannot leave it set for the second scan or for another test.
        try {
            bridge.scanQR();
            handBack(web, forResult(web));
        } finally {
            System.clearProperty("zxing.scan.text");
        }
        assertEquals("https://app.sample-host.example/mag/info/v1/info/view?id=2", DeviceWebView.of(page).callBack("scanQR"));
        // The second scan is left with a back key press (down, then up) before anything is
        // scanned, and the page must then get an empty text.
        bridge.scanQR();
        Activity capture = forResult(web);
        capture.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        capture.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        handBack(web, capture);
        assertEquals("", DeviceWebView.of(page).callBack("scanQR"));

        // Two pictures with current index 1 open the viewer on the second one, so its counter
        // reads 2/2.
        bridge.previewImage("{\"pics\":[\"https://app.sample-host.example/static/a.png\","
                + "\"https://app.sample-host.example/static/b.png\"],\"current\":1}");
        Activity photos = StartApp.launch(shadowOf(web).getNextStartedActivity());
        UserActions.picture(photos, "web_preview_image");
        assertTrue(UserActions.texts(photos).toString(), UserActions.texts(photos).contains("2/2"));

        // closeWin must finish the web screen itself.
        bridge.closeWin();
        assertTrue(web.isFinishing());
    }

    /**
     * setData gives the page's type and URL before the report. An empty report is refused with a
     * toast; after typing, finishing closes the editor and stores a report with alice's id 2, type
     * "3", the page URL and the text.
     */
    @Test
    public void thePageReportsItselfAndSharesACard() {
        Activity web = WebTest.open(WebTest.tabs("alice", "alice123"), WebTest.HELP);
        WebObj bridge = WebTest.bridge(WebTest.page(web));
        bridge.setData("{\"type\":\"4\",\"url\":\"" + WebTest.HELP + "\"}");
        bridge.report("{}");
        Activity edit = StartApp.launch(shadowOf(web).getNextStartedActivity());
        UserActions.picture(edit, "web_report");
        UserActions.tapText(edit, "完成");
        assertEquals("输入内容不可为空", ShadowToast.getTextOfLatestToast());
        UserActions.type(edit, R.id.content, "页面内容违规");
        UserActions.tapText(edit, "完成");
        StartApp.run(500);
        assertTrue(edit.isFinishing());
        JSONObject report = StandInServer.state().getJSONArray("reports").getJSONObject(0);
        assertEquals(2, report.getIntValue("user_id"));
        assertEquals("3", report.getString("type"));
        assertEquals(WebTest.HELP, report.getJSONObject("type_value").getString("url"));
        assertEquals("页面内容违规", report.getString("des"));

        // The share card must show the navigation title, the title, the text and an invite line
        // naming the logged-in user. Saving needs mounted external storage and a DCIM folder,
        // which the test sets up before tapping save.
        bridge.shareCard("{\"title\":\"春季徒步大会\",\"des\":\"扫码报名\",\"naviTitle\":\"邀请卡\","
                + "\"linkurl\":\"https://app.sample-host.example/mag/activity/v1/activity/view?id=1\",\"platform\":\"ALL\"}");
        StartApp.run(500);
        View card = WebTest.latestPopup().getContentView();
        UserActions.picture(card, "web_share_card");
        assertTrue(UserActions.texts(card).toString(), UserActions.texts(card).containsAll(
                Arrays.asList("邀请卡", "春季徒步大会", "扫码报名", "爱丽丝 的邀请")));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its photo album
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        UserActions.tapText(card, "保存图片");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("保存到"));
    }

    /**
     * True when any stored relation goes from user to other; every relation is scanned, so
     * duplicate records do not matter.
     */
    static boolean follows(int user, int other) {
        for (Object o : StandInServer.state().getJSONArray("user_relations")) {
            if (((JSONObject) o).getIntValue("user_id") == user && ((JSONObject) o).getIntValue("follow_id") == other) {
                return true;
            }
        }
        return false;
    }

    /**
     * setData names bob (id 3) as the author, not yet followed. Following must hand the page "1"
     * and store the relation from 2 to 3; unfollowing must hand "0" and leave no such relation.
     */
    @Test
    public void thePageShowsItsAuthorWhomTheUserFollowsAndUnfollows() {
        Activity web = WebTest.open(WebTest.tabs("alice", "alice123"), WebTest.HELP);
        WebView page = WebTest.page(web);
        WebObj bridge = WebTest.bridge(page);
        bridge.setData("{\"username\":\"鲍勃\",\"userid\":3,\"userhead\":\"https://app.sample-host.example/static/head3.png\","
                + "\"is_fans\":false}");
        bridge.showNaviAuthor();
        StartApp.run(200);
        UserActions.picture(web, "web_author");
        assertTrue(UserActions.texts(web).containsAll(Arrays.asList("鲍勃", "关注")));
        UserActions.tapText(web, "关注");
        StartApp.run(500);
        assertEquals("1", DeviceWebView.of(page).callBack("followAuthorFromNative"));
        assertTrue(UserActions.texts(web).contains("已关注"));
        assertTrue(follows(2, 3));
        UserActions.tapText(web, "已关注");
        StartApp.run(500);
        assertEquals("0", DeviceWebView.of(page).callBack("followAuthorFromNative"));
        assertTrue(!follows(2, 3));
    }
}
