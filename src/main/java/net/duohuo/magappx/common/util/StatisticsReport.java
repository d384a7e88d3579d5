package net.duohuo.magappx.common.util;

/**
 * 统计上报用的设备信息
 */
public class StatisticsReport {

	/**
	 * 友盟推送注册成功后得到的 device token
	 */
	public static String deviceToken = "";
}
