/*
 * Fills ChannelPushActivity's injected services from the Ioc container and applies the touch-alpha
 * effect to its close button; the event hooks are empty.
 */
package net.duohuo.magappx.main;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.AppPreference;

public class ChannelPushActivity$$Proxy implements IProxy<ChannelPushActivity> {

	@Override
	public void inject(Context context, ChannelPushActivity activity) {
		activity.appPreference = Ioc.get(context, AppPreference.class);
		activity.configService = Ioc.get(context, ConfigService.class);
		// closeV must already be bound by ButterKnife when inject runs.
		IUtil.touchAlpha(activity.closeV);

	}

	@Override
	public void unInjectEvent(ChannelPushActivity activity) {

	}

	@Override
	public void injectEvent(ChannelPushActivity activity) {
	}
}
