/*
 * A progress-style dialog with an optional line of text. It refuses to show over a finishing
 * Activity. Show and dismiss errors are caught, and a garbage collection is requested instead.
 */
package net.duohuo.magappx.chat.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.magapp.R;

/**
 * 自定义progressDialog
 */
public class CustomerDialog extends AlertDialog {

	TextView contentV;
	CharSequence content;
	Context mContext;

	/**
	 * The translucent no-title style is applied here, and the text is only stored until onCreate
	 * runs.
	 */
	public CustomerDialog(Context context, CharSequence content) {
		super(context, R.style.Translucent_NoTitle);
		mContext = context;
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_dialog_progress);
		contentV = (TextView) findViewById(R.id.content);

		// Empty or null content hides the text view completely rather than leaving a blank line.
		if (!TextUtils.isEmpty(content)) {
			contentV.setVisibility(View.VISIBLE);
			contentV.setText(content);
		} else {
			contentV.setVisibility(View.GONE);
		}

	}


	/**
	 * If the owning Activity is finishing, the call returns without showing. Any Exception or
	 * Error thrown while showing is caught: System.gc() is requested and the dialog simply stays
	 * hidden.
	 */
	@Override
	public void show() {
		try {
			if (mContext instanceof Activity) {
				Activity activity=(Activity) mContext;
				if (activity.isFinishing()) {
					return;
				} else {
					super.show();
				}
			} else {
				super.show();
			}
		} catch (Exception | Error e) {
			System.gc();
		}
	}

	@Override
	public void dismiss() {
		try {
			// Dismiss is skipped when the dialog is not showing; errors are swallowed like in
			// show.
			if (isShowing()) {
				super.dismiss();
			}
		} catch (Exception | Error e) {
			System.gc();
		}
	}


	/**
	 * Only the field is updated here; the text view reads it in onCreate, which runs when the
	 * dialog is first shown.
	 */
	public void setContent(String content) {
		this.content = content;

	}
}
