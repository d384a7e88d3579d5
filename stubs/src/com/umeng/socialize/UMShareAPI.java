// Stand-in for Umeng Social's UMShareAPI (third-party sign-in). Sign-in answers with the identity that the
// system properties name: umeng.login.uid (required; without it the listener's onError is called),
// umeng.login.name, umeng.login.token, umeng.login.icon.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
	private static UMShareAPI instance;
	private final Set<SHARE_MEDIA> authorized = new HashSet<>();

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) instance = new UMShareAPI();
		return instance;
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
	}

	public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
		return authorized.contains(platform);
	}

	public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		authorized.remove(platform);
		if (listener != null) {
			listener.onStart(platform);
			listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
		}
	}

	/**
	 * Empty here; the real one passes the result on to finish the sign-in and call the listener.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Answers at once, on the caller's thread, before the call returns; the real SDK answers
	 * later, after the platform's app or sign-in page comes back.
	 */
	private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
		if (listener == null) return;
		listener.onStart(platform);
		String uid = System.getProperty("umeng.login.uid");
		if (uid == null || uid.isEmpty()) {
			listener.onError(platform, action, new IllegalStateException("no sign-in identity set (umeng.login.uid)"));
			return;
		}
		Map<String, String> data = new HashMap<>();
		data.put("uid", uid);
		data.put("openid", uid);
		data.put("unionid", uid);
		data.put("access_token", System.getProperty("umeng.login.token", "token-" + uid));
		data.put("accessToken", data.get("access_token"));
		data.put("name", System.getProperty("umeng.login.name", uid));
		data.put("screen_name", data.get("name"));
		data.put("profile_image_url", System.getProperty("umeng.login.icon", ""));
		data.put("iconurl", data.get("profile_image_url"));
		authorized.add(platform);
		listener.onComplete(platform, action, data);
	}
}
