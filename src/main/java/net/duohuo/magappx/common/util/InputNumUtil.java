/*
 * Attaches TextWatchers that correct numeric input in afterTextChanged, making one correction per
 * pass. Each edit of the Editable triggers the watcher again, so corrections repeat until the text
 * passes every check. Only then is extraHandle.afterTextChanged called. onTextChanged is forwarded
 * on every change, including the corrective ones.
 */
package net.duohuo.magappx.common.util;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 数字输入框的格式限制
 */
public class InputNumUtil {

	public interface ExtraHandle {
		void afterTextChanged(Editable edt);

		void onTextChanged(CharSequence s, int start, int before, int count);
	}

	/**
	 * 金额：只能输入数字和一个小数点，最多两位小数，不能以多个 0 开头
	 */
	public static void moneyStyle(final EditText editText, final ExtraHandle extraHandle) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (extraHandle != null) {
					extraHandle.onTextChanged(s, start, before, count);
				}
			}

			@Override
			public void afterTextChanged(Editable edt) {
				String text = edt.toString();
				if (text.startsWith(".")) {
					// ".5" becomes "0.5".
					edt.insert(0, "0");
					return;
				}
				int dot = text.indexOf(".");
				if (dot >= 0) {
					if (text.indexOf(".", dot + 1) > 0) {
						// A second dot is removed by dropping the last character, so typing "1.2."
						// leaves "1.2".
						edt.delete(text.length() - 1, text.length());
						return;
					}
					if (text.length() - dot - 1 > 2) {
						// With "3.456" the dot is at 1 and there are three decimals, so deleting
						// from index 4 leaves "3.45".
						edt.delete(dot + 3, text.length());
						return;
					}
				}
				// "05" becomes "5", while "0.5" is kept because its second character is the dot.
				if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
					edt.delete(0, 1);
					return;
				}
				if (extraHandle != null) {
					extraHandle.afterTextChanged(edt);
				}
			}
		});
	}

	/**
	 * 整数：只能输入数字，不能以 0 开头
	 */
	public static void IntegerStyle(final EditText editText, final ExtraHandle extraHandle) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (extraHandle != null) {
					extraHandle.onTextChanged(s, start, before, count);
				}
			}

			@Override
			public void afterTextChanged(Editable edt) {
				String text = edt.toString();
				// The scan runs from the end and removes one non-digit per pass, so pasted "1a2"
				// becomes "12".
				for (int i = text.length() - 1; i >= 0; i--) {
					if (!Character.isDigit(text.charAt(i))) {
						edt.delete(i, i + 1);
						return;
					}
				}
				// "007" loses one zero per pass until it is "7"; a lone "0" is also removed, so
				// the field cannot hold zero.
				if (text.length() > 0 && text.startsWith("0")) {
					edt.delete(0, 1);
					return;
				}
				if (extraHandle != null) {
					extraHandle.afterTextChanged(edt);
				}
			}
		});
	}
}
