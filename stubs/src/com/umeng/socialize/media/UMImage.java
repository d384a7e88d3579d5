// Stand-in for Umeng Social's UMImage: an image to share, given as a bitmap, a resource id or a URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
	private Bitmap bitmap;
	private int resId;
	private String url;

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public Bitmap asBitmap() {
		return bitmap;
	}

	public int getResId() {
		return resId;
	}

	public String asUrlImage() {
		return url;
	}
}
