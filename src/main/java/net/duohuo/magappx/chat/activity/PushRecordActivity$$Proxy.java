/*
 * Implements IProxy for PushRecordActivity: inject fills the activity's db field from Ioc using
 * the given context, while both event hooks do nothing.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;

public class PushRecordActivity$$Proxy implements IProxy<PushRecordActivity> {
	@Override
	public void inject(Context context, PushRecordActivity object) {
		object.db = Ioc.get(context, DhDB.class);
	}

	@Override
	public void injectEvent(PushRecordActivity object) {
	}

	@Override
	public void unInjectEvent(PushRecordActivity object) {
	}
}
