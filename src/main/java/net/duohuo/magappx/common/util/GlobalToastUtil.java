/*
 * Shows one centred, short toast with a custom view and cancels the previous toast first, so
 * toasts replace each other instead of queuing. The toast is built on the application context, so
 * the static field does not hold the caller's activity.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 显示自定义布局的全局提示（如积分奖励）
 */
public class GlobalToastUtil {

	private static Toast toast;

	public static void showToast(Context context, View view) {
		if (toast != null) {
			toast.cancel();
		}
		toast = new Toast(context.getApplicationContext());
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
