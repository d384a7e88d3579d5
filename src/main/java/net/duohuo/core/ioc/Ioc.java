/*
 * Static entry to the one shared IocContainer; each method delegates to IocContainer.getShare().
 * initApplication must run first so application-context lookups and ActivityManager resolve.
 */
package net.duohuo.core.ioc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 容器的静态入口
 */
public class Ioc {

    public static void initApplication(Application application) {
        IocContainer.getShare().initApplication(application);
    }

    public static Instance bind(Class<?> clazz) {
        return IocContainer.getShare().bind(clazz);
    }

    public static Instance build(Instance.BeanBuilder builder) {
        return IocContainer.getShare().build(builder);
    }

    public static <T> T get(Class<T> clazz) {
        return IocContainer.getShare().get(clazz);
    }

    public static <T> T get(Context context, Class<T> clazz) {
        return IocContainer.getShare().get(context, clazz);
    }

    public static Application getApplication() {
        return IocContainer.getShare().getApplication();
    }

    public static Context getApplicationContext() {
        return IocContainer.getShare().getApplicationContext();
    }

    public static Activity getCurrentActivity() {
        // Null until the ActivityManager's lifecycle callbacks are registered and an activity is
        // open.
        return get(ActivityManager.class).getCurrentActivity();
    }

    /**
     * 当前界面，没有界面时为 Application
     */
    public static Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        // Falls back to the application context, which is null before initApplication.
        return activity != null ? activity : getApplicationContext();
    }
}
