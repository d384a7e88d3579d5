package net.duohuo.magappx.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.PostHelper;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.view.dialog.MsgDialog;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** User pages: settings and logout, a user's home page and following, own profile, collections, records, drafts. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    Activity tabs;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
        AppPreference preference = Ioc.get(AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        tabs = screens.get(screens.size() - 1);
    }

    /** Opens a link from the main tabs as the app does, and the screen it starts. */
    Activity open(Activity from, String link) {
        UrlScheme.toUrl(from, link);
        Activity screen = StartApp.launch(shadowOf(from).getNextStartedActivity());
        StartApp.run(1500);
        return screen;
    }

    List<String> texts(Activity screen) {
        return StartApp.visibleTexts(screen.getWindow().getDecorView());
    }

    /** The texts of every row of the screen's list (headers included), as its adapter renders them. */
    static List<String> listTexts(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(StartApp.visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /**
     * Logs in; the site's IM key is blank here (resource stand-in), so the IM core that UserApi.loginChat() sets up
     * with the real key is set up the same way by hand.
     */
    void login(String account, String password) {
        StartApp.login(tabs, account, password);
        AlichatHelper.getInstance().initImCore(tabs.getString(R.string.app_code) + Ioc.get(UserPreference.class).getUserId(),
                tabs.getString(R.string.im_appkey));
    }

    /** Taps the confirm button of the app's message dialog (MsgDialog). */
    static void confirmDialog() {
        ((MsgDialog) ShadowDialog.getLatestDialog()).confirmV.performClick();
        StartApp.run(1500);
    }

    JSONObject profileOf(int userId) {
        JSONArray profiles = StandInServer.state().getJSONArray("user_profile");
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.getJSONObject(i).getIntValue("user_id") == userId) {
                return profiles.getJSONObject(i);
            }
        }
        return null;
    }

    boolean follows(int userId, int followId) {
        JSONArray relations = StandInServer.state().getJSONArray("user_relations");
        for (int i = 0; i < relations.size(); i++) {
            JSONObject rel = relations.getJSONObject(i);
            if (rel.getIntValue("user_id") == userId && rel.getIntValue("follow_id") == followId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void logoutFromSettingsEndsTheLogin() {
        login("alice", "alice123");
        Activity setting = open(tabs, "magapp://setting");
        setting.findViewById(R.id.logout).performClick();
        confirmDialog();
        assertTrue(setting.isFinishing());
        assertNull(Ioc.get(UserPreference.class).token);
        assertFalse(UserApi.checkLogin());
    }

    @Test
    public void userHomeShowsNameAndPosts() {
        Activity home = open(tabs, "magapp://userHome?userId=3");
        assertTrue(texts(home).contains("TA的主页"));
        List<String> texts = listTexts(home);
        assertTrue(texts.toString(), texts.contains("鲍勃"));
        assertTrue(texts.toString(), texts.contains("出一辆自行车"));
        assertTrue(texts.toString(), texts.contains("灌水乐园") || texts.contains("二手交易"));
    }

    @Test
    public void followingAUserFromTheHomePage() {
        login("alice", "alice123");
        Activity home = open(tabs, "magapp://userHome?userId=3");
        assertTrue(texts(home).contains("关注"));
        home.findViewById(R.id.attention).performClick();
        StartApp.run(1500);
        assertTrue(follows(2, 3));
        assertTrue(texts(home).contains("已关注"));
    }

    @Test
    public void followingWithoutLoginGoesToLogin() {
        Activity home = open(tabs, "magapp://userHome?userId=3");
        home.findViewById(R.id.attention).performClick();
        StartApp.run(500);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void editingOwnSignature() {
        login("alice", "alice123");
        Activity info = open(tabs, "magapp://useredit");
        info.findViewById(R.id.signature_layout).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        Activity edit = StartApp.launch(next);
        ((EditText) edit.findViewById(R.id.content)).setText("新的签名");
        edit.findViewById(R.id.navi_action_text).performClick();
        StartApp.run(1500);
        assertTrue(edit.isFinishing());
        assertEquals("新的签名", profileOf(2).getString("sign"));
    }

    @Test
    public void ownCollectionsAreListed() {
        login("alice", "alice123");
        Activity collect = open(tabs, "magapp://userCollect");
        List<String> texts = listTexts(collect);
        assertTrue(texts.toString(), texts.contains("出一辆自行车"));
        assertTrue(texts.toString(), texts.contains("城市新闻一则"));
    }

    @Test
    public void longPressDeletesACollection() {
        login("alice", "alice123");
        Activity collect = open(tabs, "magapp://userCollect");
        ListView list = (ListView) collect.findViewById(R.id.listview);
        int first = list.getHeaderViewsCount();
        list.getAdapter().getView(first, null, list).findViewById(R.id.collect_box).performLongClick();
        confirmDialog();
        assertEquals(1, StandInServer.state().getJSONArray("user_collects").size());
        List<String> texts = listTexts(collect);
        assertTrue(texts.toString(), texts.contains("出一辆自行车"));
        assertFalse(texts.toString(), texts.contains("城市新闻一则"));
    }

    @Test
    public void visitedHomePageShowsInBrowseRecords() {
        open(tabs, "magapp://userHome?userId=3");
        Activity setting = open(tabs, "magapp://setting");
        setting.findViewById(R.id.browse_records).performClick();
        Activity records = StartApp.launch(shadowOf(setting).getNextStartedActivity());
        StartApp.run(1000);
        assertTrue(listTexts(records).toString(), listTexts(records).contains("鲍勃 的主页"));
    }

    @Test
    public void savedDraftIsInTheDraftBox() {
        login("alice", "alice123");
        JSONObject draft = new JSONObject();
        draft.put("title", "没写完的帖子");
        JSONArray rich = new JSONArray();
        JSONObject part = new JSONObject();
        part.put("content", "正文");
        part.put("pic", new JSONArray());
        rich.add(part);
        draft.put("richContent", rich);
        PostHelper.saveDraft(PostHelper.ForumType.Discuzz, draft, "1", "1", "灌水乐园", -1);
        Activity drafts = open(tabs, "magapp://draftlist");
        assertTrue(listTexts(drafts).toString(), listTexts(drafts).contains("没写完的帖子"));
    }
}
