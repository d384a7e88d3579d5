// Stand-in for the OpenIM SDK's YWChannel: the application's resources (set by YWAPI.init / SysUtil.setApplication).
package com.alibaba.mobileim;

import android.content.res.Resources;

import com.alibaba.wxlib.util.SysUtil;

public class YWChannel {
	public static Resources getResources() {
		return SysUtil.getApplication() != null ? SysUtil.getApplication().getResources() : Resources.getSystem();
	}
}
