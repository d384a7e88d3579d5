/*
 * UI helpers. init caches the screen and status bar sizes from an activity, and until then width
 * and height fall back to the app's live display metrics. Also covers dp/px conversion, a
 * press-fade touch listener, and showing, hiding and locking the soft keyboard input.
 */
package net.duohuo.core.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.duohuo.core.ioc.Ioc;

/**
 * 界面工具：屏幕尺寸、dp 换算、点击半透明效果、软键盘
 */
public class IUtil {

    /**
     * Zero until init runs; the getters below treat zero as unset.
     */
    private static int displayWidth;
    private static int displayHeight;
    private static int statusHeight;

    /**
     * 记下屏幕与状态栏尺寸
     */
    public static void init(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the height stays 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics() {
        return Ioc.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int getDisplayWidth() {
        return displayWidth > 0 ? displayWidth : metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return displayHeight > 0 ? displayHeight : metrics().heightPixels;
    }

    /**
     * Unlike width and height this has no fallback, so it stays 0 until init is called.
     */
    public static int getStatusHeight() {
        return statusHeight;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel. Example: 10 dp at density 2.75
        // is 27.5, and 27.5 + 0.5 gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // Same rounding in reverse. Example: 28 px at density 2.75 is about 10.18, and adding 0.5
        // gives 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按下时半透明，松开恢复
     */
    public static void touchAlpha(View view) {
        if (view == null) {
            return;
        }
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                // Returning false leaves the event unconsumed, so click and long-click still fire.
                return false;
            }
        });
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // No flags are passed, so the keyboard hides even if it was shown explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        // Focus comes first because the input method only opens for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void delayShowSoftInput(final View view) {
        // The 300 ms delay gives a freshly shown window time to attach and take focus before the
        // keyboard is requested.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(view);
            }
        }, 300);
    }

    /**
     * 提交后锁住输入框，不再接受输入
     */
    public static void addFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning the part of dest being replaced cancels every edit: typing, pasting
                // and deleting all leave the field as it was. setFilters also drops any filters
                // set before, such as length limits.
                return dest.subSequence(dstart, dend);
            }
        }});
    }
}
