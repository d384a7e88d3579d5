// Stand-in for the Youzan shop SDK's client interface (what the shop browser offers).
package com.youzan.sdk.web.plugin;

import com.youzan.sdk.event.Event;

public interface YouzanClient {
	YouzanClient subscribe(Event event);
}
