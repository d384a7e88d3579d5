/*
 * Fills the injected UserPreference field of a WeiBoInfoListDataView from the Ioc container using
 * the given context; the two event hooks attach and detach nothing.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class WeiBoInfoListDataView$$Proxy implements IProxy<WeiBoInfoListDataView> {

	@Override
	public void injectEvent(WeiBoInfoListDataView v) {

	}

	@Override
	public void inject(final Context contxt, final WeiBoInfoListDataView v) {

		v.preference = Ioc.get(contxt, UserPreference.class);

	}

	@Override
	public void unInjectEvent(WeiBoInfoListDataView v) {

	}

}
