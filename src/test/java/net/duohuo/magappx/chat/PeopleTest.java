package net.duohuo.magappx.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Follows and fans lists, searching people. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    @After
    public void tearDown() {
        ChatJobs.closeAll();
    }

    @Test
    public void followListShowsWhomTheUserFollows() {
        Activity home = ChatJobs.login("alice", "alice123");
        // Without user_id the follow list is alice's own, with one row, 站长, and a 关注(1) count.
        Activity follows = ChatJobs.go(home, "magapp://followlist");
        UserActions.picture(follows, "follows");
        List<List<String>> rows = ChatJobs.rows((ListView) follows.findViewById(R.id.fans_listView));
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0).contains("站长"));
        assertTrue(ChatJobs.texts(follows).toString(), ChatJobs.texts(follows).contains("关注(1)"));
    }

    @Test
    public void fansListOfAnotherUserShowsItsFans() {
        Activity home = ChatJobs.login("bob", "bob123");
        // user_id=2 shows alice's fans to bob: 站长 and bob himself, counted 粉丝(2).
        Activity fans = ChatJobs.go(home, "magapp://fanslist?user_id=2");
        UserActions.picture(fans, "fans");
        List<List<String>> rows = ChatJobs.rows((ListView) fans.findViewById(R.id.fans_listView));
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.toString().contains("站长") && rows.toString().contains("鲍勃"));
        assertTrue(ChatJobs.texts(fans).toString(), ChatJobs.texts(fans).contains("粉丝(2)"));
    }

    @Test
    public void emptyFansListShowsTheEmptyBox() {
        Activity home = ChatJobs.login("bob", "bob123");
        // Without user_id the list is bob's own, and since it is empty the empty-box text shows
        // instead of rows.
        Activity fans = ChatJobs.go(home, "magapp://fanslist");
        assertEquals(0, ChatJobs.rows((ListView) fans.findViewById(R.id.fans_listView)).size());
        assertTrue(ChatJobs.texts(fans).toString(), ChatJobs.texts(fans).contains("积极发布内容，更容易获得粉丝哦"));
    }

    @Test
    public void searchingPeopleListsMatchingUsersAndOpensTheirHome() {
        Activity home = ChatJobs.login("alice", "alice123");
        Activity search = ChatJobs.go(home, "magapp://searchPeople");
        // The query bob, sent by the search button, matches exactly one user, 鲍勃.
        UserActions.type(search, R.id.search_edit, "bob");
        UserActions.tap(search, R.id.search);
        StartApp.run(1500);
        ListView list = (ListView) search.findViewById(R.id.listview);
        List<List<String>> rows = ChatJobs.rows(list);
        UserActions.picture(search, "search_people");
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.get(0).contains("鲍勃"));
        // tapping the person opens the user's home page
        ChatJobs.tapInRow(list, 0, R.id.search_item);
        Intent next = shadowOf(search).getNextStartedActivity();
        // The started screen gets bob's user id 3 as the userId extra, which is compared as a
        // string.
        assertEquals("3", String.valueOf(next.getExtras().get("userId")));
    }
}
