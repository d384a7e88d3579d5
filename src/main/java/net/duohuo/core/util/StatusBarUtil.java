/*
 * Makes the status bar see-through, letting the app's content draw under it, and switches its
 * icons to dark.
 */
package net.duohuo.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明与深色字
 */
public class StatusBarUtil {

    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared first because it would override setStatusBarColor.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar, and the LAYOUT flags
        // extend the content beneath it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏深色字；type 为机型方案（3 为系统方案），返回所用方案
     */
    public static int StatusBarDarkMode(Activity activity, int type) {
        View decor = activity.getWindow().getDecorView();
        // ORs in the light-bar flag, keeping the flags already set; type is returned as it was
        // passed.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return type;
    }
}
