/*
 * Robolectric tests that open show screens through app links from a bare host activity, act on
 * their views as a user would, and check both the screen's texts and the records StandInServer
 * holds. setUp starts and resets StandInServer and the click guards and builds a fresh host before
 * each test, so records posted by one test never reach another. open routes a link through
 * UrlScheme and launches the started screen with ShowTest.next. tap and indexOf wrap a tap and a
 * row lookup, and lastShow reads the newest stored show. The list-reading helpers rows, has and
 * anyRowHas are imported from ShowTest.
 */
package net.duohuo.magappx.circle.show;

import static net.duohuo.magappx.circle.show.ShowTest.anyRowHas;
import static net.duohuo.magappx.circle.show.ShowTest.has;
import static net.duohuo.magappx.circle.show.ShowTest.next;
import static net.duohuo.magappx.circle.show.ShowTest.rows;
import static net.duohuo.magappx.circle.show.ShowTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.UserActions;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** More show jobs: long posts, the hot list, a circle's posters, members and info, the video tab, comment rows, the
 * circle's share card, a topic's ranking, the new-post square, a show's pictures. */
@RunWith(RobolectricTestRunner.class)
public class ShowMoreTest {

    /**
     * Bare activity that every link is opened from; the intents it starts are what next launches.
     */
    Activity host;

    /**
     * Runs before each test: the server's data goes back to its reset state, and click guards set
     * by an earlier test's taps do not carry over.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Routes the link as the app would, from the host, and then launches whichever screen that
     * started; next fails the test when nothing was started.
     */
    Activity open(String link) {
        UrlScheme.toUrl(host, link);
        return next(host);
    }

    /**
     * Taps the view and then runs StartApp.run(1300), so work the tap starts can complete before
     * the caller asserts on screens or server state.
     */
    static void tap(View view) {
        UserActions.tap(view);
        StartApp.run(1300);
    }

