// Stand-in for Alibaba's UTDevice: a device id made once per installation and kept in the app's preferences.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
	public static synchronized String getUtdid(Context context) {
		SharedPreferences sp = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
		String id = sp.getString("utdid", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("utdid", id).apply();
		}
		return id;
	}
}
