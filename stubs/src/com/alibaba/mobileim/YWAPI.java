// Stand-in for the OpenIM SDK's entry point: the in-process IM (com.alibaba.mobileim.standin.ImServer) needs no
// network; createIMCore gives one core per account.
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.mobileim.standin.ImServer;
import com.alibaba.wxlib.util.SysUtil;

public class YWAPI {
	private static String appKey;

	public static void init(Application application, String appKey) {
		SysUtil.setApplication(application);
		YWAPI.appKey = appKey;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static YWIMCore createIMCore(String userId, String appKey) {
		return ImServer.core(userId, appKey);
	}
}
