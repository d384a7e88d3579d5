// Stand-in for the OpenIM SDK's TCMS foreground service switch (no service runs here).
package com.alibaba.tcms.service;

public class WXForegroundBaseService {
	private static boolean enableForeground = true;

	public static void setEnableForeground(boolean enable) {
		enableForeground = enable;
	}

	public static boolean isEnableForeground() {
		return enableForeground;
	}
}
