package net.duohuo.magappx.common.util;

import android.annotation.SuppressLint;

import net.duohuo.core.util.Preference;

/**
 * 应用本地状态（与用户无关）
 */
@SuppressLint("ParcelCreator")
public class AppPreference extends Preference {

	/**
	 * 是否已看过引导页
	 */
	public boolean hasShowGuide = false;

	/**
	 * 今天是否已弹出过首页广告
	 */
	public boolean hasOpenIndexAd = false;

	/**
	 * 天气推送
	 */
	public boolean weatherPush = true;

	/**
	 * 是否已看过搜索的更新提示
	 */
	public boolean hasSeeSearchUpdate = false;

	/**
	 * 是否进过交友
	 */
	public boolean hasMakeFriends = false;

	/**
	 * 是否进过附近
	 */
	public boolean hasNear = false;

	/**
	 * 是否看过附近动态
	 */
	public boolean hasNearbyDynamic = false;
}
