/*
 * Injects ChangePhoneActivity's dependencies. The EventBus comes from Ioc, and the code field is
 * read from the launching intent's code extra, falling back to the key produced by
 * StrUtil.camel2Underline when that extra is absent. No event hooks are installed.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class ChangePhoneActivity$$Proxy implements IProxy<ChangePhoneActivity> {
	@Override
	public void inject(Context context, ChangePhoneActivity instance) {
		instance.bus=Ioc.get(context,EventBus.class);
		if(instance.getIntent().hasExtra("code")){
			instance.code=instance.getIntent().getStringExtra("code");
		}else{
			instance.code=instance.getIntent().getStringExtra(StrUtil.camel2Underline("code"));
		}
	}

	@Override
	public void injectEvent(ChangePhoneActivity instance) {
	}
	@Override
	public void unInjectEvent(ChangePhoneActivity instance) {
	}
}
