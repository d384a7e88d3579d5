/*
 * Static helpers that store and read typed values in one private SharedPreferences file. Each call
 * obtains the file through the application context, so passing an Activity does not tie the stored
 * preferences to it. Getters return "", false, 0 or 0L for absent keys, so a stored default cannot
 * be told apart from an unset key. The lastTime constant is a suffix: a user id of 42 would give
 * the key "42_last_time".
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的键值缓存（SharedPreferences）
 */
public class CacheUtils {

	private static final String CACHE_NAME = "mag_cache";

	/**
	 * 未发出的评论内容
	 */
	public static final String commentKey = "comment_key";

	/**
	 * 未发出的评论里 @ 的用户
	 */
	public static final String commentAtUsers = "comment_at_users";

	/**
	 * 选择 @ 用户时已选的用户
	 */
	public static final String addAtUsers = "add_at_users";

	/**
	 * 有赞是否已配置
	 */
	public static final String youzanConfigKey = "youzan_config";

	/**
	 * 消息最后拉取时间（前接用户 id）
	 */
	public static final String lastTime = "_last_time";

	/**
	 * 首页弹窗广告上次展示时间
	 */
	public static final String openIndexPopAd = "open_index_pop_ad";

	/**
	 * The file is looked up on every call rather than held in a static field.
	 */
	private static SharedPreferences sp(Context context) {
		return context.getApplicationContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously, so the value is on disk when the method returns, at the
		// cost of blocking the calling thread.
		sp(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key) {
		return sp(context).getString(key, "");
	}

	public static void putBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		return sp(context).getBoolean(key, false);
	}

	public static void putInt(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key) {
		return sp(context).getInt(key, 0);
	}

	public static void putLong(Context context, String key, long value) {
		sp(context).edit().putLong(key, value).commit();
	}

	public static long getLong(Context context, String key) {
		return sp(context).getLong(key, 0L);
	}
}
