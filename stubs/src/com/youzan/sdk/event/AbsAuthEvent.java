// Stand-in for the Youzan shop SDK's sign-in request from the shop page.
package com.youzan.sdk.event;

import android.view.View;

public abstract class AbsAuthEvent implements Event {
	public abstract void call(View view, boolean needLogin);
}
