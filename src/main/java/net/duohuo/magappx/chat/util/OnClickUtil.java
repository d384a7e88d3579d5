/*
 * Throttles clicks app-wide through one shared static timestamp.
 */
package net.duohuo.magappx.chat.util;

/**
 * View点击工具类
 *
 */

public class OnClickUtil {
    public static long lastClickTime;

    /**
     * 防止短时间连续点击
     *
     * @return 距上次有效点击不足500毫秒时为true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected tap does not move lastClickTime. Example: accepted at 1000 ms, a tap at 1400
        // is rejected, and a tap at 1600 is accepted.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
