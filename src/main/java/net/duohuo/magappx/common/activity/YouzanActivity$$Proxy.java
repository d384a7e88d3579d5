/*
 * Wires YouzanActivity for the app's injector by giving it the EventBus looked up for the given
 * context.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;

public class YouzanActivity$$Proxy implements IProxy<YouzanActivity>{

	@Override
	public void inject(Context ctx,YouzanActivity obj) {
		// Fills the @Inject field that onCreate and onDestroy use to register and unregister the
		// login listener.
		obj.bus=Ioc.get(ctx,EventBus.class);
	}

	@Override
	public void injectEvent(YouzanActivity obj) {

	}

	@Override
	public void unInjectEvent(YouzanActivity obj) {
		
	}
}
