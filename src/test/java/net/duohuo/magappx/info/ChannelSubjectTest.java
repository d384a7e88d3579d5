/*
 * Checks two news screens opened by link. One is a channel list that merges the articles of
 * several categories and shows the channel's name. The other is a subject screen that shows a
 * summary and one tab per category, and switches its list when a tab is tapped. Both tests reuse
 * InfoListTest's open and titles helpers and read the data StandInServer holds after setUp resets
 * it.
 */
package net.duohuo.magappx.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News of a channel (several categories in one list) and of a subject (its categories as tabs). */
@RunWith(RobolectricTestRunner.class)
public class ChannelSubjectTest {

    @Before
    public void setUp() {
        // Each test starts with StandInServer's state reset and the click guards cleared, so
        // nothing left by an earlier test affects the lists.
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    @Test
    public void channelListsTheArticlesOfItsCategoriesUnderItsName() {
        // The channel's list holds the articles of all its categories, five in all here, merged
        // into one list.
        Activity screen = InfoListTest.open("magapp://channelList?channel_id=1");
        ListView list = (ListView) screen.findViewById(R.id.listview);
        assertEquals(Arrays.asList("地铁三号线调整运营时间", "本周天气：晴转多云", "城市绿道全线贯通", "新春游园会报名开始", "示例社区正式上线"),
                InfoListTest.titles(list));
        UserActions.picture(screen, "news_channel");
        assertTrue(UserActions.texts(screen).contains("城市频道"));
    }

    @Test
    public void subjectShowsItsSummaryAndATabPerCategory() {
        Activity screen = InfoListTest.open("magapp://subjectlist?subjectId=1");
        ListView list = (ListView) screen.findViewById(R.id.listview);
        UserActions.picture(screen, "news_subject");
        List<String> texts = UserActions.texts(screen);
        // The summary line and one tab label per category must all be among the screen's texts,
        // and the list starts on the first category's three articles.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("摘 要 | 新春期间的活动与出行", "活动", "出行")));
        assertEquals(Arrays.asList("城市绿道全线贯通", "新春游园会报名开始", "示例社区正式上线"), InfoListTest.titles(list));

        // The second child of the tab strip is the second category tab. After the tap and a 1500
        // ms run, the list holds only that category's two articles.
        UserActions.tap(((ViewGroup) screen.findViewById(R.id.view_sec_tabs)).getChildAt(1));
        StartApp.run(1500);
        assertEquals(Arrays.asList("地铁三号线调整运营时间", "本周天气：晴转多云"), InfoListTest.titles(list));
    }
}
