/*
 * Walks the login flows end to end: password login, SMS login with a country choice, and phone
 * binding. It also covers QQ or WeChat sign-in that binds a known identity, registers a new one,
 * or first adds a phone. Each test starts from the main tabs with the guide flag stored, drives
 * screens through UserActions, launches each started intent through next and hands results back
 * with returnResult. Outcomes are read from toasts, finishing screens, the UserPreference in Ioc,
 * and the users and tokens in StandInServer's state.
 */
package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.UserTest;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen: account and password against the server's users. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The main tabs screen reached in setUp; the tests open their first link from it.
     */
    Activity tabs;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
        // The guide flag is stored before start, so the last started screen is the main tabs
        // rather than the guide.
        AppPreference preference = Ioc.get(AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        tabs = screens.get(screens.size() - 1);
    }

    /**
     * Opens the login link from the tabs and fails unless the started screen is LoginActivity,
     * then launches it.
     */
    LoginActivity openLogin() {
        UrlScheme.toUrl(tabs, "magapp://login");
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) StartApp.launch(next);
        UserActions.picture(login, "LoginActivity");
        return login;
    }

    /**
     * Fills name and password, taps login and runs 2000 ms, so the server's answer is handled
     * before the toast or token is checked.
     */
    static void typeAndLogin(LoginActivity login, String name, String password) {
        UserActions.type(login, R.id.name, name);
        UserActions.type(login, R.id.password, password);
        UserActions.tap(login, R.id.login);
        StartApp.run(2000);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = openLogin();
        typeAndLogin(login, "alice", "nope");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A failed login leaves no token stored.
        assertNull(Ioc.get(UserPreference.class).token);
    }

    @Test
    public void rightPasswordLogsInAndCloses() {
        LoginActivity login = openLogin();
        typeAndLogin(login, "alice", "alice123");
        assertTrue(login.isFinishing());
        UserPreference user = Ioc.get(UserPreference.class);
        assertEquals(2, user.getUserId());
        assertEquals("爱丽丝", user.getName());
        // The server's tokens object maps each token to a user id, so the stored token must map to
        // 2.
        assertEquals(Integer.valueOf(2), StandInServer.state().getJSONObject("tokens").getInteger(user.token));
    }

    /** The screen the last one started (as Android would open it). */
    static Activity next(Activity from) {
        // Consumes the last started intent. When none was started, the assertion names the screen
        // it came from.
        Intent it = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen opened from " + from.getClass().getSimpleName(), it != null);
        Activity screen = StartApp.launch(it);
        StartApp.run(1000);
        return screen;
    }

    /** Hands a finished screen's result back to the screen that asked for it, as Android does. */
    static void returnResult(Activity from, Intent request, Activity finished) {
        // The finished screen must be finishing. Its result code and data are handed back to from
        // together with the original request intent.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        StartApp.run(200);
    }

    /**
     * Clears the click guards before each tap, as setUp does, then runs 1300 ms for the tap's work
     * to finish.
     */
    static void tap(View v) {
        StartApp.resetClickGuards();
        UserActions.tap(v);
        StartApp.run(1300);
    }

    /**
     * Returns the first user whose string field equals value, or null when none does. value must
     * not be null, since equals is called on it.
     */
    JSONObject user(String key, String value) {
        JSONArray users = StandInServer.state().getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            if (value.equals(users.getJSONObject(i).getString(key))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void smsLoginWithACountryAndTheCodeSent() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.phone_login));
        Activity phone = next(login);
        UserActions.picture(phone, "PhoneLoginActivity");
        tap(phone.findViewById(R.id.choice_country));
        // Peeking reads the country request without consuming it, so next can still launch that
        // intent and returnResult can answer it.
        Intent request = shadowOf(phone).peekNextStartedActivity();
        Activity countries = next(phone);
        UserActions.picture(countries, "CountryChoiceActivity");
        UserActions.tapText(countries, "中国香港");
        returnResult(phone, request, countries);
        // The chosen country comes back through the result, and the region field then reads 852.
        assertEquals("852", UserActions.text(phone, R.id.region));
        UserActions.type(phone, R.id.phone, "13800000002");
        tap(phone.findViewById(R.id.code_get));
        // A code other than the one sent is refused with a toast and leaves the user logged out.
        UserActions.type(phone, R.id.code, "000000");
        tap(phone.findViewById(R.id.login));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserApi.checkLogin());
        // The real code is read from the server's recorded codes, so the second try logs in as
        // user 2.
        UserActions.type(phone, R.id.code, UserTest.smsCode("13800000002"));
        tap(phone.findViewById(R.id.login));
        assertTrue(phone.isFinishing());
        assertEquals(2, Ioc.get(UserPreference.class).getUserId());
    }

    @Test
    public void qqSignInOfANewIdentityRegistersWithItsPhoneAndMoreData() {
        // The sign-in uid system property is set for this test only and cleared in finally, so it
        // cannot reach other tests.
        System.setProperty("umeng.login.uid", "qq-carol");
        try {
            LoginActivity login = openLogin();
            tap(login.findViewById(R.id.qq_login));
            Activity phone = next(login);
            // A new QQ identity is first sent to bind a phone, which the screen title shows.
            assertEquals("绑定手机号", UserActions.text(phone, R.id.navi_title));
            UserActions.type(phone, R.id.phone, "13900000007");
            tap(phone.findViewById(R.id.code_get));
            UserActions.type(phone, R.id.code, UserTest.smsCode("13900000007"));
            tap(phone.findViewById(R.id.login));
            Activity register = next(phone);
            UserActions.type(register, R.id.name, "卡罗尔");
            tap(register.findViewById(R.id.register));
            // Registration creates a user holding the QQ openid, the bound phone and the name
            // typed.
            JSONObject carol = user("qq_openid", "qq-carol");
            assertEquals("卡罗尔", carol.getString("name"));
            assertEquals("13900000007", carol.getString("phone"));
            Activity more = next(register);
            UserActions.picture(more, "UserMoreInfoActivity");
            // Tapping done before the extra data is filled in only shows a toast.
            tap(more.findViewById(R.id.navi_action_text));
            assertEquals("请完善资料后点击完成", ShadowToast.getTextOfLatestToast());
            UserActions.tapText(more, "真实姓名");
            Activity edit = next(more);
            UserActions.type(edit, R.id.content, "王卡罗");
            tap(edit.findViewById(R.id.navi_action_text));
            // The edit screen was started for a result, so its result goes back with the intent
            // that the more-info screen started.
            returnResult(more, shadowOf(more).getNextStartedActivityForResult().intent, edit);
            StartApp.run(1000);
            assertTrue(UserActions.texts(more).toString(), UserActions.texts(more).contains("王卡罗"));
            tap(more.findViewById(R.id.navi_action_text));
            assertTrue(more.isFinishing());
            // Done now closes the screen, and the logged-in user is the one just created.
            assertEquals(carol.getIntValue("user_id"), Ioc.get(UserPreference.class).getUserId());
        } finally {
            System.clearProperty("umeng.login.uid");
        }
    }

    @Test
    public void weChatSignInBindsAnExistingAccount() {
        System.setProperty("umeng.login.uid", "wx-alice");
        try {
            LoginActivity login = openLogin();
            tap(login.findViewById(R.id.wx_login));
            Activity phone = next(login);
            // From the phone screen the test goes to logging in with an existing account, which
            // binds the WeChat identity to it.
            tap(phone.findViewById(R.id.phone_login));
            Activity bind = next(phone);
            UserActions.picture(bind, "LoginAndBindActivity");
            UserActions.type(bind, R.id.name, "alice");
            UserActions.type(bind, R.id.password, "nope");
            tap(bind.findViewById(R.id.login));
            assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
            UserActions.type(bind, R.id.password, "alice123");
            tap(bind.findViewById(R.id.login));
            StartApp.run(1000);
            // After the right password, the WeChat openid is stored on the existing account and
            // user 2 is logged in.
            assertEquals("wx-alice", user("account", "alice").getString("weixin_openid"));
            assertEquals(2, Ioc.get(UserPreference.class).getUserId());
            assertTrue(login.isFinishing());
        } finally {
            System.clearProperty("umeng.login.uid");
        }
    }

    @Test
    public void weChatSignInOfANewIdentityOpensRegistrationWithoutAnError() {
        System.setProperty("umeng.login.uid", "wx-dave");
        try {
            LoginActivity login = openLogin();
            tap(login.findViewById(R.id.wx_login));
            // A new identity gets no toast at all and lands on the phone registration screen.
            assertNull(ShadowToast.getTextOfLatestToast());
            Activity phone = next(login);
            assertEquals(RegisterPhoneActivity.class, phone.getClass());
            UserActions.type(phone, R.id.phone, "13900000011");
            tap(phone.findViewById(R.id.code_get));
            // Picks a code sure to differ from the one sent: 111111 when the sent code is 000000,
            // else 000000.
            UserActions.type(phone, R.id.code, "000000".equals(UserTest.smsCode("13900000011")) ? "111111" : "000000");
            tap(phone.findViewById(R.id.login));
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            UserActions.type(phone, R.id.code, UserTest.smsCode("13900000011"));
            tap(phone.findViewById(R.id.login));
            Activity register = next(phone);
            UserActions.type(register, R.id.name, "戴夫");
            tap(register.findViewById(R.id.register));
            // The new user holds both the WeChat openid and the phone given, and is the one logged
            // in.
            assertEquals("13900000011", user("weixin_openid", "wx-dave").getString("phone"));
            assertEquals(user("weixin_openid", "wx-dave").getIntValue("user_id"), Ioc.get(UserPreference.class).getUserId());
        } finally {
            System.clearProperty("umeng.login.uid");
        }
    }

    @Test
    public void phoneBindScreenLogsInByTheCodeSent() {
        UrlScheme.toUrl(tabs, "magapp://phoneBind");
        Activity bind = next(tabs);
        UserActions.picture(bind, "PhoneBindActivity");
        UserActions.type(bind, R.id.phone, "13800000001");
        tap(bind.findViewById(R.id.code_get));
        // Tapping login with the code field empty only brings a toast asking for the code.
        tap(bind.findViewById(R.id.login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        UserActions.type(bind, R.id.code, UserTest.smsCode("13800000001"));
        tap(bind.findViewById(R.id.login));
        assertTrue(bind.isFinishing());
        assertEquals(1, Ioc.get(UserPreference.class).getUserId());
    }

    @Test
    public void qqSignInOfAnAccountWithoutPhoneBindsOneFirst() {
        System.setProperty("umeng.login.uid", "qq-bob");
        try {
            // Puts this QQ openid on user 3's row in the server state before sign-in, so the
            // identity is known but that account has no phone.
            user("account", "bob").put("qq_openid", "qq-bob"); // bob bound this QQ before
            LoginActivity login = openLogin();
            tap(login.findViewById(R.id.qq_login));
            // Sign-in alone does not log in; a phone has to be bound first.
            assertFalse(UserApi.checkLogin());
            Activity phone = next(login);
            assertEquals("绑定手机号", UserActions.text(phone, R.id.navi_title));
            UserActions.type(phone, R.id.phone, "13900000008");
            tap(phone.findViewById(R.id.code_get));
            UserActions.type(phone, R.id.code, UserTest.smsCode("13900000008"));
            tap(phone.findViewById(R.id.login));
            assertTrue(phone.isFinishing());
            // After the code is accepted, the known account, user 3, is logged in and now holds
            // that phone.
            assertEquals(3, Ioc.get(UserPreference.class).getUserId());
            assertEquals("13900000008", user("account", "bob").getString("phone"));
        } finally {
            System.clearProperty("umeng.login.uid");
        }
    }
}
