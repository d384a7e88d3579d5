/*
 * Fills PayVerifyActivity's bus and preference fields from the Ioc container and applies
 * IUtil.touchAlpha to its codeGetV view; the event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class PayVerifyActivity$$Proxy implements
		IProxy<PayVerifyActivity> {

	@Override
	public void inject(Context context,
					   PayVerifyActivity bean) {
		bean.bus = Ioc.get(context, EventBus.class);
		bean.preference = Ioc.get(context, UserPreference.class);
		// The view is read from the field at this point, so touchAlpha reaches the button only if
		// view binding has already filled codeGetV.
		IUtil.touchAlpha(bean.codeGetV);

	}

	@Override
	public void injectEvent(PayVerifyActivity bean) {
	}

	@Override
	public void unInjectEvent(PayVerifyActivity bean) {
	}

}
