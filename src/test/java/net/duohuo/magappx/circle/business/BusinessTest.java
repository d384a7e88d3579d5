package net.duohuo.magappx.circle.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.core.dataview.TypeBean;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.magappx.circle.business.model.AllMerchantBean;
import net.duohuo.magappx.circle.business.model.CouponItem;
import net.duohuo.magappx.circle.business.model.StoreItem;
import net.duohuo.magappx.common.view.popup.DropdownButton;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.standin.StandInServer;
import com.alibaba.fastjson.JSONArray;
import org.robolectric.Robolectric;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Merchants: the list of all merchants, a merchant's home page, its coupons, stores, photo album and following it;
 * a merchant user's page, its merchant circles and share card; the xinyuegou circle's shops. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @Before
    public void setUp() {
        // start comes before reset, so the server is up before its data goes back to the same
        // initial tables that every test expects.
        StandInServer.start();
        StandInServer.reset();
        // Clears the click guards a previous test may have left set; without this, the first tap
        // in a test could be swallowed.
        StartApp.resetClickGuards();
    }

    /** Opens a link as the app does and waits for the screen's requests. */
    static Activity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, toUrl only records the intent it starts. getNextStartedActivity takes
        // that intent, and StartApp.launch builds the screen from it.
        UrlScheme.toUrl(app, link);
        Intent it = shadowOf(app).getNextStartedActivity();
        Activity screen = StartApp.launch(it);
        // 1500 ms of looper time lets the screen's requests to the server answer, so its lists and
        // texts are filled before any assert reads them.
        StartApp.run(1500);
        return screen;
    }

    /** Launches the screen the given one started and waits for its requests. */
    static Activity next(Activity from) {
        // Takes the intent that the given screen started last, so this must be called right after
        // the tap that starts the screen.
        Activity screen = StartApp.launch(shadowOf(from).getNextStartedActivity());
        StartApp.run(1500);
        return screen;
    }

    static List<String> texts(Activity screen) {
        return UserActions.texts(screen);
    }

    static List<Object> items(Activity screen) {
        // Assumes the screen has a ListView with id listview and an adapter set; otherwise this
        // throws.
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.listview)).getAdapter();
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Rows wrapped in TypeBean are unwrapped to their data, so tests can cast items to
            // model classes such as AllMerchantBean or CouponItem.
            if (item instanceof TypeBean) {
                item = ((TypeBean) item).getData();
            }
            // A null item, or a TypeBean with null data, is left out, so the size counts only rows
            // that carry data.
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    @Test
    public void merchantListShowsTheMerchantsOfTheCircle() {
        Activity screen = open("magapp://allBusiness?circleId=21");
        assertTrue(screen instanceof AllBusinessActivity);
        UserActions.picture(screen, "merchant_list");
        List<Object> items = items(screen);
        // Circle 21 has two merchants in the server's data; the picture call only records the
        // screen and checks nothing.
        assertEquals(2, items.size());
        assertTrue(texts(screen).toString(), texts(screen).contains("老街面馆"));
    }

    @Test
    public void choosingAClassShowsOnlyItsMerchants() {
        Activity screen = open("magapp://allBusiness?circleId=21");
        DropdownButton classes = (DropdownButton) screen.findViewById(R.id.btn_menu_first);
        // Tapping the first dropdown opens a popup of classes. tapText picks "丽人" in that popup,
        // and the 1500 ms run lets the filtered list load.
        UserActions.tap(classes);
        UserActions.tapText(latestPopup().getContentView(), "丽人");
        StartApp.run(1500);
        List<Object> items = items(screen);
        assertEquals(1, items.size());
        // After the filter, one merchant of the two is left, so index 0 is the only row.
        assertEquals("花样美发", ((AllMerchantBean) items.get(0)).getName());
    }

    static PopupWindow latestPopup() {
        // Reads the newest popup the application has shown, which is the one the last tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void tappingAMerchantOpensItsHomePageWithItsCoupons() {
        Activity screen = open("magapp://userBussinessHome?userId=11");
        assertTrue(screen instanceof BusinessHomepageActivity);
        UserActions.picture(screen, "merchant_home");
        List<String> texts = texts(screen);
        // the last coupon lies below the fold: scroll to it, as a user does
        LinearLayout coupons = (LinearLayout) screen.findViewById(R.id.youhui_card);
        UserActions.text(coupons.getChildAt(coupons.getChildCount() - 1).findViewById(R.id.surplus_number));
        // The texts read before the scroll are kept and joined with those read after it, so the
        // check below sees the top and the bottom of the page together.
        texts.addAll(texts(screen));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("老街面馆", "三十年老字号", "0571-88880011",
                "老街面馆中山店", "2家门店", "满50减10", "剩余5份")));
        LinearLayout photos = (LinearLayout) screen.findViewById(R.id.pic_view);
        // pic_view holds one child for each photo shown, here two.
        assertEquals(2, photos.getChildCount());
        // a like counts one more, also when the page is opened again
        assertTrue(texts.contains("35喜欢"));
        UserActions.tap(screen, R.id.like_layout);
        assertTrue(texts(screen).toString(), texts(screen).contains("36喜欢"));
        // Opening the page again fetches it anew, so 36 here shows the server kept the like and
        // not only the screen.
        assertTrue(texts(open("magapp://userBussinessHome?userId=11")).contains("36喜欢"));
        // another merchant is not liked with it
        assertTrue(texts(open("magapp://userBussinessHome?userId=12")).contains("12喜欢"));
    }

    @Test
    public void allCouponsOfTheMerchantsCircle() {
        Activity home = open("magapp://userBussinessHome?userId=11");
        UserActions.tap(home, R.id.youhui_all);
        // Does the same as next, inline: launches the coupon list that the youhui_all tap started,
        // then waits for its request.
        Activity coupons = StartApp.launch(shadowOf(home).getNextStartedActivity());
        StartApp.run(1500);
        assertTrue(coupons instanceof AllCouponActivity);
        List<String> names = new ArrayList<String>();
        for (Object item : items(coupons)) {
            names.add(((CouponItem) item).getName());
        }
        // The expected order is the adapter's order. It includes "洗剪吹29元", which
        // couponsOfOneMerchant shows belongs to merchant 12, so this list spans the whole circle
        // and not only merchant 11.
        assertEquals(Arrays.asList("满50减10", "招牌面8折", "洗剪吹29元"), names);
    }

    @Test
    public void couponsOfOneMerchant() {
        // With a userId the coupon list holds only that merchant's coupons: one for merchant 12.
        Activity coupons = open("magapp://allCoupon?userId=12");
        assertEquals(1, items(coupons).size());
        assertTrue(texts(coupons).contains("洗剪吹29元"));
    }

    @Test
    public void addressOfAMerchantWithManyStoresListsTheStores() {
        Activity home = open("magapp://userBussinessHome?userId=11");
        UserActions.tap(home, R.id.address_layout);
        Activity stores = StartApp.launch(shadowOf(home).getNextStartedActivity());
        StartApp.run(1500);
        assertTrue(stores instanceof StoreActivity);
        UserActions.picture(stores, "merchant_stores");
        // Merchant 11's home shows "2家门店", and the store list it opens holds the same two stores.
        assertEquals(2, items(stores).size());
        // Index 1 is the second store row after unwrapping.
        assertEquals("湖滨路3号", ((StoreItem) items(stores).get(1)).getPlaceDes());
    }

    @Test
    public void photoAlbumOfAMerchantShowsItsPhotosAndOpensOne() {
        Activity home = open("magapp://userBussinessHome?userId=11");
        UserActions.tap(home, R.id.photo_layout);
        Activity album = StartApp.launch(shadowOf(home).getNextStartedActivity());
        StartApp.run(1500);
        assertTrue(album instanceof PhotoShopActivity);
        UserActions.picture(album, "merchant_album");
        assertTrue(texts(album).contains("老街面馆相册"));
        android.widget.GridView grid = (android.widget.GridView) album.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Taps the pic view of grid child 1, the second photo, so the photo screen shows "2/2".
        UserActions.tap(grid.getChildAt(1).findViewById(R.id.pic));
        Activity photo = next(album);
        assertTrue(photo instanceof LookPicDesActivity);
        UserActions.picture(photo, "merchant_album_photo");
        assertTrue(texts(photo).toString(), texts(photo).containsAll(Arrays.asList("相册", "大堂", "2/2")));
    }

    @Test
    public void followingAMerchantFromItsHomePage() {
        // StartApp.login needs an activity, so a throwaway one is built and set up. The login
        // state it leaves is global, so later screens see alice.
        StartApp.login(Robolectric.buildActivity(Activity.class).setup().get(), "alice", "alice123");
        Activity home = open("magapp://userBussinessHome?userId=11");
        assertTrue(texts(home).contains("关注"));
        UserActions.tap(home, R.id.guanzhu_layout);
        StartApp.run(1500);
        assertTrue(texts(home).contains("已关注"));
        JSONArray relations = StandInServer.state().getJSONArray("user_relations");
        // The newest relation row is the one the tap added. User 2 is alice and 11 is the
        // merchant.
        assertEquals(2, relations.getJSONObject(relations.size() - 1).getIntValue("user_id"));
        assertEquals(11, relations.getJSONObject(relations.size() - 1).getIntValue("follow_id"));
        // A fresh open reads the follow back from the server, so the button still says "已关注".
        assertTrue(texts(open("magapp://userBussinessHome?userId=11")).contains("已关注"));
    }

    @Test
    public void merchantUsersPageLeadsToItsMerchantCircles() {
        Activity home = open("magapp://userHome?userId=11");
        UserActions.picture(home, "merchant_user_home");
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("商家主页", "老街面馆", "三十年老字号")));
        UserActions.tap(home, R.id.shop_circle);
        Activity circles = next(home);
        assertTrue(circles instanceof BusinessCircleActivity);
        UserActions.picture(circles, "merchant_circles");
        // Merchant 11 is in two merchant circles, and the circle page names both.
        assertTrue(texts(circles).toString(), texts(circles).containsAll(Arrays.asList("共2个商家圈中包含该商家", "中山路商圈", "湖滨美食圈")));
        UserActions.tapText(circles, "湖滨美食圈");
        Activity circle = next(circles);
        assertTrue(circle instanceof BusinessListActivity);
        assertTrue(texts(circle).toString(), texts(circle).containsAll(Arrays.asList("湖滨美食圈", "湖边的老字号", "老街面馆")));
        // a merchant in one circle opens that circle; one in none shows no circle button
        Activity other = open("magapp://userHome?userId=12");
        UserActions.tap(other, R.id.shop_circle);
        Activity one = next(other);
        assertTrue(one instanceof BusinessListActivity);
        UserActions.picture(one, "merchant_circle_home");
        assertTrue(texts(one).toString(), texts(one).containsAll(Arrays.asList("中山路商圈", "满50减10")));
        UserActions.tap(one, R.id.navi_action_second);
        // navi_action_second opens a popup; its share_card item starts the card screen checked on
        // the next line.
        UserActions.tap(latestPopup().getContentView().findViewById(R.id.share_card));
        assertTrue(texts(next(one)).containsAll(Arrays.asList("名片分享", "中山路商圈", "吃在中山路，逛在中山路")));
        // Merchant 13 is in no circle, so its shop_circle view is not on screen.
        assertFalse(UserActions.onScreen(open("magapp://userHome?userId=13").findViewById(R.id.shop_circle)));
    }

    @Test
    public void merchantCircleInfoShowsItsMembersAndJoinsIt() {
        StartApp.login(Robolectric.buildActivity(Activity.class).setup().get(), "alice", "alice123");
        Activity home = open("magapp://userHome?userId=12");
        UserActions.tap(home, R.id.shop_circle);
        Activity circle = next(home);
        // Merchant 12's single circle opens straight into BusinessListActivity, and
        // navi_action_third there opens the circle's info page.
        UserActions.tap(circle, R.id.navi_action_third);
        Activity info = next(circle);
        UserActions.picture(info, "merchant_circle_info");
        assertTrue(texts(info).toString(), texts(info).containsAll(Arrays.asList("中山路商圈", "吃在中山路，逛在中山路", "1", "加入圈子")));
        UserActions.tap(info, R.id.join);
        StartApp.run(1500);
        assertTrue(texts(info).contains("退出圈子"));
        // circle_members is keyed by the circle id as a string; after the join, the array for "21"
        // holds alice's user id 2.
        assertTrue(StandInServer.state().getJSONObject("circle_members").getJSONArray("21").contains(2));
        UserActions.tap(info, R.id.member);
        Activity members = next(info);
        assertTrue(members instanceof BusinessMemberActivity);
        UserActions.picture(members, "merchant_circle_members");
        // The member list shows bob, already a member, and alice, who has just joined.
        assertTrue(texts(members).toString(), texts(members).containsAll(Arrays.asList("鲍勃", "爱丽丝")));
    }

    @Test
    public void shareCardsOfAMerchantAndOfAUser() {
        StartApp.login(Robolectric.buildActivity(Activity.class).setup().get(), "alice", "alice123");
        Activity home = open("magapp://userHome?userId=11");
        UserActions.tap(home, R.id.navi_action);
        UserActions.tap(latestPopup().getContentView().findViewById(R.id.share_card));
        Activity card = next(home);
        assertTrue(card instanceof BusinessShareCardActivity);
        UserActions.picture(card, "merchant_share_card");
        // The card carries the merchant's data and an invite line with the logged-in user's name,
        // "爱丽丝".
        assertTrue(texts(card).toString(), texts(card).containsAll(Arrays.asList("商家名片", "老街面馆", "三十年老字号",
                "0571-88880011", "中山路12号", "爱丽丝 的邀请")));
        // User 3 is not a merchant, so the same share_card path gives a plain "名片" card.
        Activity bob = open("magapp://userHome?userId=3");
        UserActions.tap(bob, R.id.navi_action);
        UserActions.tap(latestPopup().getContentView().findViewById(R.id.share_card));
        Activity bobs = next(bob);
        UserActions.picture(bobs, "user_share_card");
        assertTrue(texts(bobs).toString(), texts(bobs).containsAll(Arrays.asList("名片", "鲍勃")));
    }

    @Test
    public void xinyuegouCircleListsTheShopsNearTheUserNearestFirst() {
        // The location is read from these system properties. They are cleared in finally so that
        // no later test sees them, even when an assert fails.
        System.setProperty("location.lat", "30.27");
        System.setProperty("location.lng", "120.15");
        try {
            Activity xyg = open("magapp://xygBusinessCircle?circleId=1");
            UserActions.picture(xyg, "xinyuegou");
            assertTrue(texts(xyg).toString(), texts(xyg).contains("本地生活"));
            // recomments holds one child per shop, in the order shown. The expected names are that
            // order, nearest first.
            LinearLayout shops = (LinearLayout) xyg.findViewById(R.id.recomments);
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < shops.getChildCount(); i++) {
                names.add(UserActions.text(shops.getChildAt(i).findViewById(R.id.name)));
            }
            assertEquals(Arrays.asList("心悦超市", "心悦水果"), names);
            UserActions.tap(shops.getChildAt(1));
            // Tapping the second shop starts a screen whose url extra points at store id 2.
            assertTrue(shadowOf(xyg).getNextStartedActivity().getStringExtra("url").endsWith("XinYueGou/store?id=2"));
        } finally {
            System.clearProperty("location.lat");
            System.clearProperty("location.lng");
        }
    }
}
