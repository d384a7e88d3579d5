// Stand-in for the Youzan shop SDK's file-chooser request from the shop page.
package com.youzan.sdk.event;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

public abstract class AbsChooserEvent implements Event {
	public abstract void call(View view, Intent chooserIntent, int requestCode) throws ActivityNotFoundException;
}
