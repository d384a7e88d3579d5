package net.duohuo.magappx.circle.business;

import static org.junit.Assert.assertEquals;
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

/** Merchants: the list of all merchants, a merchant's home page, its coupons, stores, photo album and following it. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StartApp.resetClickGuards();
    }

    /** Opens a link as the app does and waits for the screen's requests. */
    static Activity open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        UrlScheme.toUrl(app, link);
        Intent it = shadowOf(app).getNextStartedActivity();
        Activity screen = StartApp.launch(it);
        StartApp.run(1500);
        return screen;
    }

    static List<String> texts(Activity screen) {
        return UserActions.texts(screen);
    }

    static List<Object> items(Activity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.listview)).getAdapter();
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TypeBean) {
                item = ((TypeBean) item).getData();
            }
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
        assertEquals(2, items.size());
        assertTrue(texts(screen).toString(), texts(screen).contains("老街面馆"));
    }

    @Test
    public void choosingAClassShowsOnlyItsMerchants() {
        Activity screen = open("magapp://allBusiness?circleId=21");
        DropdownButton classes = (DropdownButton) screen.findViewById(R.id.btn_menu_first);
        UserActions.tap(classes);
        UserActions.tapText(latestPopup().getContentView(), "丽人");
        StartApp.run(1500);
        List<Object> items = items(screen);
        assertEquals(1, items.size());
        assertEquals("花样美发", ((AllMerchantBean) items.get(0)).getName());
    }

    static PopupWindow latestPopup() {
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
        texts.addAll(texts(screen));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("老街面馆", "三十年老字号", "0571-88880011",
                "老街面馆中山店", "2家门店", "满50减10", "剩余5份")));
        LinearLayout photos = (LinearLayout) screen.findViewById(R.id.pic_view);
        assertEquals(2, photos.getChildCount());
    }

    @Test
    public void allCouponsOfTheMerchantsCircle() {
        Activity home = open("magapp://userBussinessHome?userId=11");
        UserActions.tap(home, R.id.youhui_all);
        Activity coupons = StartApp.launch(shadowOf(home).getNextStartedActivity());
        StartApp.run(1500);
        assertTrue(coupons instanceof AllCouponActivity);
        List<String> names = new ArrayList<String>();
        for (Object item : items(coupons)) {
            names.add(((CouponItem) item).getName());
        }
        assertEquals(Arrays.asList("满50减10", "招牌面8折", "洗剪吹29元"), names);
    }

    @Test
    public void couponsOfOneMerchant() {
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
        assertEquals(2, items(stores).size());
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
        UserActions.tap(grid.getChildAt(1).findViewById(R.id.pic));
        Intent it = shadowOf(album).getNextStartedActivity();
        assertEquals(LookPicDesActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(1, it.getIntExtra("position", -1));
    }

    @Test
    public void followingAMerchantFromItsHomePage() {
        StartApp.login(Robolectric.buildActivity(Activity.class).setup().get(), "alice", "alice123");
        Activity home = open("magapp://userBussinessHome?userId=11");
        assertTrue(texts(home).contains("关注"));
        UserActions.tap(home, R.id.guanzhu_layout);
        StartApp.run(1500);
        assertTrue(texts(home).contains("已关注"));
        JSONArray relations = StandInServer.state().getJSONArray("user_relations");
        assertEquals(2, relations.getJSONObject(relations.size() - 1).getIntValue("user_id"));
        assertEquals(11, relations.getJSONObject(relations.size() - 1).getIntValue("follow_id"));
        assertTrue(texts(open("magapp://userBussinessHome?userId=11")).contains("已关注"));
    }
}
