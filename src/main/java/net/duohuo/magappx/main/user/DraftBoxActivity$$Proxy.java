/*
 * Fills DraftBoxActivity's database, event bus and user preference fields by looking each one up
 * in the Ioc container for the given Context. No event hooks are set.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class DraftBoxActivity$$Proxy implements IProxy<net.duohuo.magappx.main.user.DraftBoxActivity> {

	public void injectEvent(net.duohuo.magappx.main.user.DraftBoxActivity t) {
	}

	public void inject(Context c, net.duohuo.magappx.main.user.DraftBoxActivity t) {
		t.db = Ioc.get(c, DhDB.class);
		t.bus = Ioc.get(c, EventBus.class);
		t.preference = Ioc.get(c, UserPreference.class);
	}

	public void unInjectEvent(net.duohuo.magappx.main.user.DraftBoxActivity t) {
	}

}
