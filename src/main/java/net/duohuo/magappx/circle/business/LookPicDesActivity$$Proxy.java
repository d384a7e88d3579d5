/*
 * Injects the event bus into the photo viewer activity by looking it up through Ioc with the given
 * context; both event hooks are empty, so nothing is registered or unregistered.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;

public class LookPicDesActivity$$Proxy implements IProxy<LookPicDesActivity> {

	
	@Override
	public void inject(Context act,final LookPicDesActivity inst) {
		inst.bus = Ioc.get(act,EventBus.class);
		
	}

	@Override
	public void injectEvent(final LookPicDesActivity inst) {
		
	}

	@Override
	public void unInjectEvent(final LookPicDesActivity inst) {
		  
	}

}
