package net.duohuo.magappx.makefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Make friends: saying hello to someone costs the site's price in gold and opens the chat with them. */
@RunWith(RobolectricTestRunner.class)
public class SayHelloTest {

    @Before
    public void setUp() {
        // This uses the same reset order as MakeFriendsTest, but no location properties or
        // preference flag are set here.
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    static Activity sayHelloAs(String account, String password, String userId) {
        StartApp.login(Robolectric.buildActivity(Activity.class).setup().get(), account, password);
        Application app = RuntimeEnvironment.getApplication();
        // The target goes in the userId query parameter, and the recorded intent is taken from the
        // application's shadow and launched by hand.
        UrlScheme.toUrl(app, "magapp://datingChatPay?userId=" + userId);
        Activity screen = StartApp.launch(shadowOf(app).getNextStartedActivity());
        StartApp.run(1500);
        return screen;
    }

    /**
     * Each entry in dating_hi is a hello, with from and to user ids.
     */
    static JSONArray hellos() {
        return StandInServer.state().getJSONArray("dating_hi");
    }

    @Test
    public void sayingHelloPaysGoldAndOpensTheChat() {
        Activity screen = sayHelloAs("alice", "alice123", "3");
        UserActions.picture(screen, "say_hello");
        // The button text quotes a price of 10 gold, matching the deduction checked below.
        assertEquals("土豪任性，打赏10金币，即可直接与TA对话", UserActions.text(screen, R.id.connect));
        UserActions.tap(screen, R.id.topay);
        StartApp.run(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pair_success).getVisibility());
        // Balances are keyed by user id string, and user 2 (alice) is expected to hold 90 after
        // paying 10.
        assertEquals(90, StandInServer.state().getJSONObject("dating_gold").getIntValue("2"));
        JSONObject hello = hellos().getJSONObject(0);
        assertEquals("2", hello.getString("from"));
        assertEquals("3", hello.getString("to"));
        UserActions.picture(screen, "say_hello_paired");
        UserActions.tap(screen, R.id.start_chat);
        // start_chat is started from the activity, so the intent is read from the activity's
        // shadow rather than the application's.
        assertEquals("net.duohuo.magappx.openimui.chat.ChatView",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutEnoughGoldNothingIsSent() {
        // Here bob, user 3, says hello to alice, user 2.
        Activity screen = sayHelloAs("bob", "bob123", "2");
        UserActions.tap(screen, R.id.topay);
        StartApp.run(1500);
        assertEquals(View.GONE, screen.findViewById(R.id.pair_success).getVisibility());
        // bob's 5 gold is below the 10 quoted in the other test, so the balance stays 5 and
        // dating_hi stays empty.
        assertEquals(5, StandInServer.state().getJSONObject("dating_gold").getIntValue("3"));
        assertTrue(hellos().isEmpty());
    }
}
