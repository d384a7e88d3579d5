/*
 * Injection helper for JsSharePopWindow: inject fills its preference field from the Ioc container
 * using the given context, and the event inject and uninject hooks do nothing.
 */
package net.duohuo.magappx.common.comp.share;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class JsSharePopWindow$$Proxy implements IProxy<JsSharePopWindow> {

	@Override
	public void inject(Context context, net.duohuo.magappx.common.comp.share.JsSharePopWindow target) {
		target.preference = Ioc.get(context,UserPreference.class);
	}

	@Override
	public void injectEvent(net.duohuo.magappx.common.comp.share.JsSharePopWindow target) {

	}

	@Override
	public void unInjectEvent(net.duohuo.magappx.common.comp.share.JsSharePopWindow target) {
	}
}
