/*
 * Checks screens that app links and pages open, starting each test from a reset StandInServer and
 * reset click guards. The cases are: a comment screen that refuses empty text and posts to the
 * server, a Youzan link choosing between the shop and a plain web page by a cached flag, channel
 * editing in the user tools, a share card saved to the album, and a rolling notice list limited to
 * one category. Each screen is reached with WebTest.open from the main tabs that WebTest.tabs
 * starts. Results are read back from StandInServer.state(), toasts, the clipboard, cookies and the
 * texts on screen.
 */
package net.duohuo.magappx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;

import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSONObject;
import com.youzan.sdk.web.plugin.YouzanBrowser;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.activity.JsCallNativeShareCardActivity;
import net.duohuo.magappx.common.activity.RollingNoticeActivity;
import net.duohuo.magappx.common.activity.YouzanActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.find.UserToolActivity;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens that pages and links open: writing a comment, the Youzan shop, my channels, a share card, a notice list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWebView.class)
public class ScreensTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    @Test
    public void aCommentWrittenFromAPageLinkReachesTheArticle() {
        Activity tabs = WebTest.tabs("alice", "alice123");
        // The link ends in "info_id=" with no value, so each open appends the id: "2&hint=说说你的看法"
        // for the first comment and just "3" for the second.
        String link = "magapp://comment?postUrl=https://app.sample-host.example/mag/info/v1/info/commentAdd&info_id=";
        Activity comment = WebTest.open(tabs, link + "2&hint=说说你的看法");
        assertTrue(comment instanceof CommentActivity);
        UserActions.picture(comment, "comment_write");
        // Publishing with an empty content field is refused with the toast checked next, and the
        // screen stays open; only after typing does the next tap send the comment.
        UserActions.tapText(comment, "发布");
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        UserActions.type(comment, R.id.content, "游园会几点开始？");
        UserActions.tapText(comment, "发布");
        StartApp.run(500);
        // A successful send finishes the comment screen.
        assertTrue(comment.isFinishing());
        comment = WebTest.open(tabs, link + "3");
        UserActions.type(comment, R.id.content, "绿道很适合骑车");
        UserActions.tapText(comment, "发布");
        StartApp.run(500);
        // The server keeps both comments in the order they were sent.
        List<Object> comments = StandInServer.state().getJSONArray("comments");
        assertEquals(2, comments.size());
        JSONObject first = (JSONObject) comments.get(0);
        // info_id 2 comes from the first link, and user_id 2 is the id the test expects for alice
        // (the Youzan session below expects the same).
        assertEquals(Arrays.asList(2, 2, "游园会几点开始？"), Arrays.asList(first.get("info_id"), first.get("user_id"), first.get("content")));
        assertEquals("绿道很适合骑车", ((JSONObject) comments.get(1)).getString("content"));
        assertEquals(3, ((JSONObject) comments.get(1)).getIntValue("info_id"));
    }

    @Test
    public void aYouzanLinkOpensTheShopWhenTheAppHasAYouzanIdAndTheWebPageWithout() {
        Activity tabs = WebTest.tabs("alice", "alice123");
        String shop = "https://h5.youzan.com/v2/showcase/homepage?alias=shop1";
        // With no Youzan flag in the cache, the shop link opens an ordinary CommonWebActivity.
        assertTrue(WebTest.open(tabs, shop) instanceof CommonWebActivity);

        CacheUtils.putBoolean(tabs, CacheUtils.youzanConfigKey, true); // as MajiaApplication sets it for a Youzan id
        // With the flag set, the same link opens YouzanActivity, which loads the shop URL
        // unchanged.
        Activity youzan = WebTest.open(tabs, shop);
        assertTrue(youzan instanceof YouzanActivity);
        assertEquals(shop, WebTest.page(youzan).getUrl());
        // The navigator action opens a share popup, and its "复制链接" entry puts the shop URL on the
        // clipboard.
        UserActions.tap(youzan, R.id.navi_action);
        View sheet = WebTest.latestPopup().getContentView();
        UserActions.picture(sheet, "youzan_share");
        UserActions.tapText(sheet, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) youzan.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shop, clipboard.getText().toString());

        // the shop needs the user: the app signs alice in to the shop through the site and hands the page its cookie
        YouzanBrowser browser = (YouzanBrowser) WebTest.page(youzan);
        // Asks the page for a signed-in user. After the run, StandInServer holds one session for
        // user 2, its cookie key and value are set on the shop URL, and exactly one reload has
        // been made.
        browser.pageNeedsUser(true);
        StartApp.run(1000);
        JSONObject session = StandInServer.state().getJSONArray("youzan_sessions").getJSONObject(0);
        assertEquals(2, session.getIntValue("user_id"));
        assertTrue(CookieManager.getInstance().getCookie(shop).contains(session.getString("cookie_key") + "=" + session.getString("cookie_value")));
        assertEquals(1, shadowOf(browser).getReloadInvocations());
    }

    @Test
    public void myChannelsTakeOneFromTheOthersAndGiveOneBackWhenEditing() {
        // tabs(null, null) logs nobody in, so the user tools are opened as a guest.
        Activity tools = WebTest.open(WebTest.tabs(null, null), "magapp://user_tools");
        assertTrue(tools instanceof UserToolActivity);
        // Order matters: "其他0" is taken from the others first, then "管理" enters editing, where
        // tapping "频道1" gives it back to the others.
        UserActions.tapText(tools, "其他0");
        UserActions.tapText(tools, "管理");
        UserActions.tapText(tools, "频道1");
        StartApp.run(500);
        UserActions.picture(tools, "user_tools");
        List<String> texts = UserActions.texts(tools);
        // The label "点击添加频道" splits the list: "其他0" must now come before it, among my channels,
        // and "频道1" after it, among the others.
        int others = texts.indexOf("点击添加频道");
        assertTrue(texts.toString(), texts.indexOf("其他0") < others && texts.indexOf("频道1") > others);
        // "完成" is shown while editing is still on.
        assertTrue(texts.contains("完成"));
    }

    @Test
    public void aShareCardLinkShowsTheCardAndSavesIt() {
        Activity tabs = WebTest.tabs("bob", "bob123");
        Activity card = WebTest.open(tabs, "magapp://jsCallNativeShareCard?naviTitle=邀请卡&tips=新春游园会&des=扫码报名"
                + "&linkUrl=https://app.sample-host.example/mag/info/v1/info/view?id=2");
        assertTrue(card instanceof JsCallNativeShareCardActivity);
        UserActions.picture(card, "share_card");
        // Besides the texts from the link, the card shows "鲍勃 的邀请", the inviter's name for bob,
        // who is logged in.
        assertTrue(UserActions.texts(card).toString(), UserActions.texts(card).containsAll(Arrays.asList("邀请卡", "新春游园会", "扫码报名", "鲍勃 的邀请")));
        // A mounted external storage and an existing DCIM folder give the save somewhere to write,
        // so the toast that follows starts with "保存到".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its photo album
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        UserActions.tapText(card, "保存图片");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("保存到"));
    }

    @Test
    public void aRollingNoticeListsTheArticlesOfItsCategory() {
        Activity tabs = WebTest.tabs(null, null);
        // cat_id=2 picks the category. "示例社区正式上线" being absent from the list shows that articles
        // outside that category are left out.
        Activity notices = WebTest.open(tabs, "magapp://rollingNotice?cat_id=2");
        assertTrue(notices instanceof RollingNoticeActivity);
        StartApp.run(1000);
        UserActions.picture(notices, "rolling_notice");
        assertTrue(UserActions.texts(notices).toString(), UserActions.texts(notices).containsAll(Arrays.asList("本地", "地铁三号线调整运营时间", "本周天气：晴转多云")));
        assertTrue(!UserActions.texts(notices).contains("示例社区正式上线"));
    }
}
