/*
 * Fills the locationCmp field of ShowPositionActivity from the Ioc container when inject runs. The
 * event hooks do nothing, so that field is the only thing this proxy sets.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.util.LocationCmp;

public class ShowPositionActivity$$Proxy implements IProxy<ShowPositionActivity> {
	public void inject(Context context,ShowPositionActivity t){
		t.locationCmp = Ioc.get(context, LocationCmp.class);
	}
	public void injectEvent(ShowPositionActivity t){
	}
	public void unInjectEvent(ShowPositionActivity t){
	}
}
