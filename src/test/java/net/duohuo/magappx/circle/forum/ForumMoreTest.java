/*
 * Exercises forum screens beyond the basic list: the info page, sorting and type filters chosen
 * from popups, posting in a category through picker screens, the waterfall list, joining, and the
 * share card. It reuses ForumTest's open, tap, texts, thread and loggedInList helpers and adds its
 * own for popups, picker results and the adapter's titles. Results from picker screens do not
 * arrive on their own: handBack and filter take the picker's result intent, deliver it to the
 * calling screen with receiveResult, and then run the looper so the caller reacts. Assertions
 * check both what the screens show and what StandInServer stored.
 */
package net.duohuo.magappx.circle.forum;

import static net.duohuo.magappx.circle.forum.ForumTest.loggedInList;
import static net.duohuo.magappx.circle.forum.ForumTest.open;
import static net.duohuo.magappx.circle.forum.ForumTest.tap;
import static net.duohuo.magappx.circle.forum.ForumTest.texts;
import static net.duohuo.magappx.circle.forum.ForumTest.thread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** More forum jobs: the forum info page, sorting and filtering, post categories, the waterfall list, joining, the
 * forum's share card. */
@RunWith(RobolectricTestRunner.class)
public class ForumMoreTest {

    /**
     * Each test starts from the server's seeded data, and clearing the click guards keeps the
     * first tap of a test from being throttled.
     */
    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    /** Taps the clickable view around the text (an ActionSheet row, a list cell), as a user taps the text. */
    static void tapText(View root, String text) {
        // The 100 ms run lets the click handler run; callers add longer runs when the tap sends a
        // request.
        UserActions.tapText(root, text);
        StartApp.run(100);
    }

    static View popup() {
        // Runs 300 ms first so the popup opened by the preceding tap is registered before the
        // latest popup window is fetched.
        StartApp.run(300);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The titles of the threads the adapter holds (list rows, flow pairs flattened). */
    static List<String> titles(ForumStyleListActivity list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            // An adapter item may be wrapped in a TypeBean, and unwrapping it yields the
            // ForumDataItem either way.
            Object item = list.adapter.getTItem(i);
            ForumDataItem data = (ForumDataItem) (item instanceof net.duohuo.core.dataview.TypeBean ? ((net.duohuo.core.dataview.TypeBean) item).getData() : item);
            // A waterfall row holds its threads as flow items, so their titles are added one by
            // one; a row with a null or empty flow list adds its own title. This is how forum 3's
            // list yields three titles in display order.
            if (data.getFlowItem() != null && !data.getFlowItem().isEmpty()) {
                for (ForumDataItem.FlowItemBean f : data.getFlowItem()) {
                    titles.add(f.getTitle());
                }
            } else {
                titles.add(data.getTitle());
            }
        }
        return titles;
    }