    /**
     * Index of the first row that contains every one of the texts, or -1 if there is none. Each
     * row is wrapped in a one-item list so that has judges it alone. Example: rows ["a|b", "b|c"]
     * with texts "b" and "c" gives 1.
     */
    static int indexOf(List<String> rows, String... texts) {
        for (int i = 0; i < rows.size(); i++) {
            if (has(java.util.Collections.singletonList(rows.get(i)), texts)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Newest stored show, taken as the last entry of the server's shows array, so callers must
     * have posted one first.
     */
    static JSONObject lastShow() {
        JSONArray shows = StandInServer.state().getJSONArray("shows");
        return shows.getJSONObject(shows.size() - 1);
    }

    /**
     * Alice (user id 2 on the server, as the asserts show) posts a long post with a title and one
     * text block. The stored show must carry type 2, her id and a content string, and the screen
     * must finish and start ShowDetailActivity.
     */
    @Test
    public void longPostStoresTitleAndTextAndOpensTheShow() {
        StartApp.login(host, "alice", "alice123");
        Activity post = open("magapp://longcontentPost?circleId=1&title=本地生活");
        assertTrue(post instanceof LongContentPostAcitivity);
        UserActions.picture(post, "show-long-post");
        UserActions.type(post, net.duohuo.core.R.id.title, "老城区一日游");
        UserActions.type(((LongContentPostAcitivity) post).currentContentV, "从鼓楼出发，一路吃到河边");
        tap(post.findViewById(R.id.navi_action_text));
        // The stored content is a JSON array of blocks kept as a string: parsing it checks that
        // the first block is of type text, and the contains check finds the typed text anywhere in
        // it.
        JSONObject posted = lastShow();
        assertEquals("老城区一日游", posted.getString("title"));
        assertEquals(2, posted.getIntValue("type"));
        assertEquals(2, posted.getIntValue("user_id"));
        assertEquals("text", JSONArray.parseArray(posted.getString("content")).getJSONObject(0).getString("type"));
        assertTrue(posted.getString("content").contains("从鼓楼出发，一路吃到河边"));
        assertTrue(post.isFinishing());
        assertTrue(shadowOf(post).getNextStartedActivity().getComponent().getClassName().endsWith("ShowDetailActivity"));
    }

    /**
     * With text but no title, tapping send must store nothing and leave the screen open; comparing
     * the count of shows before and after catches any post that was stored.
     */
    @Test
    public void longPostWithoutTitleIsNotSent() {
        StartApp.login(host, "alice", "alice123");
        Activity post = open("magapp://longcontentPost?circleId=1&title=本地生活");
        UserActions.type(((LongContentPostAcitivity) post).currentContentV, "没有标题的长文");
        int before = StandInServer.state().getJSONArray("shows").size();
        tap(post.findViewById(R.id.navi_action_text));
        assertEquals(before, StandInServer.state().getJSONArray("shows").size());
        assertFalse(post.isFinishing());
    }

    /**
     * The hot list opens on a period that leaves out one show, so that show appears only after the
     * all-period tab is chosen. The three shows must then come in the order the test name gives,
     * most applauded first.
     */
    @Test
    public void hotListKeepsThePeriodAndPutsTheMostApplaudedFirst() {
        Activity hot = open("magapp://groupContentRank?circleId=1");
        assertTrue(hot instanceof ShowHotListActivity);
        assertFalse(anyRowHas(hot, "小区门口的樱花开了"));
        UserActions.tapText(hot, "全部");
        StartApp.run(1500);
        UserActions.picture(hot, "show-hot");
        List<String> rows = rows(hot);
        int first = indexOf(rows, "小区门口的樱花开了");
        assertTrue(first >= 0);
        // first >= 0 is checked separately because indexOf gives -1 for a missing row, and -1
        // would pass every less-than check.
        assertTrue(first < indexOf(rows, "山顶看日出"));
        assertTrue(indexOf(rows, "山顶看日出") < indexOf(rows, "今天的晚霞真美"));
    }

    /**
     * The circle-friends tab lists the circle's posters: bob's row must carry his post count of 6,
     * and the rows must run bob, then alice, then admin.
     */
    @Test
    public void circleFriendTabListsTheCirclesPostersMostActiveFirst() {
        Activity feed = open("magapp://showList?circleId=1");
        UserActions.tapText(feed, "圈友");
        StartApp.run(1500);
        UserActions.picture(feed, "show-circle-friends");
        List<String> rows = rows(feed);
        int bob = indexOf(rows, "鲍勃");
        assertTrue(has(rows, "6条动态"));
        // rows.get(bob) throws when bob's row is missing (index -1), so the test fails there
        // instead of passing on another row's count.
        assertTrue(rows.get(bob).contains("6条动态"));
        assertTrue(bob < indexOf(rows, "爱丽丝"));
        assertTrue(indexOf(rows, "爱丽丝") < indexOf(rows, "站长"));
    }

    /**
     * Bob's comment on show 1 replies to no one, so its row must not print "null" or a full-width
     * colon; the row itself is the failure message.
     */
    @Test
    public void aCommentWithoutReplyShowsNoReplyText() {
        Activity detail = open("magapp://showView?id=1");
        List<String> rows = rows(detail);
        String bobs = rows.get(indexOf(rows, "确实好看", "鲍勃"));
        assertFalse(bobs, bobs.contains("null"));
        assertFalse(bobs.contains("："));
    }

    /**
     * The admin's own topic list (userId 1, isMyTopic) must count 2 topics, list the two the admin
     * posted in, and leave out a third topic.
     */
    @Test
    public void myTopicsListTheTopicsIPostedIn() {
        StartApp.login(host, "admin", "admin123");
        Activity topics = open("magapp://showAllTopics?userId=1&isMyTopic=true");
        assertTrue(topics instanceof ShowAllTopicsActivity);
        UserActions.picture(topics, "show-my-topics");
        List<String> rows = rows(topics);
        assertTrue(has(rows, "共参与了2个话题"));
        assertTrue(has(rows, "#美食探店#"));
        assertTrue(has(rows, "#周末去哪儿#"));
        assertFalse(has(rows, "#徒步路线#"));
    }

    /**
     * The third navigation action opens ShowInfoActivity, whose texts must hold the circle's name,
     * a line of its text, its group and a member count of 2; the full text list is the failure
     * message.
     */
    @Test
    public void circleInfoShowsTheCirclesNameGroupAndMemberCount() {
        Activity feed = open("magapp://showList?circleId=1");
        tap(feed.findViewById(R.id.navi_action_third));
        Activity info = next(feed);
        assertTrue(info instanceof ShowInfoActivity);
        UserActions.picture(info, "show-info");
        List<String> texts = UserActions.texts(info);
        assertTrue(texts.toString(), texts.contains("本地生活"));
        assertTrue(texts.contains("吃喝玩乐都在这里"));
        assertTrue(texts.contains("生活服务"));
        assertTrue(texts.contains("2"));
    }

    /**
     * With the show guide marked as seen, the app is started and the last screen it opened is
     * taken as the tab screen. The test then switches the show tab's list to videos and reads its
     * rows.
     */
    @Test
    public void theShowTabsVideoTabListsVideoShowsInPairs() {
        net.duohuo.magappx.common.util.AppPreference preference = net.duohuo.core.ioc.Ioc.get(net.duohuo.magappx.common.util.AppPreference.class);
        preference.hasShowGuide = true;
        preference.commit();
        List<Activity> screens = StartApp.start();
        Activity tabs = screens.get(screens.size() - 1);
        UserActions.tapText(ShowTest.tabBar(tabs), "同城秀");
        StartApp.run(2000);
        View shown = null;
        // Several fragments may be attached; only a visible ShowIndexListFragment is read, and if
        // more than one is visible the last one wins.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShowIndexListFragment && f.isVisible()) {
                shown = f.getView();
            }
        }
        UserActions.tapText(shown, "视频");
        StartApp.run(2000);
        String feed = String.join("\n", rows(shown));
        boolean paired = false;
        // A row holding both video titles shows that videos are laid out two to a row; a show that
        // is not a video must be absent from the feed.
        for (String row : rows(shown)) {
            paired |= row.contains("猫咪打滚视频") && row.contains("江边的烟花视频");
        }
        assertTrue(feed, paired);
        assertFalse(feed.contains("今天的晚霞真美"));
    }

    /**
     * With no one logged in, the second navigation action opens a popup whose share-card button
     * starts the card screen. That screen must show its heading, the circle's name and text, and
     * an invite line that names no user.
     */
    @Test
    public void circleShareCardShowsTheCircleAndAnAnonymousInvite() {
        Activity feed = open("magapp://showList?circleId=1");
        tap(feed.findViewById(R.id.navi_action_second));
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_card));
        Activity card = next(feed);
        UserActions.picture(card, "show-share-card");
        List<String> texts = UserActions.texts(card);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("名片分享", "本地生活", "吃喝玩乐都在这里", "一个神秘 的邀请")));
    }

    /**
     * Alice opens topic 2 and taps animateList to reach its ranking; admin's row with 1 like must
     * come before bob's row with 0. Following bob from his row must relabel the button and store a
     * relation from user 2 to user 3.
     */
    @Test
    public void topicRankingPutsTheMostApplaudedFirstAndFollowsAPoster() {
        StartApp.login(host, "alice", "alice123");
        Activity topic = open("magapp://topicContentList?topicId=2");
        tap(topic.findViewById(R.id.animateList));
        Activity ranking = next(topic);
        UserActions.picture(ranking, "show-topic-ranking");
        List<String> rows = rows(ranking);
        // admin >= 0 is checked because a missing row (-1) would otherwise pass the order check.
        int admin = indexOf(rows, "站长", "收到1个赞");
        assertTrue(rows.toString(), admin >= 0 && admin < indexOf(rows, "鲍勃", "收到0个赞"));
        // rows returns only strings, so the view to tap comes from rowOnScreen, which leaves the
        // list scrolled to bob's row.
        View bob = ShowTest.rowOnScreen(ranking, "鲍勃", "收到0个赞");
        tap(bob.findViewById(R.id.attention));
        assertEquals("已关注", UserActions.text(bob.findViewById(R.id.attention)));
        JSONArray relations = StandInServer.state().getJSONArray("user_relations");
        assertEquals(2, relations.getJSONObject(relations.size() - 1).getIntValue("user_id"));
        assertEquals(3, relations.getJSONObject(relations.size() - 1).getIntValue("follow_id"));
    }

    /**
     * Topic 99 does not load, yet the float button must still open a sheet with the shoot and
     * album choices and without the long-post choice.
     */
    @Test
    public void aTopicThatDidNotLoadStillOffersToPostInIt() {
        StartApp.login(host, "alice", "alice123");
        Activity topic = open("magapp://topicContentList?topicId=99");
        tap(topic.findViewById(R.id.floatButton));
        List<String> sheet = UserActions.texts(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(sheet.toString(), sheet.containsAll(Arrays.asList("拍摄", "从相册选择")) && !sheet.contains("长文"));
    }

    /**
     * The new-post square must list three posts in this order, newest first, and the first row
     * must also carry the posted-a-post text; each position is checked against -1 only through the
     * chain of comparisons.
     */
    @Test
    public void newPostSquareListsTheSitesNewestPostsFirst() {
        Activity square = open("magapp://latestcontentlist?title=新帖广场");
        UserActions.picture(square, "show-new-post-square");
        List<String> rows = rows(square);
        int newest = indexOf(rows, "老街夜景", "发表了帖子");
        assertTrue(rows.toString(), newest >= 0 && newest < indexOf(rows, "雪后的山") && indexOf(rows, "雪后的山") < indexOf(rows, "出旧书一箱"));
    }

    /**
     * Show 14's picture layout holds boxes of pictures. Tapping the second child of the first box
     * opens the viewer on that picture, so its counter reads 2/2, the second of two.
     */
    @Test
    public void aShowsPicturesShowInItsDetailAndOpenInTheViewer() {
        Activity detail = open("magapp://showView?id=14");
        UserActions.picture(detail, "show-detail-pictures");
        android.view.ViewGroup boxes = (android.view.ViewGroup) detail.findViewById(R.id.pic_layout_picboxs);
        tap(((android.view.ViewGroup) boxes.getChildAt(0)).getChildAt(1));
        Activity viewer = next(detail);
        UserActions.picture(viewer, "show-picture-viewer");
        assertEquals("2/2", UserActions.text(viewer.findViewById(R.id.count)));
    }
}
