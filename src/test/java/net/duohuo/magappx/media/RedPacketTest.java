/*
 * Checks the chat red packet from both sides: alice fills in and pays a packet, and bob opens it.
 * The first payment goes through WeChat and must leave the order unpaid and the send screen open.
 * The second is paid from the wallet, which ends the send screen and lets its result post the
 * packet into the chat. After that the test logs in as bob, opens the packet and checks his wallet
 * and the site's received list.
 */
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
import net.duohuo.magappx.main.user.tool.RedPackOpenActivity;
import net.duohuo.magappx.main.user.tool.RedPackSendActivity;
import net.duohuo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Red packets in a chat: sending one (paid through the pay box), and the other side opening it. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    Activity tabs;

    @Before
    public void setUp() {
        tabs = Screens.start();
    }

    /** The pay box's way and 确认支付. */
    static void payWith(int way) {
        // way is the view id of a pay way in the box, such as R.id.wxpay or R.id.mag_wallet.
        View box = Screens.popup().getContentView();
        UserActions.tap(box.findViewById(way));
        UserActions.tap(box.findViewById(R.id.to_pay));
        StartApp.run(1000);
    }

    @Test
    public void aRedPacketIsPaidSentAndOpenedByTheOtherSide() {
        StartApp.login(tabs, "alice", "alice123");
        Activity chat = Screens.chat(3, "鲍勃");
        UserActions.tap(chat, R.id.chat_more);
        UserActions.tapText(chat, "红包");
        Activity send = Device.opened(chat, RedPackSendActivity.class);
        UserActions.tap(send, R.id.to_pay);
        // An empty amount is refused with a toast before any order is made.
        assertEquals("金额不可为空", ShadowToast.getTextOfLatestToast());
        UserActions.type(send, R.id.money, "6");
        UserActions.type(send, R.id.des, "周末快乐");
        UserActions.tap(send, R.id.to_pay);
        StartApp.run(1000);
        UserActions.picture(Screens.popup().getContentView(), "pay_box");
        // Alice's wallet holds 20 before paying.
        assertTrue(UserActions.texts(Screens.popup().getContentView()).contains("钱包支付（余额 ¥20.00）"));
        // WeChat answers unpaid: nothing is sent, the order stays unpaid
        payWith(R.id.wxpay);
        // The WeChat answer comes as a screen started on the application, not from send, so it is
        // found and launched through Screens.started.
        Screens.started("net.duohuo.magapp.xcsq.wxapi.WXPayEntryActivity");
        JSONObject first = StandInServer.state().getJSONArray("orders").getJSONObject(0);
        assertEquals("unpaid", first.getString("status"));
        assertFalse(send.isFinishing());
        // again, from the wallet
        UserActions.tap(send, R.id.to_pay);
        StartApp.run(1000);
        payWith(R.id.mag_wallet);
        assertTrue(send.isFinishing());
        // 20 − 6 = 14 is left in alice's wallet.
        assertEquals(14.0, Screens.balance(2), 0.001);
        // The send screen's result goes back to the chat, which then shows the packet with its
        // wish.
        Device.back(chat, send);
        StartApp.run(1000);
        UserActions.picture(chat, "chat_red_packet");
        assertTrue(UserActions.texts(chat).toString(), UserActions.texts(chat).contains("周末快乐"));

        StartApp.login(tabs, "bob", "bob123");
        Activity bobs = Screens.chat(2, "爱丽丝");
        // Tapping the packet's wish in bob's chat opens it.
        UserActions.tapText(bobs, "周末快乐");
        Activity open = Device.opened(bobs, RedPackOpenActivity.class);
        UserActions.picture(open, "red_packet_open");
        UserActions.tap(open, R.id.open);
        StartApp.run(1000);
        assertTrue(open.isFinishing());
        // Bob is user 3, and his wallet after opening the packet is checked here.
        assertEquals(6.5, Screens.balance(3), 0.001);
        Device.back(bobs, open);
        // The packet alice sent is the site's second red packet, and bob's id 3 is the first in
        // its received list.
        JSONObject packet = StandInServer.state().getJSONArray("red_packets").getJSONObject(1);
        assertEquals(3, packet.getJSONArray("received").getJSONObject(0).getIntValue("user_id"));
    }
}
