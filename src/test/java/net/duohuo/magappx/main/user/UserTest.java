/*
 * Tests the user pages against a running app. setUp resets StandInServer, sets hasShowGuide and
 * starts the app, keeping the last screen started as the main tabs in tabs. Screens are opened
 * from the tabs by magapp link, or chained through the intent the last one started. Each test then
 * checks the screen's texts and the server's JSON tables, through lookups over
 * StandInServer.state(): profileOf, follows, user, rows, smsCode and card. The tap and choose
 * helpers reset click guards and run the looper, so taps in quick succession all go through. By
 * the asserts, alice is user 2, bob is 3 and admin is 1.
 */
package net.duohuo.magappx.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.circle.PostHelper;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.view.dialog.MsgDialog;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.RegisterActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * User pages: settings and logout, a user's home page, following and unfollowing, mutual follows, the black list, own
 * profile, collections, records, drafts, password change, registration, account switching, privacy, card wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * The main tab screen from setUp; most screens are opened from it, and login needs it as a
     * context.
     */
    Activity tabs;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
        AppPreference preference = Ioc.get(AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        // start returns the screens in launch order, so the last one is the screen the app ends
        // on.
        List<Activity> screens = StartApp.start();
        tabs = screens.get(screens.size() - 1);
    }

    /** Lets the last requests answer within the test, so no late answer reaches the next one's start. */
    @After
    public void tearDown() {
        StartApp.run(200);
    }

    /** Opens a link from the main tabs as the app does, and the screen it starts. */
    Activity open(Activity from, String link) {
        // from can be any screen: the link starts its activity from there, and the intent is taken
        // from that screen.
        UrlScheme.toUrl(from, link);
        Activity screen = StartApp.launch(shadowOf(from).getNextStartedActivity());
        StartApp.run(1500);
        return screen;
    }

    List<String> texts(Activity screen) {
        return UserActions.texts(screen);
    }

    /** The texts a user reads in the screen's list (headers included), scrolling down it to its end. */
    static List<String> listTexts(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // The first read covers the rows visible before any scroll.
        List<String> texts = new ArrayList<String>(UserActions.texts(list));
        // Stops after 20 steps or when the last row is visible. Each step selects the last visible
        // row so it becomes the top of the next page. Texts on both pages are added twice, which
        // only contains checks allow.
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.setSelection(list.getLastVisiblePosition());
            StartApp.run(100);
            texts.addAll(UserActions.texts(list));
        }
        return texts;
    }

    /** The row of the screen's list at an adapter position (headers included), scrolled onto the screen. */
    static View row(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Scrolls only when the row is off screen; getChildAt counts from the first visible row.
        // Example: position 5 with first visible 3 gives child 2.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            StartApp.run(100);
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Logs in through the app's own login (which logs into the IM as well). */
    void login(String account, String password) {
        StartApp.login(tabs, account, password);
    }

    /**
     * Taps the confirm button of the latest message dialog (a progress dialog may come after it): the app's MsgDialog,
     * or the core's AlertDialog where an earlier test left the core's IDialog in place.
     */
    static void confirmDialog() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back. A MsgDialog is taken whether or not it is showing,
        // while an AlertDialog is taken only if it is showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MsgDialog) {
                UserActions.tap(((MsgDialog) shown.get(i)).confirmV);
                StartApp.run(1500);
                return;
            }
            if (shown.get(i) instanceof android.app.AlertDialog && shown.get(i).isShowing()) {
                UserActions.tap(((android.app.AlertDialog) shown.get(i)).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
                StartApp.run(1500);
                return;
            }
        }
        // No dialog matched: the error lists each shown dialog's class with + if showing or - if
        // not, and the latest toast, to show what came up instead.
        List<String> seen = new ArrayList<String>();
        for (android.app.Dialog d : shown) {
            seen.add(d.getClass().getName() + (d.isShowing() ? "+" : "-"));
        }
        throw new AssertionError("no message dialog shown: " + seen + " toast "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns null when the user has no profile row; callers use the result without checking.
     */
    JSONObject profileOf(int userId) {
        JSONArray profiles = StandInServer.state().getJSONArray("user_profile");
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.getJSONObject(i).getIntValue("user_id") == userId) {
                return profiles.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * True if any relation row has this user following followId; duplicates don't change the
     * result.
     */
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
        UserActions.picture(setting, "SettingActivity");
        UserActions.tap(setting, R.id.logout);
        confirmDialog();
        assertTrue(setting.isFinishing());
        // A logout leaves no token and checkLogin false, and the settings screen finishes.
        assertNull(Ioc.get(UserPreference.class).token);
        assertFalse(UserApi.checkLogin());
    }

    @Test
    public void userHomeShowsNameAndPosts() {
        Activity home = open(tabs, "magapp://userHome?userId=3");
        UserActions.picture(home, "UserHomeActivity");
        assertTrue(texts(home).contains("TA的主页"));
        List<String> texts = listTexts(home);
        assertTrue(texts.toString(), texts.contains("鲍勃"));
        assertTrue(texts.toString(), texts.contains("出一辆自行车"));
        // The post's forum may show as either name, so either one passes.
        assertTrue(texts.toString(), texts.contains("灌水乐园") || texts.contains("二手交易"));
    }

    @Test
    public void followingAUserFromTheHomePage() {
        login("alice", "alice123");
        Activity home = open(tabs, "magapp://userHome?userId=3");
        assertTrue(texts(home).contains("关注"));
        UserActions.tap(home, R.id.attention);
        StartApp.run(1500);
        // The follow is checked in the server's relations first, then on the button.
        assertTrue(follows(2, 3));
        assertTrue(texts(home).contains("已关注"));
    }

    @Test
    public void followingWithoutLoginGoesToLogin() {
        Activity home = open(tabs, "magapp://userHome?userId=3");
        UserActions.tap(home, R.id.attention);
        StartApp.run(500);
        Intent next = shadowOf(home).getNextStartedActivity();
        // With no login, the tap starts LoginActivity rather than sending a follow.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void editingOwnSignature() {
        login("alice", "alice123");
        Activity info = open(tabs, "magapp://useredit");
        UserActions.picture(info, "UserInformationActivity");
        UserActions.tap(info, R.id.signature_layout);
        // The signature tap starts the edit screen, which is launched by hand; saving it writes
        // "sign" in alice's profile and finishes it.
        Intent next = shadowOf(info).getNextStartedActivity();
        Activity edit = StartApp.launch(next);
        UserActions.type(edit, R.id.content, "新的签名");
        UserActions.tap(edit, R.id.navi_action_text);
        StartApp.run(1500);
        assertTrue(edit.isFinishing());
        assertEquals("新的签名", profileOf(2).getString("sign"));
    }

    @Test
    public void ownCollectionsAreListed() {
        login("alice", "alice123");
        Activity collect = open(tabs, "magapp://userCollect");
        UserActions.picture(collect, "UserCollectActivity");
        List<String> texts = listTexts(collect);
        assertTrue(texts.toString(), texts.contains("出一辆自行车"));
        assertTrue(texts.toString(), texts.contains("城市新闻一则"));
        // The list must contain no standalone ten-digit number starting with 1700, and must
        // contain a date of the form 2023-11-1x.
        assertFalse(texts.toString(), texts.toString().matches(".*\\b1700\\d{6}\\b.*"));
        assertTrue(texts.toString(), texts.toString().matches(".*\\b2023-11-1\\d\\b.*"));
    }

    @Test
    public void longPressDeletesACollection() {
        login("alice", "alice123");
        Activity collect = open(tabs, "magapp://userCollect");
        ListView list = (ListView) collect.findViewById(R.id.listview);
        // Data rows start after the header views, so this is the first collect.
        int first = list.getHeaderViewsCount();
        UserActions.longPress(row(collect, first).findViewById(R.id.collect_box));
        confirmDialog();
        // The long press and confirm delete one of the two collects, leaving one in the table and
        // on screen.
        assertEquals(1, StandInServer.state().getJSONArray("user_collects").size());
        List<String> texts = listTexts(collect);
        assertTrue(texts.toString(), texts.contains("出一辆自行车"));
        assertFalse(texts.toString(), texts.contains("城市新闻一则"));
    }

    @Test
    public void visitedHomePageShowsInBrowseRecords() {
        // No login is needed: visiting bob's page is enough for it to appear in the browse records
        // under settings.
        open(tabs, "magapp://userHome?userId=3");
        Activity setting = open(tabs, "magapp://setting");
        UserActions.tap(setting, R.id.browse_records);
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
        // The draft is saved straight through PostHelper with rich content of one text part and no
        // pictures, and then must appear in the draft box.
        PostHelper.saveDraft(PostHelper.ForumType.Discuzz, draft, "1", "1", "灌水乐园", -1);
        Activity drafts = open(tabs, "magapp://draftlist");
        UserActions.picture(drafts, "DraftBoxActivity");
        assertTrue(listTexts(drafts).toString(), listTexts(drafts).contains("没写完的帖子"));
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void tap(View v) {
        // Clears the click guard before each tap, so two taps in a row on the same view both
        // count. The 1300 ms run lets the request answer.
        StartApp.resetClickGuards();
        UserActions.tap(v);
        StartApp.run(1300);
    }

    static void type(Activity screen, int id, String text) {
        UserActions.type(screen, id, text);
    }

    JSONObject user(int userId) {
        JSONArray users = StandInServer.state().getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getIntValue("user_id") == userId) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The code the stand-in server "sent" to a phone. */
    public static String smsCode(String phone) {
        JSONArray codes = StandInServer.state().getJSONArray("user_sms_codes");
        for (int i = 0; i < codes.size(); i++) {
            if (phone.equals(codes.getJSONObject(i).getString("phone"))) {
                return codes.getJSONObject(i).getString("code");
            }
        }
        return null;
    }

    /**
     * Counts the rows of a table where both fields match. For example, rows("user_blacks",
     * "user_id", 2, "black_id", 3) counts alice's blocks of bob.
     */
    public static int rows(String key, String field, int value, String otherField, int other) {
        JSONArray rows = StandInServer.state().getJSONArray(key);
        int n = 0;
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // Each matching row adds 1, so duplicates count more than once; tests compare against
            // exact counts.
            n += row.getIntValue(field) == value && row.getIntValue(otherField) == other ? 1 : 0;
        }
        return n;
    }

    @Test
    public void unfollowingFromTheHomePage() {
        login("bob", "bob123");
        Activity home = open(tabs, "magapp://userHome?userId=2");
        assertTrue(texts(home).contains("已关注"));
        UserActions.tap(home, R.id.attention);
        StartApp.run(500);
        // Tapping "已关注" opens an action sheet; child 1 of its actions container is the second
        // item, which the asserts show unfollows.
        ViewGroup actions = (ViewGroup) latestPopup().getContentView().findViewById(net.duohuo.core.R.id.actions);
        tap(actions.getChildAt(1));
        assertFalse(follows(3, 2));
        assertTrue(texts(home).contains("关注"));
    }

    @Test
    public void mutualFollowsAreListedForSharing() {
        login("alice", "alice123");
        Intent it = new Intent(tabs, MutualConcernActivity.class);
        // MutualConcernActivity is launched directly with a shareInfo JSON extra, as a share would
        // open it.
        it.putExtra("shareInfo", "{\"title\":\"分享\"}");
        Activity mutual = StartApp.launch(it);
        StartApp.run(1500);
        List<String> texts = listTexts(mutual);
        assertTrue(texts.toString(), texts.contains("站长"));
        // The admin and alice follow each other, so "站长" is listed. Bob only follows alice, so he
        // is left out.
        assertFalse(texts.toString(), texts.contains("鲍勃"));
    }

    @Test
    public void blackListingAUserFromTheHomePage() {
        login("alice", "alice123");
        Activity home = open(tabs, "magapp://userHome?userId=3");
        PopupWindow before = latestPopup();
        // Taps up to 8 times, until a new popup differs from the one held before; earlier taps can
        // come before the page's data is in.
        for (int t = 0; t < 8 && latestPopup() == before; t++) {
            tap(home.findViewById(R.id.navi_action)); // "loading, try again" until the page's data is in
        }
        // On failure the message is the latest toast, showing why no share popup came up.
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()),
                latestPopup() != before && latestPopup() instanceof net.duohuo.magappx.common.comp.share.SharePopWindow);
        tap(latestPopup().getContentView().findViewById(R.id.addblack));
        confirmDialog();
        // The add-to-black item and its confirm add exactly one row: user 2 blocking user 3.
        assertEquals(1, rows("user_blacks", "user_id", 2, "black_id", 3));
    }

    @Test
    public void blackListIsShownAndAUserRemoved() {
        login("admin", "admin123");
        Activity privacy = open(tabs, "magapp://privacySetting");
        tap(privacy.findViewById(R.id.blacklist_layout));
        Activity blacks = StartApp.launch(shadowOf(privacy).getNextStartedActivity());
        StartApp.run(1500);
        UserActions.picture(blacks, "BlackListActivity");
        assertTrue(listTexts(blacks).toString(), listTexts(blacks).contains("鲍勃"));
        ListView list = (ListView) blacks.findViewById(R.id.listview);
        // Deletes the first data row after the headers, which the check above shows is bob; the
        // confirm then removes admin's block row.
        tap(row(blacks, list.getHeaderViewsCount()).findViewById(R.id.delete));
        confirmDialog();
        assertEquals(0, rows("user_blacks", "user_id", 1, "black_id", 3));
        assertFalse(listTexts(blacks).toString(), listTexts(blacks).contains("鲍勃"));
    }

    @Test
    public void changingThePasswordWithThePhoneCode() {
        login("alice", "alice123");
        Activity change = open(tabs, "magapp://change_pwd?fromWhere=change");
        tap(change.findViewById(R.id.code_get));
        // The code is read from the server's sent codes for alice's phone, 13800000002, so it
        // matches.
        type(change, R.id.code, smsCode("13800000002"));
        type(change, R.id.password, "newpass1");
        type(change, R.id.new_password, "newpass1");
        tap(change.findViewById(R.id.change_password));
        assertEquals("newpass1", user(2).getString("password"));
        assertTrue(change.isFinishing());
        // The password change also ends the login and finishes the screen.
        assertFalse(UserApi.checkLogin());
    }

    @Test
    public void aWrongCodeChangesNoPassword() {
        login("alice", "alice123");
        Activity change = open(tabs, "magapp://change_pwd?fromWhere=change");
        tap(change.findViewById(R.id.code_get));
        // "000000" is not the sent code, so the password stays "alice123" and the screen stays
        // open.
        type(change, R.id.code, "000000");
        type(change, R.id.password, "newpass1");
        type(change, R.id.new_password, "newpass1");
        tap(change.findViewById(R.id.change_password));
        assertEquals("alice123", user(2).getString("password"));
        assertFalse(change.isFinishing());
    }

    @Test
    public void registeringWithAPhoneCode() {
        Activity phone = open(tabs, "magapp://registerPhone");
        type(phone, R.id.phone, "13900000009");
        tap(phone.findViewById(R.id.code_get));
        type(phone, R.id.code, smsCode("13900000009"));
        tap(phone.findViewById(R.id.login));
        Intent next = shadowOf(phone).getNextStartedActivity();
        // The code step only checks the phone; the register screen comes next, and the account is
        // made there.
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        Activity register = StartApp.launch(next);
        UserActions.picture(register, "RegisterActivity");
        type(register, R.id.name, "卡罗尔");
        type(register, R.id.password, "carol123");
        tap(register.findViewById(R.id.register));
        // The user id saved after registering points to the new user row, which holds the typed
        // name and phone.
        JSONObject carol = user(Ioc.get(UserPreference.class).getUserId());
        assertEquals("卡罗尔", carol.getString("name"));
        assertEquals("13900000009", carol.getString("phone"));
        assertTrue(UserApi.checkLogin());
    }

    @Test
    public void switchingToAChildAccount() {
        login("alice", "alice123");
        StartApp.run(1500);
        Activity manage = open(tabs, "magapp://accountManage");
        ViewGroup accounts = (ViewGroup) manage.findViewById(R.id.account_layout);
        UserActions.picture(manage, "AccountManageActivity");
        // The account list starts with the current account, alice, and lists bob second.
        assertTrue(UserActions.texts(accounts).toString(), UserActions.texts(accounts.getChildAt(0)).contains("爱丽丝"));
        assertTrue(UserActions.texts(accounts.getChildAt(1)).contains("鲍勃"));
        tap(accounts.getChildAt(1));
        // Tapping bob's row switches the login to user 3 and shows the logged-in mark on that row.
        assertEquals(3, Ioc.get(UserPreference.class).getUserId());
        assertEquals(View.VISIBLE, accounts.getChildAt(1).findViewById(R.id.isLoginImg).getVisibility());
    }

    @Test
    public void addingAnAccountByItsPassword() {
        login("alice", "alice123");
        Activity add = open(tabs, "magapp://addAccountLogin");
        type(add, R.id.name, "admin");
        // a wrong password is refused, and the next try goes through
        type(add, R.id.password, "wrong");
        tap(add.findViewById(R.id.login));
        assertFalse(add.isFinishing());
        type(add, R.id.password, "admin123");
        tap(add.findViewById(R.id.login));
        // The wrong password makes no link and keeps the screen open. The right one adds one
        // parent 2, child 1 row and finishes.
        assertEquals(1, rows("user_accounts", "parent_id", 2, "child_id", 1));
        assertTrue(add.isFinishing());
    }

    @Test
    public void privacySettingsAreSaved() {
        login("alice", "alice123");
        Activity privacy = open(tabs, "magapp://privacySetting");
        tap(privacy.findViewById(R.id.fans_see_layout));
        tap(privacy.findViewById(R.id.monthLayout));
        // The two taps store privacy 3 and activity_role 2 on alice's user row.
        assertEquals(3, user(2).getIntValue("privacy"));
        assertEquals(2, user(2).getIntValue("activity_role"));
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.fans_see_icon).getVisibility());
        assertEquals(View.INVISIBLE, privacy.findViewById(R.id.all_see_icon).getVisibility());
    }

    @Test
    public void homePageSetToMutualFollowsIsHiddenFromAFan() {
        login("alice", "alice123");
        Activity privacy = open(tabs, "magapp://privacySetting");
        tap(privacy.findViewById(R.id.eachother_see_layout));
        // The mutual-follow option stores privacy 5.
        assertEquals(5, user(2).getIntValue("privacy"));
        login("bob", "bob123"); // follows alice, who does not follow him
        Activity home = open(tabs, "magapp://userHome?userId=2");
        UserActions.picture(home, "UserHomeActivity-hidden");
        List<String> texts = listTexts(home);
        // For bob, the page shows the hidden-page notice, and neither the post "湖边日落" nor the
        // signature "喜欢晚霞和旅行" appears.
        assertTrue(texts.toString(), texts.contains("TA的主页仅互相关注的人可见") && !texts.contains("湖边日落"));
        assertFalse(texts.toString(), texts.toString().contains("喜欢晚霞和旅行"));
        login("admin", "admin123"); // alice and the admin follow each other
        // For the admin, who follows alice back, the same page shows the post and no notice.
        texts = listTexts(open(tabs, "magapp://userHome?userId=2"));
        assertTrue(texts.toString(), texts.contains("湖边日落") && !texts.contains("TA的主页仅互相关注的人可见"));
    }

    @Test
    public void loggingOutWhileCodesCountDownAndInAgainStaysLoggedIn() {
        login("alice", "alice123");
        Activity password = open(tabs, "magapp://change_pwd?fromWhere=change");
        tap(password.findViewById(R.id.code_get));
        // A second code countdown runs on the pay verify screen, next to the one on the password
        // screen.
        tap(open(tabs, "magapp://payVerify").findViewById(R.id.code_get));
        Activity phone = open(tabs, "magapp://phoneToBind");
        type(phone, R.id.phone, "13800000001");
        tap(phone.findViewById(R.id.code_get));
        // 13800000001 is already bound to an account, so the code request is refused with this
        // toast.
        assertEquals("该手机号已绑定其他账号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(phone, R.id.phone, "13900000012");
        tap(phone.findViewById(R.id.code_get));
        // A new bind screen is opened for a third number; its countdown text ending in "s后重新获取"
        // shows the code was requested.
        Activity again = open(tabs, "magapp://phoneToBind"); // no code came: asked again for another number
        type(again, R.id.phone, "13900000013");
        tap(again.findViewById(R.id.code_get));
        assertTrue(UserActions.text(again, R.id.code_get).endsWith("s后重新获取"));
        Activity setting = open(tabs, "magapp://setting");
        tap(setting.findViewById(R.id.logout));
        confirmDialog();
        // Waits up to 30 × 100 ms for the logout to finish the bind screen.
        for (int t = 0; t < 30 && !again.isFinishing(); t++) {
            StartApp.run(100);
        }
        assertTrue(password.isFinishing() && again.isFinishing()); // the logout's clean-up went back to the main tabs
        login("alice", "alice123");
        StartApp.run(3000);
        assertTrue(UserApi.checkLogin());
        // The server's tokens table maps the new token to user 2, so the second login belongs to
        // alice.
        assertEquals(Integer.valueOf(2), StandInServer.state().getJSONObject("tokens").getInteger(Ioc.get(UserPreference.class).token));
        Activity manage = open(tabs, "magapp://accountManage");
        assertTrue(UserActions.texts(manage).toString(), UserActions.texts(manage).contains("爱丽丝"));
    }

    @Test
    public void cardWalletListsCardsAndCoupons() {
        login("alice", "alice123");
        Activity wallet = open(tabs, "magapp://cardwallet");
        tap(wallet.findViewById(R.id.card));
        Activity cards = StartApp.launch(shadowOf(wallet).getNextStartedActivity());
        StartApp.run(1500);
        UserActions.picture(cards, "CardlistActivity");
        List<String> texts = listTexts(cards);
        assertTrue(texts.toString(), texts.contains("会员九折") && texts.contains("历史卡券") && texts.contains("积分卡"));
        tap(wallet.findViewById(R.id.ticket));
        Activity coupons = StartApp.launch(shadowOf(wallet).getNextStartedActivity());
        StartApp.run(1500);
        texts = listTexts(coupons);
        assertTrue(texts.toString(), texts.contains("满30减5") && texts.contains("免费可颂一个"));
    }

    @Test
    public void registeringABoundPhoneOffersItsAccount() {
        // The user count before, so the check below can show no user was made.
        int users = StandInServer.state().getJSONArray("users").size();
        Activity phone = open(tabs, "magapp://registerPhone");
        type(phone, R.id.phone, "13800000001");
        tap(phone.findViewById(R.id.code_get));
        type(phone, R.id.code, smsCode("13800000001"));
        tap(phone.findViewById(R.id.login));
        // No register screen starts and no user row is added: the bound phone leads to a dialog
        // offering that account's login.
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals(users, StandInServer.state().getJSONArray("users").size());
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(UserActions.texts(shown.get(shown.size() - 1).getWindow().getDecorView()).toString(),
                UserActions.texts(shown.get(shown.size() - 1).getWindow().getDecorView()).contains("该手机号已绑定其他账号,是否用手机号对应的账号登录"));
    }

    /** The screen the last one started, opened as Android would. */
    static Activity next(Activity from) {
        Intent it = shadowOf(from).getNextStartedActivity();
        // Fails with the screen's name when nothing was started, rather than passing null to
        // launch.
        assertTrue("no screen opened from " + from.getClass().getSimpleName(), it != null);
        Activity screen = StartApp.launch(it);
        StartApp.run(1500);
        return screen;
    }

    /** Taps an item of the action sheet (or other pop-up) shown last. */
    static void choose(String item) {
        // The 300 ms run lets the popup show before its item is tapped.
        StartApp.run(300);
        StartApp.resetClickGuards();
        UserActions.tapText(latestPopup().getContentView(), item);
        StartApp.run(1300);
    }

    static android.app.Dialog latestDialog() {
        // The newest dialog shown, whether or not it is still showing; this throws if none was
        // shown.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.get(shown.size() - 1);
    }

    @Test
    public void bindingQQAndWeChatToTheAccount() {
        login("alice", "alice123");
        Activity security = open(tabs, "magapp://accountSecurity");
        // The third-party login uid comes from this system property. It is set to the QQ uid here
        // and to the WeChat uid below, and cleared in finally.
        System.setProperty("umeng.login.uid", "qq-alice");
        try {
            tap(security.findViewById(R.id.bindqqLayout));
            assertEquals("已绑定", UserActions.text(security, R.id.qqstatue));
            UserActions.picture(security, "AccountSecurityActivity");
            System.setProperty("umeng.login.uid", "wx-alice");
            Activity wxBind = open(tabs, "magapp://wxBind");
            // The wxBind screen binds and finishes at once; the two openids are checked on the
            // server after the property is cleared.
            assertTrue(wxBind.isFinishing());
        } finally {
            System.clearProperty("umeng.login.uid");
        }
        assertEquals("qq-alice", user(2).getString("qq_openid"));
        assertEquals("wx-alice", user(2).getString("weixin_openid"));
    }

    @Test
    public void moreProfileDataIsFilledInTheProfile() {
        login("alice", "alice123");
        Activity info = open(tabs, "magapp://useredit");
        UserActions.tapText(info, "注册来源");
        // The registration source row opens no screen.
        assertNull(shadowOf(info).getNextStartedActivity());
        UserActions.tapText(info, "职业");
        choose("工程师");
        UserActions.tapText(info, "毕业学校");
        Activity edit = next(info);
        UserActions.type(edit, R.id.content, "城南中学");
        tap(edit.findViewById(R.id.navi_action_text));
        // The edit screen's result is handed back to the info screen by hand, with the request
        // intent the info screen started for a result; the looper run lets it save.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(),
                shadowOf(edit).getResultIntent());
        StartApp.run(1500);
        JSONObject fields = profileOf(2).getJSONObject("fields");
        assertEquals("工程师", fields.getString("career"));
        assertEquals("城南中学", fields.getString("school"));
        UserActions.picture(info, "UserInformationActivity-more");
        assertTrue(texts(info).toString(), texts(info).contains("工程师") && texts(info).contains("城南中学"));
        assertEquals("喜欢晚霞和旅行", UserActions.text(info, R.id.signature));
    }

    @Test
    public void editingSexAndBirthdayFromMyPage() {
        login("alice", "alice123");
        Activity mine = open(tabs, "magapp://userInfo");
        tap(mine.findViewById(R.id.userlayout));
        Activity info = next(mine);
        tap(info.findViewById(R.id.sex_line));
        choose("男");
        assertEquals(1, user(2).getIntValue("sex"));
        assertEquals("男", UserActions.text(info, R.id.sex));
        tap(info.findViewById(R.id.birth_layout));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) latestDialog();
        // A date in the year 2999 is not saved, so the birth stays at its earlier value. The month
        // is 0-based.
        picker.updateDate(2999, 0, 1);
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("1995-05-20", profileOf(2).getString("birth"));
        tap(info.findViewById(R.id.birth_layout));
        picker = (android.app.DatePickerDialog) latestDialog();
        // Month 2 is March, saved without zero padding as "1996-3-8" and shown the same way.
        picker.updateDate(1996, 2, 8);
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("1996-3-8", profileOf(2).getString("birth"));
        assertEquals("1996-3-8", UserActions.text(info, R.id.birth_date));
    }

    @Test
    public void bindingAPhoneToAnAccountWithout() {
        login("bob", "bob123");
        Activity security = open(tabs, "magapp://accountSecurity");
        // Bob has no phone, so the security page shows "未知".
        assertEquals("未知", UserActions.text(security, R.id.phone));
        tap(security.findViewById(R.id.change_phone_layout));
        Activity change = next(security);
        UserActions.picture(change, "ChangePhoneActivity");
        type(change, R.id.phone, "13800000001");
        tap(change.findViewById(R.id.code_get));
        assertEquals("该手机号已绑定其他账号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(change, R.id.phone, "13900000005");
        tap(change.findViewById(R.id.code_get));
        type(change, R.id.code, smsCode("13900000005"));
        tap(change.findViewById(R.id.change_phone));
        assertTrue(change.isFinishing());
        assertEquals("13900000005", user(3).getString("phone"));
        Activity again = open(tabs, "magapp://accountSecurity");
        // The page shows the new number masked as "139****0005".
        assertEquals("139****0005", UserActions.text(again, R.id.phone));
    }

    @Test
    public void myRepliesOnThreadsAndShows() {
        login("bob", "bob123");
        Activity mine = open(tabs, "magapp://userInfo");
        tap(mine.findViewById(R.id.reply_layout));
        Activity replies = next(mine);
        UserActions.picture(replies, "UserReplyActivity");
        assertTrue(listTexts(replies).toString(), listTexts(replies).contains("我有一台，私聊"));
        tap(replies.findViewById(R.id.show_layout));
        // Switching to shows reloads the list; this waits up to 20 × 200 ms for the show reply to
        // appear.
        for (int t = 0; t < 20 && !listTexts(replies).contains("确实好看"); t++) {
            StartApp.run(200);
        }
        assertTrue(listTexts(replies).toString(), listTexts(replies).contains("确实好看"));
        assertFalse(listTexts(replies).toString(), listTexts(replies).contains("我有一台，私聊"));
    }

    @Test
    public void memberListByRegistrationAndActivity() {
        login("alice", "alice123");
        Activity members = open(tabs, "magapp://activeUserList");
        UserActions.picture(members, "MemberListActivity");
        List<String> texts = texts(members);
        // By list order, bob comes before alice, and alice before the admin.
        assertTrue(texts.toString(), texts.indexOf("鲍勃") < texts.indexOf("爱丽丝") && texts.indexOf("爱丽丝") < texts.indexOf("站长"));
        tap(members.findViewById(R.id.nearby_dynamic));
        StartApp.run(1000);
        // The activity tab lists alice and not the admin.
        assertTrue(texts(members).toString(), texts(members).contains("爱丽丝") && !texts(members).contains("站长"));
    }

    @Test
    public void merchantHomeShowsItsCardRecords() {
        login("bob", "bob123");
        Activity mine = open(tabs, "magapp://userInfo");
        tap(mine.findViewById(R.id.merchantServiceLayout));
        Activity home = next(mine);
        UserActions.picture(home, "MerchantHomeActivity");
        tap(home.findViewById(R.id.cardRecordLayout));
        Activity records = next(home);
        UserActions.picture(records, "CardRecordActivity");
        List<String> texts = listTexts(records);
        // The merchant's card records list two of the cards and not "积分卡".
        assertTrue(texts.toString(), texts.contains("会员九折") && texts.contains("满30减5") && !texts.contains("积分卡"));
    }

    @Test
    public void settingsShowTheVersionClearTheCacheAndOpenAbout() {
        login("alice", "alice123");
        Activity setting = open(tabs, "magapp://setting");
        assertEquals("关于 (1.0)", UserActions.text(setting, R.id.version));
        tap(setting.findViewById(R.id.clear_cache));
        confirmDialog();
        // The cache size reads "0.0M" after the confirm, and a toast confirms.
        assertEquals("0.0M", UserActions.text(setting, R.id.cache_size));
        assertEquals("清除成功!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(setting.findViewById(R.id.about_layout));
        Activity about = next(setting);
        // the about page is a web page: its screen opens on the about link (a WebView renders nothing here)
        assertTrue(about.getIntent().getStringExtra("url").endsWith("/mag/user/v1/user/about"));
    }

    @Test
    public void accountsAreMovedToTheTopAndDeleted() {
        login("alice", "alice123");
        StartApp.run(1500);
        Activity manage = open(tabs, "magapp://accountManage");
        ViewGroup accounts = (ViewGroup) manage.findViewById(R.id.account_layout);
        assertTrue(UserActions.texts(accounts.getChildAt(2)).contains("站长"));
        UserActions.longPress(accounts.getChildAt(2));
        choose("置顶");
        // Moving the admin to the top puts it at child 1, right after the current account, and
        // makes child_id 1 the first row of user_accounts.
        assertTrue(UserActions.texts(accounts.getChildAt(1)).contains("站长"));
        assertEquals(1, StandInServer.state().getJSONArray("user_accounts").getJSONObject(0).getIntValue("child_id"));
        // After the move, child 2 is bob, so deleting it removes the parent 2, child 3 link.
        UserActions.longPress(accounts.getChildAt(2));
        choose("删除");
        assertEquals(0, rows("user_accounts", "parent_id", 2, "child_id", 3));
        assertFalse(UserActions.texts(accounts).toString(), UserActions.texts(accounts).contains("鲍勃"));
    }

    static JSONObject card(String id) {
        JSONArray cards = StandInServer.state().getJSONArray("user_cards");
        for (int i = 0; i < cards.size(); i++) {
            if (id.equals(cards.getJSONObject(i).getString("id"))) {
                return cards.getJSONObject(i);
            }
        }
        // Fails listing the whole table when no card has this id.
        throw new AssertionError("no card " + id + " in " + cards);
    }

    /** Opens the chat with a user (by user id) as the user's home page does. */
    Activity chatWith(int userId, String name) {
        Intent it = new Intent(tabs, net.duohuo.magappx.openimui.chat.ChatView.class);
        // The chat id is the app_code string followed by the user id.
        it.putExtra("id", tabs.getString(R.string.app_code) + userId);
        it.putExtra("name", name);
        Activity chat = StartApp.launch(it);
        StartApp.run(1500);
        return chat;
    }

    @Test
    public void aCouponGivenInAChatIsReceived() {
        // ImServer is reset, as StandInServer is in setUp.
        com.alibaba.mobileim.standin.ImServer.reset();
        login("alice", "alice123");
        Activity chat = chatWith(3, "鲍勃");
        tap(chat.findViewById(R.id.chat_more));
        UserActions.tapText(chat, "卡券");
        // Peeks at the request intent without removing it, so next can still launch it, and the
        // result can be handed back to the chat below.
        Intent request = shadowOf(chat).peekNextStartedActivity();
        Activity wallet = next(chat);
        tap(wallet.findViewById(R.id.ticket));
        Activity select = next(wallet);
        UserActions.picture(select, "SelectTicketActivity");
        UserActions.tapText(select, "满30减5");
        Activity send = next(select);
        UserActions.picture(send, "SendTicketActivity");
        type(send, R.id.des, "请你喝咖啡");
        tap(send.findViewById(R.id.send));
        // Sending the coupon finishes the wallet, whose result is given to the chat by hand.
        assertTrue(wallet.isFinishing());
        shadowOf(chat).receiveResult(request, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        StartApp.run(1500);
        UserActions.picture(chat, "ChatView-coupon");
        assertTrue(texts(chat).toString(), texts(chat).contains("请你喝咖啡") && texts(chat).contains("优惠券"));
        // After the coupon is given, card t1 holds num 1.
        assertEquals(1, card("t1").getIntValue("num"));
        // Logs in as bob on the chat screen, then opens his chat with alice, where the coupon
        // message shows.
        StartApp.login(chat, "bob", "bob123");
        Activity bobs = chatWith(2, "爱丽丝");
        StartApp.resetClickGuards();
        UserActions.tapText(bobs, "请你喝咖啡");
        Activity open = next(bobs);
        UserActions.picture(open, "TicketOpenActivity");
        assertTrue(texts(open).contains("请你喝咖啡"));
        tap(open.findViewById(R.id.getticket));
        // Taking the coupon adds card g1-3 for bob, with the coupon's description, and finishes
        // the screen.
        assertEquals("满30减5", card("g1-3").getString("ticket_des"));
        assertTrue(open.isFinishing());
    }
}
