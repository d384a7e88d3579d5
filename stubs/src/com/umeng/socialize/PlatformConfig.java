// Stand-in for Umeng Social's PlatformConfig: keeps the platform keys the app hands over; nothing reads them here.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
	static final Map<SHARE_MEDIA, String[]> configs = new HashMap<>();

	public static void setWeixin(String appId, String appSecret) {
		configs.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
	}

	public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
		configs.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
	}

	public static void setQQZone(String appId, String appKey) {
		configs.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
	}
}
