/*
 * Formats message timestamps relative to today and checks hour windows and a one-day gap for
 * showing a popup ad. Day comparisons format both dates as yyyy-MM-dd in the default time zone and
 * compare the strings, so only the calendar day matters, not the time of day.
 */
package net.duohuo.magappx.chat.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.duohuo.magappx.common.util.CacheUtils;

/**
 * 时间戳工具类
 *
 */

public class TimeStampUtil {

    /**
     * 根据时间戳生成时间
     *
     * @param timeStamp 毫秒时间戳
     * @return 格式化后的时间
     */
    public static String getTime(long timeStamp) {
        // Today gives HH:mm, yesterday gives the yesterday prefix plus HH:mm, and anything else
        // gives yyyy-MM-dd HH:mm. Future dates also use the full format.
        SimpleDateFormat sdf;
        String timeValue;
        Date time = new Date(timeStamp);

        int mark;
        if (isToday(time)) {
            mark = 0;
        } else if (isYesterday(time)) {
            mark = 1;
        } else {
            mark = 2;
        }
        switch (mark) {
            case 0:
                sdf = new SimpleDateFormat("HH:mm");
                timeValue = sdf.format(time);
                break;
            case 2:
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                timeValue = sdf.format(time);
                break;
            // The default branch is the yesterday case, mark 1.
            default:
                sdf = new SimpleDateFormat("HH:mm");
                timeValue = "昨天" + sdf.format(time);
                break;
        }

        return timeValue;
    }

    /**
     * 判断是否是昨天
     */
    private static boolean isYesterday(Date time) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so on the 1st the day rolls back to the last day of the
        // previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        Date today = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = sdf.format(today);
        String feedTime = sdf.format(time);
        if (todayDate.equals(feedTime)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是今天
     */
    private static boolean isToday(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        Date today = calendar.getTime();


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = sdf.format(today);
        String feedTime = sdf.format(time);
        if (todayDate.equals(feedTime)) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前小时
     */
    public static String getCurrentHour() {
        // The hour is two-digit and 24-hour, for example "09", and parses back as 9.
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * 是否打开广告
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 当前小时严格位于两者之间时为true
     */
    public static boolean openPopupIndexAd(int startTime, int endTime) {
        try {
            int currentTime = Integer.parseInt(getCurrentHour());
            if (startTime < currentTime && currentTime < endTime)
                return true;
            else
                return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断广告展现的时间是否间隔一天以上
     */
    public static boolean judgeIndexPopAdTime(Context context) {
        long cTime = System.currentTimeMillis();
        long oTime = CacheUtils.getLong(context, CacheUtils.openIndexPopAd);
        // The gap must be strictly more than 86,400,000 ms since the time stored under
        // openIndexPopAd.
        if ((cTime - oTime) > (3600 * 1000 * 24)) {
            //3600＊1000*24实现了一天的间隔
            return true;

        }
        return false;
    }
}
