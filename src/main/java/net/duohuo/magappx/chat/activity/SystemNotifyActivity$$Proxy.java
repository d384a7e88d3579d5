/*
 * Fills the db field of a SystemNotifyActivity from the Ioc container when inject is called; the
 * two event hooks, injectEvent and unInjectEvent, do nothing.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;

public class SystemNotifyActivity$$Proxy implements IProxy<SystemNotifyActivity >{
	@Override
	@SuppressWarnings("all")
	public void inject(Context context, SystemNotifyActivity object) {
		object.db = Ioc.get(context,DhDB.class);
		
	}
	@Override
	public void injectEvent(SystemNotifyActivity  object){
	}
	@Override
	public void unInjectEvent(SystemNotifyActivity  object){
	}
}
