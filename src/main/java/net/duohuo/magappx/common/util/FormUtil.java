/*
 * Checks that every given text view is non-null and holds non-whitespace text; passing no views at
 * all returns true.
 */
package net.duohuo.magappx.common.util;

import android.text.TextUtils;
import android.widget.TextView;

public class FormUtil {

	/**
	 * 所有输入框都已填写
	 */
	public static boolean isNotEmpyt(TextView... views) {
		for (TextView view : views) {
			if (view == null || TextUtils.isEmpty(view.getText().toString().trim())) {
				return false;
			}
		}
		return true;
	}
}
