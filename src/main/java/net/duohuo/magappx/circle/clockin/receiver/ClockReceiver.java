/*
 * Handles a punch-card reminder broadcast in one of two ways, chosen by
 * AppUtil.isAppRunningBackground. When that returns false, a dialog appears on the current
 * activity, and its callback opens ClockinActivity with the broadcast's extras. Otherwise the
 * alarms are scheduled again and a system notification is posted whose bundle carries a deep link
 * to the punch-card list.
 */
package net.duohuo.magappx.circle.clockin.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.AppUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.ClockinActivity;
import net.duohuo.magappx.circle.clockin.comp.RemindComp;
import net.duohuo.magappx.main.WelcomeActivity;

public class ClockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppUtil.isAppRunningBackground(context)) {
            final Activity currentActivity = Ioc.get(ActivityManager.class).getCurrentActivity();
            Ioc.get(IDialog.class).showDialog(currentActivity, "打卡提醒", "打卡时间到了！立即前往？", new DialogCallBack() {
                @Override
                public void onClick(int what) {
                    Intent it = new Intent(currentActivity, ClockinActivity.class);
                    it.putExtras(intent.getExtras());
                    currentActivity.startActivity(it);
                }
            });
        } else {
            // Only this branch adds the alarms again through RemindComp; the dialog branch does
            // not call it.
            RemindComp.addAlarms(context);
            Bundle bundle = intent.getExtras();
            bundle.putString("link", context.getString(R.string.app_code) + "://punchCardList?circleId=" + bundle.getString("circleId"));
            Notification notification = AppUtil.notify(context, R.drawable.ic_launcher, "打卡提醒", "打卡时间到了！", WelcomeActivity.class, bundle);
            // Uses the fixed id 10086, so each new reminder replaces any earlier one still shown.
            Ioc.get(NotificationManager.class).notify(10086, notification);
        }
    }

}
