package net.duohuo.magappx.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Paying: a page's order through the pay box (Alipay answers unpaid, the wallet pays), and the pay verification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {

    Activity tabs;

    @Before
    public void setUp() {
        // Screens.start returns the last screen StartApp.start opened, the main tabs, after the
        // guide flag is set so the guide is skipped.
        tabs = Screens.start();
    }

    @Test
    public void aPagePaysItsOrderAlipayUnpaidThenFromTheWallet() {
        StartApp.login(tabs, "alice", "alice123");
        Activity page = Screens.open(tabs, "https://app.sample-host.example/mag/shop/order?order_num=S100001");
        // The JSON the page's scripts would hand to the bridge's pay; money 5 is what the box must
        // show as ¥5.00.
        String order = "{\"title\":\"订单支付\",\"des\":\"两张电影票\",\"money\":5,\"order_num\":\"S100001\",\"type\":\"shop\"}";
        Screens.bridge(page).pay(order);
        StartApp.run(500);
        View box = Screens.popup().getContentView();
        UserActions.picture(box, "page_pay_box");
        assertTrue(UserActions.texts(box).toString(), UserActions.texts(box).contains("确认支付 ¥5.00"));
        // Alipay is picked first, so this try must fail.
        UserActions.tap(box.findViewById(R.id.alipay));
        UserActions.tap(box.findViewById(R.id.to_pay));
        StartApp.run(1000);
        assertTrue(Screens.lastCallIntoPage(page), Screens.lastCallIntoPage(page).contains("payOnFail"));
        // The site's first order is read here and checked again after the second try, which must
        // turn its status to paid.
        JSONObject o = StandInServer.state().getJSONArray("orders").getJSONObject(0);
        assertEquals("unpaid", o.getString("status"));

        // The same order is sent again, and to_pay is tapped without picking a way, so the box's
        // own choice pays it.
        Screens.bridge(page).pay(order);
        StartApp.run(500);
        UserActions.tap(Screens.popup().getContentView().findViewById(R.id.to_pay));
        StartApp.run(1000);
        assertTrue(Screens.lastCallIntoPage(page), Screens.lastCallIntoPage(page).contains("payOnSuccess"));
        assertEquals("paid", o.getString("status"));
        // Alice is site user 2, the same key pay_codes uses below, and 15.0 is her wallet after
        // paying 5, so it held 20 before, as the red packet test's box also shows.
        assertEquals(15.0, Screens.balance(2), 0.001);
    }

    @Test
    public void payVerificationChecksTheCodeSentToTheBoundPhone() {
        StartApp.login(tabs, "bob", "bob123");
        Activity verify = Screens.open(tabs, "magapp://payVerify");
        // Bob has no bound phone, so asking for a code only toasts.
        UserActions.tap(verify, R.id.code_get);
        assertEquals("请去绑定手机号", ShadowToast.getTextOfLatestToast());

        StartApp.login(tabs, "alice", "alice123");
        verify = Screens.open(tabs, "magapp://payVerify");
        UserActions.picture(verify, "pay_verify");
        assertEquals("13800000002", UserActions.text(verify, R.id.phone));
        UserActions.tap(verify, R.id.code_get);
        StartApp.run(500);
        // The site keeps the code it sent under the user id as a string, "2" for alice.
        String code = StandInServer.state().getJSONObject("pay_codes").getString("2");
        // Types a code that surely differs from the real one: if the real code is 000000, 111111
        // is typed, else 000000.
        UserActions.type(verify, R.id.code, "000000".equals(code) ? "111111" : "000000");
        UserActions.tap(verify, R.id.to_pay);
        StartApp.run(500);
        // A wrong code keeps the screen open.
        assertFalse(verify.isFinishing());
        UserActions.type(verify, R.id.code, code);
        // The click guards are cleared so that this second tap on to_pay is handled.
        StartApp.resetClickGuards();
        UserActions.tap(verify, R.id.to_pay);
        StartApp.run(500);
        assertTrue(verify.isFinishing());
        assertTrue(StandInServer.state().getJSONArray("pay_verified").contains(2));
    }
}
