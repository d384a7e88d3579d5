/*
 * Injection helper for WelcomeActivity: inject fills appPreference, configService and bus from Ioc
 * with the given context and applies IUtil.touchAlpha to closeV, so closeV must already be
 * assigned when it runs. The event hooks do nothing.
 */
package net.duohuo.magappx.main;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.AppPreference;

public class WelcomeActivity$$Proxy implements IProxy<WelcomeActivity> {

	@Override
	public void inject(Context context, WelcomeActivity activity) {
		activity.appPreference = Ioc.get(context, AppPreference.class);
		activity.configService = Ioc.get(context, ConfigService.class);
		activity.bus = Ioc.get(context, EventBus.class);
		IUtil.touchAlpha(activity.closeV);
	}

	@Override
	public void unInjectEvent(WelcomeActivity activity) {

	}

	@Override
	public void injectEvent(WelcomeActivity activity) {
	}
}
