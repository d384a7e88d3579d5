// Stand-in for the OpenIM SDK's SysUtil: keeps the application; there is no separate TCMS process here.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
	private static Application application;

	public static void setApplication(Application app) {
		application = app;
	}

	public static Application getApplication() {
		return application;
	}

	/**
	 * Always false in this stub, unlike the SDK, which checks whether the calling process is its
	 * TCMS service process.
	 */
	public static boolean isTCMSServiceProcess(Context context) {
		return false;
	}
}
