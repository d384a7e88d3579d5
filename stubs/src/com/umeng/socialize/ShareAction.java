// Stand-in for Umeng Social's ShareAction. No share target exists here: share() reports to the listener
// (onStart, then onResult for the chosen platform) and records the last share for whoever wants to look.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
	private static ShareAction lastShared;

	private final Activity activity;
	private BaseMediaObject media;
	private SHARE_MEDIA platform;
	private UMShareListener callback;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction withMedia(BaseMediaObject media) {
		this.media = media;
		return this;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public BaseMediaObject getMedia() {
		return media;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public static ShareAction getLastShared() {
		return lastShared;
	}

	public void share() {
		lastShared = this;
		if (callback == null) return;
		callback.onStart(platform);
		if (platform == null || media == null) {
			callback.onError(platform, new IllegalStateException("nothing to share"));
		} else {
			// Reports success without sharing; Umeng's ShareAction first sends the media to the
			// platform.
			callback.onResult(platform);
		}
	}
}
