/*
 * Fills ContactsListActivity's injected fields. The EventBus comes from the Ioc container for the
 * given Context, and type comes from the launching Intent. The event hooks are empty.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class ContactsListActivity$$Proxy implements IProxy<net.duohuo.magappx.main.user.ContactsListActivity> {

	public void injectEvent(net.duohuo.magappx.main.user.ContactsListActivity t) {
	}

	public void inject(Context c, net.duohuo.magappx.main.user.ContactsListActivity t) {
		t.bus = Ioc.get(c, EventBus.class);
		// The literal key is tried first, then the key from StrUtil.camel2Underline. If neither is
		// present, type ends up null.
		if (t.getIntent().hasExtra("type")) {
			t.type = t.getIntent().getStringExtra("type");
		}else{
			t.type = t.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
		}
	}

	public void unInjectEvent(net.duohuo.magappx.main.user.ContactsListActivity t) {
	}

}
