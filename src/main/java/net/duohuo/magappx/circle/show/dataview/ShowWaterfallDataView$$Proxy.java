/*
 * Injection hook for ShowWaterfallDataView: inject fills its preference field with the
 * UserPreference that Ioc returns for the given context, and both event hooks do nothing.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowWaterfallDataView$$Proxy implements IProxy<ShowWaterfallDataView>{
	@Override
	public void inject(Context context, ShowWaterfallDataView target) {
		target.preference = Ioc.get(context, UserPreference.class);
	}
	@Override
	public void injectEvent(ShowWaterfallDataView target) {
	}
	@Override
	public void unInjectEvent(ShowWaterfallDataView target) {
	}
}
