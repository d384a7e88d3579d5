/*
 * Schedules wake-up alarms that broadcast to ClockReceiver, one per circle, as clock-in reminders.
 * addAlarms reads every stored ClockRemindBean, builds the next occurrence of its hour and minute,
 * and passes it to addAlarm with the circle id as the request code. cancelAlarm rebuilds a
 * PendingIntent with the same request code to remove that alarm. The request code is the only
 * thing that tells alarms apart, so scheduling the same code again replaces the earlier alarm.
 */
package net.duohuo.magappx.circle.clockin.comp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.circle.clockin.model.ClockRemindBean;
import net.duohuo.magappx.circle.clockin.receiver.ClockReceiver;

public class RemindComp {

    public static void addAlarm(Context context, final Calendar calendar, int requstCode, Bundle param){
        Intent _Intent = new Intent(context, ClockReceiver.class);

        _Intent.putExtras(param);
        // A time already in the past is moved one day ahead, so a reminder for earlier today fires
        // tomorrow; the caller's Calendar is changed in place.
        if(calendar.getTimeInMillis() < System.currentTimeMillis() ){
            calendar.add(Calendar.DATE,1);
        }
        // The PendingIntent is matched on the ClockReceiver component and requstCode; extras take
        // no part in Intent matching, so cancelAlarm finds it with a bare Intent.
        PendingIntent _PendingIntent = PendingIntent.getBroadcast(context, requstCode, _Intent, 0);
        AlarmManager _AlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From API 19 on, set() is inexact, so setExact is used to keep the reminder on its
        // minute; RTC_WAKEUP wakes the device at that wall-clock time.
        if(Build.VERSION.SDK_INT>=19){//如果是4.4及以上版本。
            _AlarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),  _PendingIntent);
        }else{
            _AlarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),   _PendingIntent);
        }
    }

    /**
     * Removes the alarm that addAlarm registered under the same requstCode.
     */
    public static void cancelAlarm(Context context, int requstCode ){
        Intent _Intent = new Intent(context, ClockReceiver.class);
        PendingIntent _PendingIntent = PendingIntent.getBroadcast(context, requstCode, _Intent, 0);
        AlarmManager _AlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        _AlarmManager.cancel(_PendingIntent);
    }

    /**
     * Beans whose isRemind() is false are skipped, and a null query result schedules nothing.
     */
    public static void addAlarms(Context context){
        DhDB db = Ioc.get(DhDB.class);
        List<ClockRemindBean> clockRemindBeans = db.queryAll(ClockRemindBean.class);
        if(clockRemindBeans != null){
            for(ClockRemindBean remindBean : clockRemindBeans){
                if(remindBean.isRemind()){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    calendar.setTimeZone(TimeZone.getDefault());
                    // Example: at 20:15 with a bean set to 08:30, this gives today at
                    // 08:30:00.000, which is already past, so the next check moves it to tomorrow
                    // at 08:30.
                    calendar.set(Calendar.HOUR_OF_DAY,remindBean.getHour());
                    calendar.set(Calendar.MINUTE,remindBean.getMinute());
                    calendar.set(Calendar.SECOND,0);
                    calendar.set(Calendar.MILLISECOND,0);
                    if(calendar.getTimeInMillis() < System.currentTimeMillis() ){
                        calendar.add(Calendar.DATE,1);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId",remindBean.circleId);
                    // circleId must parse as an int; a non-numeric id throws
                    // NumberFormatException, and the remaining beans are not scheduled.
                    addAlarm(context,calendar,Integer.parseInt(remindBean.getCircleId()),bundle);
                }else {
                    continue;
                }
            }
        }
    }
}
