/*
 * Tracks the app's activities through Application lifecycle callbacks. It keeps a creation-ordered
 * list, a count of started activities for foreground and background switches, and per-context
 * callback lists. The callbacks object must be registered with the Application for any of this to
 * fill. getCurrentActivity and popUntil then read the list.
 */
package net.duohuo.core.ioc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面栈：记录打开的界面，前后台切换，以及某个界面的生命周期回调
 */
public class ActivityManager {

    public interface ForeBackCallback {
        void changeToForeground();

        void changeToBackground();
    }

    public static abstract class CallBack {
        public void onResume(Context context) {
        }

        public void onStop(Context context) {
        }

        public void onDestroyed(Context context) {
        }
    }

    /**
     * Kept in creation order, so the last entry is the newest; destroyed activities are removed.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    /**
     * Keyed by context; an activity's entry is removed when it is destroyed.
     */
    private final Map<Context, List<CallBack>> callBacks = new HashMap<Context, List<CallBack>>();
    private ForeBackCallback foreBackCallback;
    private Class<? extends Activity> indexActivity;
    /**
     * Number of activities that have started and not yet stopped.
     */
    private int started = 0;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // When A opens B, B starts before A stops, so the count goes 1, 2, 1. Only the first
            // start or the last stop crosses zero and fires a switch.
            started++;
            if (started == 1 && foreBackCallback != null) {
                foreBackCallback.changeToForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (CallBack callBack : callBacksOf(activity)) {
                callBack.onResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (CallBack callBack : callBacksOf(activity)) {
                callBack.onStop(activity);
            }
            started--;
            if (started == 0 && foreBackCallback != null) {
                foreBackCallback.changeToBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            for (CallBack callBack : callBacksOf(activity)) {
                callBack.onDestroyed(activity);
            }
            // Removing the entry after onDestroyed stops the map from keeping destroyed
            // activities.
            callBacks.remove(activity);
        }
    };

    private List<CallBack> callBacksOf(Context context) {
        List<CallBack> list = callBacks.get(context);
        // Returns a copy so a callback can register another during iteration without a
        // ConcurrentModificationException.
        return list == null ? new ArrayList<CallBack>() : new ArrayList<CallBack>(list);
    }

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public void setForeBackCallback(ForeBackCallback foreBackCallback) {
        this.foreBackCallback = foreBackCallback;
    }

    public void setIndexActivity(Class<? extends Activity> indexActivity) {
        this.indexActivity = indexActivity;
    }

    /**
     * 监听某个界面的生命周期，界面销毁后自动移除
     */
    public void registerLifecycle(Context context, CallBack callBack) {
        List<CallBack> list = callBacks.get(context);
        if (list == null) {
            list = new ArrayList<CallBack>();
            callBacks.put(context, list);
        }
        list.add(callBack);
    }

    /**
     * Returns the newest activity that is not finishing, or null when all are finishing or none
     * exist.
     */
    public Activity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * 关闭栈顶到指定界面之间的所有界面；栈中没有它时关闭全部，若它是首页则重新打开首页
     */
    public void popUntil(Class<? extends Activity> clazz) {
        // Finds the newest instance of clazz; subclasses also match through isInstance.
        int index = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (clazz.isInstance(activities.get(i))) {
                index = i;
                break;
            }
        }
        // Finishes every newer activity. With no match, index is -1 and every activity is
        // finished. Example: with stack A, B, C, popUntil(A) finishes C, then B.
        for (int i = activities.size() - 1; i > index; i--) {
            activities.get(i).finish();
        }
        // Restarts only when clazz was absent and is the index activity; NEW_TASK is required
        // because the start comes from the application context.
        if (index < 0 && clazz == indexActivity && Ioc.getApplicationContext() != null) {
            Intent it = new Intent(Ioc.getApplicationContext(), clazz);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Ioc.getApplicationContext().startActivity(it);
        }
    }
}