    @Test
    public void forumInfoPageOpensFromTheListAndShowsTheForum() {
        ForumStyleListActivity list = (ForumStyleListActivity) open("magapp://forumThreadList?fid=1&circleId=1");
        // The third navigation action starts ThreadInfoActivity, which the test launches by hand
        // and lets load for 1500 ms.
        tap(list.findViewById(R.id.navi_action_third));
        Intent it = shadowOf(list).getNextStartedActivity();
        assertEquals(ThreadInfoActivity.class.getName(), it.getComponent().getClassName());
        Activity info = StartApp.launch(it);
        StartApp.run(1500);
        UserActions.picture(info, "forum-info");
        List<String> shown = texts(info);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("灌水乐园", "随便聊聊", "2", "二手交易", "加入圈子")));
        // the forum sends no share info: sharing says so instead of failing
        tap(info.findViewById(R.id.share_view));
        assertEquals("数据加载中，请稍后再试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningAndLeavingTheForumFromItsHead() {
        ForumStyleListActivity list = loggedInList("alice", "alice123", "1");
        // The join button is found from the head view's root view, so the search covers the
        // screen's whole view tree and not only the head.
        TextView join = (TextView) list.headV.getRootView().findViewById(R.id.is_add);
        assertEquals("加入", UserActions.text(join));
        // Each tap toggles membership: the label switches, and user id 2 enters or leaves circle
        // 1's stored member list.
        tap(join);
        StartApp.run(1500);
        assertEquals("已加入", UserActions.text(join));
        assertTrue(members(1).contains(2));
        tap(join);
        StartApp.run(1500);
        assertEquals("加入", UserActions.text(join));
        assertFalse(members(1).contains(2));
    }

    static List<Integer> members(int circleId) {
        // circle_members is keyed by the circle id as a string, and each value is an array of user
        // ids.
        return StandInServer.state().getJSONObject("circle_members").getJSONArray(String.valueOf(circleId)).toJavaList(Integer.class);
    }

    @Test
    public void sortingTheListByOldestFirst() {
        ForumStyleListActivity list = (ForumStyleListActivity) open("magapp://forumThreadList?fid=1&circleId=1");
        // By default the newest thread is first.
        assertEquals("夜市美食地图", titles(list).get(0));
        // The order control sits in the list's header, so it is looked up through listview;
        // choosing oldest first reloads the list with a different first thread.
        tap(list.listview.findViewById(R.id.forumOrder));
        tapText(popup(), "最早发布");
        StartApp.run(1500);
        assertEquals("周末去哪儿玩？", titles(list).get(0));
    }

    @Test
    public void filteringTheListByTypeAndByDigest() {
        ForumStyleListActivity list = (ForumStyleListActivity) open("magapp://forumThreadList?fid=1&circleId=1");
        // The all control opens a popup of choices: picking a type narrows the list to one thread,
        // and picking the digest option from the same popup then gives a different single thread.
        tap(list.listview.findViewById(R.id.all));
        tapText(popup(), "求助");
        StartApp.run(1500);
        assertEquals(Arrays.asList("求租房"), titles(list));
        tap(list.listview.findViewById(R.id.all));
        tapText(popup(), "精华帖");
        StartApp.run(1500);
        assertEquals(Arrays.asList("周末约球"), titles(list));
    }

    @Test
    public void applaudingOnTheWaterfallList() {
        ForumStyleListActivity list = loggedInList("alice", "alice123", "3");
        assertEquals(Arrays.asList("老街夜景", "雪后的山", "湖边日落"), titles(list));
        View pair = ForumTest.row(list.listview, "老街夜景");
        // The second applaud box in the pair row applauds thread 302, whose stored list becomes
        // [1, 2]; the row is looked up again before its count is read, since the list may rebuild
        // its views.
        tap(pair.findViewById(R.id.applaudbox_two));
        StartApp.run(1500);
        assertEquals(Arrays.asList(1, 2), thread(302).getJSONArray("applauds").toJavaList(Integer.class));
        assertEquals("2", UserActions.text(ForumTest.row(list.listview, "老街夜景").findViewById(R.id.applauds_count_two)));
    }

    /** Picks a choice on a picker screen by tapping its list row's text. */
    static void pick(Activity picker, String text) {
        UserActions.tapText(picker, text);
        StartApp.run(100);
    }

    static void handBack(ThreadPostActivity post, Intent started, Activity picker) {
        // The picker must already be finishing with its result set; receiveResult delivers that
        // result as the answer to the intent that started the picker, and 300 ms lets the post
        // screen fill in the chosen values.
        assertTrue(picker.isFinishing());
        shadowOf(post).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        StartApp.run(300);
    }

    @Test
    public void postingInACategoryChoosesItAndFillsItsFields() {
        ForumStyleListActivity list = loggedInList("alice", "alice123", "2");
        // In forum 2, the float button first opens the category list instead of going straight to
        // the post screen.
        tap(list.findViewById(R.id.floatButton));
        Intent it = shadowOf(list).getNextStartedActivity();
        assertEquals(ThreadSortActivity.class.getName(), it.getComponent().getClassName());
        Activity sorts = StartApp.launch(it);
        StartApp.run(1500);
        assertTrue(texts(sorts).containsAll(Arrays.asList("出售", "求购")));
        pick(sorts, "出售");
        Intent postIt = shadowOf(sorts).getNextStartedActivity();
        // The chosen category reaches the post screen as the sortId extra "1", which the server
        // later stores as sortid 1.
        assertEquals("1", postIt.getStringExtra("sortId"));
        ThreadPostActivity post = (ThreadPostActivity) StartApp.launch(postIt);
        StartApp.run(1500);
        assertTrue(texts(post).containsAll(Arrays.asList("区域", "成色")));

        // classifyV holds one row for each of the category's fields, and tapping a field name
        // starts the picker that field uses.
        tapText(post.classifyV, "区域");
        Intent selectIt = shadowOf(post).getNextStartedActivity();
        assertEquals(ThreadSelectActivity.class.getName(), selectIt.getComponent().getClassName());
        Activity select = StartApp.launch(selectIt);
        // The area is picked in two steps, a region and then a sub-area, before the result is
        // handed back.
        pick(select, "城东");
        pick(select, "东湖");
        handBack(post, selectIt, select);

        tapText(post.classifyV, "成色");
        Intent checkIt = shadowOf(post).getNextStartedActivity();
        assertEquals(FormCheckBoxActivity.class.getName(), checkIt.getComponent().getClassName());
        Activity check = StartApp.launch(checkIt);
        pick(check, "九成新");
        // The checkbox picker finishes with its result only after it is confirmed.
        tapText(check.getWindow().getDecorView(), "确定");
        handBack(post, checkIt, check);
        assertTrue(texts(post).containsAll(Arrays.asList("东湖", "九成新")));

        UserActions.type(post.titleV, "出一把吉他");
        UserActions.type(post.currentContentV, "只弹过几次");
        // The publish text is searched from the window's decor view, so the search covers the
        // whole window and not only the content view.
        tapText(post.getWindow().getDecorView(), "发布");
        StartApp.run(1500);
        JSONArray threads = StandInServer.state().getJSONArray("threads");
        JSONObject stored = threads.getJSONObject(threads.size() - 1);
        assertEquals("出一把吉他", stored.getString("title"));
        // The stored thread carries the category and the chosen field values: sortid 1, the area
        // value, and a condition array holding the single option ticked.
        assertEquals(1, stored.getIntValue("sortid"));
        assertEquals("11", stored.getString("area"));
        assertEquals(Arrays.asList(2), stored.getJSONArray("condition").toJavaList(Integer.class));
    }

    /** Opens the filter screen from the list's filter box, taps the choices, confirms, and hands the result back. */
    static void filter(ForumStyleListActivity list, String... choices) {
        // The filter box lives in the list's header. The filter screen is launched by hand, each
        // choice is tapped by its text and then submitted, and the result is delivered to the list
        // with receiveResult because nothing else in the test delivers it.
        tap(list.listview.findViewById(R.id.filterBox));
        Intent it = shadowOf(list).getNextStartedActivity();
        Activity filter = StartApp.launch(it);
        StartApp.run(1500);
        UserActions.picture(filter, "forum-filter");
        for (String choice : choices) {
            tapText(filter.getWindow().getDecorView(), choice);
        }
        tap(filter.findViewById(R.id.submit));
        shadowOf(list).receiveResult(it, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        StartApp.run(1500);
    }

    @Test
    public void filteringACategorysThreadsByAreaAndSubArea() {
        ForumStyleListActivity list = (ForumStyleListActivity) open("magapp://forumThreadList?fid=2&circleId=1");
        // Filtering works inside a category: choosing the sale category from the classify popup
        // lists its threads, and each filter call then narrows them.
        tap(list.listview.findViewById(R.id.forumClassify));
        tapText(popup(), "出售");
        StartApp.run(1500);
        assertTrue(texts(list).containsAll(Arrays.asList("出旧书一箱", "出一台单反")));
        // Each filter call opens a fresh filter screen; the three calls go from a region alone, to
        // a region with one sub-area, to a sub-area that matches neither of the sale threads
        // checked.
        filter(list, "城东");
        assertTrue(texts(list).contains("出一台单反"));
        assertFalse(texts(list).contains("出旧书一箱"));
        filter(list, "城西", "西门");
        assertTrue(texts(list).contains("出旧书一箱"));
        assertFalse(texts(list).contains("出一台单反"));
        filter(list, "城西", "西山");
        assertFalse(texts(list).contains("出旧书一箱"));
        assertFalse(texts(list).contains("收一台二手相机"));
    }

    @Test
    public void forumShareCardShowsTheForumAndWhoInvites() {
        ForumStyleListActivity list = loggedInList("alice", "alice123", "1");
        // The second navigation action opens a share popup, and its share_card entry starts the
        // card screen launched below.
        tap(list.findViewById(R.id.navi_action_second));
        tap(popup().findViewById(R.id.share_card));
        Activity card = StartApp.launch(shadowOf(list).getNextStartedActivity());
        UserActions.picture(card, "forum-share-card");
        assertTrue(texts(card).toString(), texts(card).containsAll(Arrays.asList("名片分享", "灌水乐园", "随便聊聊", "爱丽丝 的邀请")));
    }
}
