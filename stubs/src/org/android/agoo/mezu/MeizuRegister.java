// Stand-in for the Umeng/Agoo Meizu push registrar (not served by any registry): does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
	public static void register(Context context, String appId, String appKey) {
	}
}
