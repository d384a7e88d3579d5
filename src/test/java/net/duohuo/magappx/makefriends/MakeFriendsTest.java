package net.duohuo.magappx.makefriends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Make friends: the cards of the others near by, liking one (a pair when the like is mutual), passing one by. */
@RunWith(RobolectricTestRunner.class)
public class MakeFriendsTest {

    @Before
    public void setUp() {
        // The server is reset right after start and the click guards are cleared, so no test
        // inherits state from an earlier one.
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
        // These coordinates are fixed for each test, and tearDown clears both keys so they don't
        // carry into other test classes in the same JVM.
        System.setProperty("location.lat", "30.27");
        System.setProperty("location.lng", "120.15");
    }

    @After
    public void tearDown() {
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    static Activity openAs(String account, String password) {
        // Login runs on a bare Activity built just for it, before any make-friends screen exists.
        StartApp.login(Robolectric.buildActivity(Activity.class).setup().get(), account, password);
        AppPreference preference = Ioc.get(AppPreference.class);
        // The flag is set and committed after login and before the scheme is opened, so it is
        // already stored when the screen launches.
        preference.hasMakeFriends = true;
        preference.commit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        UrlScheme.toUrl(app, "magapp://datingIndex");
        // Under Robolectric the start is recorded rather than run, so the intent is taken from the
        // application's shadow and launched here.
        Activity screen = StartApp.launch(shadowOf(app).getNextStartedActivity());
        StartApp.run(2000);
        return screen;
    }

    @Test
    public void cardsShowEveryoneButMe() {
        Activity screen = openAs("alice", "alice123");
        RecyclerView cards = (RecyclerView) screen.findViewById(R.id.recycler);
        UserActions.picture(screen, "make_friends");
        assertEquals(View.VISIBLE, cards.getVisibility());
        // Two cards are expected for alice, and the test name says her own profile is not among
        // them.
        assertEquals(2, cards.getAdapter().getItemCount());
    }

    @Test
    public void likingSomeoneWhoLikedMeMakesAPair() {
        Activity screen = openAs("alice", "alice123");
        UserActions.tap(screen, R.id.like);
        StartApp.run(1500);
        // The index is 1, not 0, because the passing test shows dating_likes holds one entry after
        // reset, so alice's new like comes second. The assertions take alice as user 2 liking user
        // 3.
        JSONObject like = StandInServer.state().getJSONArray("dating_likes").getJSONObject(1);
        assertEquals("2", like.getString("from"));
        assertEquals("3", like.getString("to"));
        // The pair view is expected because, per the test name, the other user had already liked
        // alice.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pair_success).getVisibility());
        UserActions.picture(screen, "make_friends_pair");
    }

    @Test
    public void passingACardByLikesNobody() {
        Activity screen = openAs("alice", "alice123");
        RecyclerView cards = (RecyclerView) screen.findViewById(R.id.recycler);
        UserActions.tap(screen, R.id.dislike);
        StartApp.run(1500);
        // Passing removes one of the two cards, leaving 1. The empty page stays GONE, and
        // dating_likes keeps its single seeded entry.
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.default_page).getVisibility());
        assertEquals(1, StandInServer.state().getJSONArray("dating_likes").size());
    }
}
