/*
 * Checks that rewarding a show goes through the reward box, the reward page and the pay box, and
 * that it succeeds only when the rewarder's wallet can pay. The reward helper plays the page's
 * part itself: it asks the site for the order the page would get and hands that order to the
 * page's bridge. The test runs it as bob, where payOnFail is expected and no reward is recorded,
 * and then as admin, where both wallets change and the show lists the reward.
 */
package net.duohuo.magappx.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.StartApp;
import net.duohuo.magappx.UserActions;
import net.duohuo.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rewarding a show: the reward box, the reward page's order paid through the pay box, the reward listed. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /** From the show's page: 打赏, a sum in the reward box, the reward page; the page asks the site for its order and pays it. */
    static Activity reward(Activity tabs, String sum) {
        // Show 1 is the one rewarded in both runs.
        Activity show = Screens.open(tabs, "magapp://showView?id=1");
        UserActions.tap(show, R.id.reward_pay);
        // The reward box is a dialog, not a popup, so it is found through ShadowDialog.
        Dialog box = ShadowDialog.getLatestDialog();
        UserActions.picture(box.getWindow().getDecorView(), "reward_box");
        UserActions.tapText(box, "打赏" + sum + "元");
        // Tapping a sum opens the reward page from the show.
        Activity page = Screens.next(show);
        // A one-element array, so that the anonymous Task can hand back its result.
        final JSONObject[] order = {null};
        // The site's order for show 1 and the chosen sum, fetched as the page's scripts would
        // fetch it.
        Net.url("https://app.sample-host.example/mag/show/v1/reward/order").param("content_id", 1).param("money", sum)
                .post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        order[0] = result.getData();
                    }
                });
        // Lets the post finish; without this order[0] would still be null on the next line.
        StartApp.run(500);
        Screens.bridge(page).pay(order[0].toJSONString());
        StartApp.run(500);
        View pay = Screens.popup().getContentView();
        // to_pay is tapped without picking a way.
        UserActions.tap(pay.findViewById(R.id.to_pay));
        StartApp.run(1000);
        return page;
    }

    @Test
    public void aShowIsRewardedFromTheWalletAndTheRewardListed() {
        Activity tabs = Screens.start();
        StartApp.login(tabs, "bob", "bob123");
        Activity page = reward(tabs, "2");
        // Bob's reward fails, and no reward is recorded.
        assertTrue(Screens.lastCallIntoPage(page), Screens.lastCallIntoPage(page).contains("payOnFail"));
        assertEquals(0, StandInServer.state().getJSONArray("rewards").size());

        StartApp.login(tabs, "admin", "admin123");
        page = reward(tabs, "5");
        assertTrue(Screens.lastCallIntoPage(page), Screens.lastCallIntoPage(page).contains("payOnSuccess"));
        // The admin, user 1, paid 5: 500 − 5 = 495, and user 2 receives it, 20 + 5 = 25.
        assertEquals(495.0, Screens.balance(1), 0.001);
        assertEquals(25.0, Screens.balance(2), 0.001);
        Activity show = Screens.open(tabs, "magapp://showView?id=1");
        UserActions.picture(show, "show_rewarded");
        assertTrue(UserActions.texts(show).toString(), UserActions.texts(show).contains("5.00元"));
        assertTrue(UserActions.texts(show).toString(), UserActions.texts(show).contains("站长"));
    }
}
