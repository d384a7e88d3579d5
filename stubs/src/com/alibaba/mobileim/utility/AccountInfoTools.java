// Stand-in for the OpenIM SDK's AccountInfoTools: the prefix of long user ids.
package com.alibaba.mobileim.utility;

public class AccountInfoTools {
	public static final String PREFIX = "cnhhupan";

	public static String getPrefix(String appKey) {
		return PREFIX;
	}
}
