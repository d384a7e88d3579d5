// Stand-in for the app's QR scan screen (com.zxing.activity.CaptureActivity): a device stand-in with no camera
// and no views. What the camera "sees" is the text of the system property zxing.scan.text (read when the screen
// comes up) or the text given to handleDecode(). With the extra deal = "false" the text goes back to the caller
// as the "result" extra (RESULT_OK); otherwise the screen opens it as the app opens links (UrlScheme.toUrl, as
// RecognitionUtil does with a code found in a picture) and closes.
// Back without a scan closes it with RESULT_CANCELED.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import net.duohuo.magappx.UrlScheme;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String seen = System.getProperty("zxing.scan.text");
		if (!TextUtils.isEmpty(seen) && !isFinishing()) {
			handleDecode(seen);
		}
	}

	/** Handles one scanned text as the real screen does after a successful decode. */
	public void handleDecode(String text) {
		if (TextUtils.isEmpty(text)) return;
		Intent data = new Intent();
		data.putExtra("result", text);
		setResult(RESULT_OK, data);
		if (!"false".equals(getIntent().getStringExtra("deal"))) {
			UrlScheme.toUrl(this, text);
		}
		finish();
	}
}
