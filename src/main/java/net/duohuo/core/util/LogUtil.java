/*
 * Wraps Log.i and Log.d behind one process-wide switch, which is on by default.
 */
package net.duohuo.core.util;

import android.util.Log;

/**
 * 日志，isLog 为 false 时不输出
 */
public class LogUtil {

    private static boolean log = true;

    public static void setLog(boolean log) {
        LogUtil.log = log;
    }

    public static boolean isLog() {
        return log;
    }

    public static void i(String tag, String msg) {
        if (log) {
            // String.valueOf turns a null message into "null" before it reaches Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (log) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
