// Stand-in for Baidu Map's SDKInitializer: nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	/**
	 * Does nothing in this stub, unlike the Baidu Map SDK, which sets itself up with this context
	 * before maps are used.
	 */
	public static void initialize(Context context) {
	}
}
