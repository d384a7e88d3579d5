/*
 * Activity that only calls super.onCreate, setting no layout and leaving textView unassigned.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {
	TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
