package net.duohuo.magappx.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen: account and password against the server's users. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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

    LoginActivity openLogin() {
        UrlScheme.toUrl(tabs, "magapp://login");
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) StartApp.launch(next);
        UserActions.picture(login, "LoginActivity");
        return login;
    }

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
        assertEquals(Integer.valueOf(2), StandInServer.state().getJSONObject("tokens").getInteger(user.token));
    }
}
