// Stand-in for the Umeng/Agoo Xiaomi push registrar (not served by any registry): does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
	public static void register(Context context, String appId, String appKey) {
	}
}
