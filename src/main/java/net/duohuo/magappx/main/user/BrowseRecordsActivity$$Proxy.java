/*
 * Supplies BrowseRecordsActivity with the local DhDB database and the UserPreference instance from
 * Ioc. The event hooks are empty, so nothing is registered or removed.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class BrowseRecordsActivity$$Proxy  implements IProxy<BrowseRecordsActivity> {

	@Override
	public void inject(Context context, BrowseRecordsActivity target) {
		target.db = Ioc.get(context, DhDB.class);
		target.userPreference = Ioc.get(context, UserPreference.class);
	}

	@Override
	public void injectEvent(BrowseRecordsActivity target) {

	}

	@Override
	public void unInjectEvent(BrowseRecordsActivity target) {

	}
}
