// Stand-in for Umeng's Meizu push receiver (part of the Meizu channel, not served by any registry): a receiver that ignores what it gets.
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UmengMeizuPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
