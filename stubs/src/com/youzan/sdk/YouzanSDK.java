// Stand-in for the Youzan shop SDK's entry point: keeps the client id and the last synced token.
package com.youzan.sdk;

import android.content.Context;

public class YouzanSDK {
	private static String clientId;
	private static YouzanToken token;

	public static void init(Context context, String clientId) {
		YouzanSDK.clientId = clientId;
	}

	public static void sync(Context context, YouzanToken token) {
		YouzanSDK.token = token;
	}

	public static String getClientId() {
		return clientId;
	}

	public static YouzanToken getToken() {
		return token;
	}
}
