/*
 * Helpers for app state and notifications. The foreground check scans the running processes for
 * this package. The device id is the secure Android ID, read through the application context from
 * Ioc. The notification builder opens an activity when tapped and, on API 26 and up, registers its
 * one shared channel first.
 */
package net.duohuo.core.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.List;

import net.duohuo.core.ioc.Ioc;

/**
 * 应用状态、设备号与通知
 */
public class AppUtil {

    /**
     * Used as both the id and the visible name of the single channel.
     */
    private static final String CHANNEL = "default";

    /**
     * 应用不在前台时为 true
     */
    public static boolean isAppRunningBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as background, and so does not finding this package's process
        // below.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts as in front; a process that is visible but not
                // focused reads as background.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(Ioc.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Notification notify(Context context, int icon, String title, String content, Class<?> clazz, Bundle bundle) {
        return notify(context, null, icon, title, content, clazz, bundle);
    }

    /**
     * 生成一条点击后打开 clazz（带 bundle）的通知
     */
    public static Notification notify(Context context, Bitmap largeIcon, int icon, String title, String content, Class<?> clazz, Bundle bundle) {
        Intent it = new Intent(context, clazz);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The current time cast to int serves as the request code, so each notification gets its
        // own PendingIntent instead of updating the extras of an earlier one. FLAG_IMMUTABLE gives
        // the explicit mutability that API 31 and up require.
        PendingIntent pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), it,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists adds no second channel, so this runs for
            // every notification.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // setAutoCancel removes the notification once it is tapped. The method only builds the
        // notification; posting it is left to the caller.
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(content).setContentIntent(pi).setAutoCancel(true);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        return builder.build();
    }
}
