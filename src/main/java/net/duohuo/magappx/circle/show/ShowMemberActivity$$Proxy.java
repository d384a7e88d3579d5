/*
 * Fills a ShowMemberActivity's dependencies and launch extra: EventBus and UserPreference come
 * from Ioc for the given context, and circle_id comes from the intent. The event hooks do nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowMemberActivity$$Proxy implements IProxy<ShowMemberActivity> {

	@Override
	public void inject(Context context, ShowMemberActivity target) {
		target.bus = Ioc.get(context, EventBus.class);
		target.preference = Ioc.get(context, UserPreference.class);
		// If the exact key is absent, the key from StrUtil.camel2Underline is tried; when neither
		// is present, getStringExtra leaves circle_id null.
		if (target.getIntent().hasExtra("circle_id")) {
			target.circle_id = target.getIntent().getStringExtra("circle_id");
		}else {
			target.circle_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("circle_id"));
		}
	}
	
	@Override
	public void injectEvent(ShowMemberActivity target) {
		
	}

	@Override
	public void unInjectEvent(ShowMemberActivity target) {
	}
	
}
