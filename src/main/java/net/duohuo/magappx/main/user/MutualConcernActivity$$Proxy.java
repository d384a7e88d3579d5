/*
 * Fills MutualConcernActivity's bus field from the Ioc container for the given context; the two
 * event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;

public class MutualConcernActivity$$Proxy implements IProxy<MutualConcernActivity> {

	@Override
	public void inject(Context context, MutualConcernActivity bean) {
		 bean.bus=Ioc.get(context, EventBus.class);
	}

	@Override
	public void injectEvent(MutualConcernActivity bean) {
	}

	@Override
	public void unInjectEvent(MutualConcernActivity bean) {
	}

}
