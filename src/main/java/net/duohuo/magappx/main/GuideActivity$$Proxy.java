/*
 * Fills GuideActivity's bus and appPreference from the Ioc container for ProxyTool.inject;
 * configService isn't set here, and the event hooks are empty.
 */
package net.duohuo.magappx.main;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.util.AppPreference;

public class GuideActivity$$Proxy implements IProxy<GuideActivity> {

	@Override
	public void inject(Context context, GuideActivity activity) {
		activity.bus = Ioc.get(context, EventBus.class);
		activity.appPreference= Ioc.get(context, AppPreference.class);

	}

	@Override
	public void unInjectEvent(GuideActivity activity) {

	}

	@Override
	public void injectEvent(GuideActivity activity) {
	}
}
