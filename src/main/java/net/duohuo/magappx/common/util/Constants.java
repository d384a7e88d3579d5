/*
 * Holds app-wide constant values as public static final strings.
 */
package net.duohuo.magappx.common.util;

public class Constants {

	/**
	 * 客服会话
	 */
	public static final String SERVICE_CHAT_TYPE = "1";
}
