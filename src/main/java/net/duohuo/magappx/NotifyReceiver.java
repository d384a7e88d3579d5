/*
 * Handles the in-app push broadcast whose link, msg and ummessage extras MyPushIntentService fills
 * while the app is in the foreground. Messages whose alertlevel is "notify" refresh assistant
 * messages and show a dialog that can open the link. Other messages only fire "refresh_msg_count".
 * Clicks are reported to Umeng through addTrack.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.UserApi;

public class NotifyReceiver extends BroadcastReceiver {

    /**
     * Static, so it spans receiver instances: while one dialog is showing, later "notify" messages
     * do not open another one.
     */
    public static boolean isDialogShow = false;

    @Override
    public void onReceive(Context context, final Intent intent) {
        // The dialog and the link navigation both use the activity that ActivityManager reports as
        // current when the broadcast arrives.
        final Activity currentActivity = Ioc.get(ActivityManager.class).getCurrentActivity();
        JSONObject msgJo = JSON.parseObject(intent.getStringExtra("msg"));
        JSONObject ummsgJo = JSON.parseObject(intent.getStringExtra("ummessage"));
        // Reads the nested body.extra of the raw message, the same layout MyPushIntentService
        // parses.
        ummsgJo = ummsgJo.getJSONObject("body");
        JSONObject extra = ummsgJo.getJSONObject("extra");
        if ("notify".equals(extra.getString("alertlevel"))) {
            new UserApi(currentActivity).obtainAssistantMsg();
            // While a dialog is already on screen, the new message is not shown; if its raw
            // payload is present, it is still reported as clicked.
            if (isDialogShow) {
                if (!TextUtils.isEmpty(intent.getStringExtra("ummessage")))
                    addTrack(intent.getStringExtra("ummessage"));
            } else {
                isDialogShow = true;
                Ioc.get(IDialog.class).showDialog(currentActivity, "提示", msgJo.getString("title"), "知道了", "查看", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        // Only the "查看" button, passed as the positive choice, opens the link and
                        // reports the click. Either button clears the flag so the next message can
                        // show a dialog.
                        if (what == DialogInterface.BUTTON_POSITIVE) {
                            UrlScheme.toUrl(currentActivity, intent.getStringExtra("link"));
                            if (!TextUtils.isEmpty(intent.getStringExtra("ummessage")))
                                addTrack(intent.getStringExtra("ummessage"));
                        }
                        isDialogShow = false;
                    }
                });
            }
        } else {
            Ioc.get(EventBus.class).fireEvent("refresh_msg_count");
            if (!TextUtils.isEmpty(intent.getStringExtra("ummessage")))
                addTrack(intent.getStringExtra("ummessage"));
        }
    }

    /**
     * Rebuilds a UMessage from the raw payload with org.json and reports it as clicked; malformed
     * JSON or a tracking error is caught and ignored.
     */
    public void addTrack(String ummessage) {
        try {
            UMessage msg = new UMessage(new org.json.JSONObject(ummessage));
            UTrack.getInstance(Ioc.getApplicationContext()).trackMsgClick(msg);
        } catch (Exception e) {

        }
    }
}
