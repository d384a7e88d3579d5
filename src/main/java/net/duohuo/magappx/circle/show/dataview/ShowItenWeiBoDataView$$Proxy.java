/*
 * Fills the `preference` field of `ShowItenWeiBoDataView` with the `UserPreference` that `Ioc`
 * returns for the given context. Both event hooks do nothing.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowItenWeiBoDataView$$Proxy implements IProxy<ShowItenWeiBoDataView>{

	@Override
	public void inject(Context context, ShowItenWeiBoDataView t) {
		t.preference = Ioc.get(context,UserPreference.class);
	}

	@Override
	public void injectEvent(ShowItenWeiBoDataView t) {

	}

	@Override
	public void unInjectEvent(ShowItenWeiBoDataView t) {

	}
}
