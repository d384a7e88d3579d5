/*
 * Fills the IndexTabActivity's bus and configService fields from the Ioc container for the given
 * context. No event listener is added or removed, so both event hooks are empty.
 */
package net.duohuo.magappx.main;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.service.ConfigService;

public class IndexTabActivity$$Proxy implements IProxy<IndexTabActivity> {

	@Override
	public void inject(Context context, IndexTabActivity activity) {
		// Both lookups use the context passed in, so the activity gets whatever instances Ioc
		// holds for that context.
		activity.bus = Ioc.get(context, EventBus.class);
		activity.configService = Ioc.get(context, ConfigService.class);
	}

	@Override
	public void unInjectEvent(IndexTabActivity activity) {

	}

	@Override
	public void injectEvent(IndexTabActivity activity) {
	}
}
