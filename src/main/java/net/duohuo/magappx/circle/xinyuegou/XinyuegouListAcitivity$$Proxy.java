/*
 * Fills the activity's fid and circleId from its launch intent and subscribes it to the
 * circle_join_change event. inject reads each value under its own key, falls back to the key
 * produced by StrUtil.camel2Underline, and replaces a null or empty result with a default ("2",
 * "98"). injectEvent and unInjectEvent add and remove one listener under the same name and tag
 * pair.
 */
package net.duohuo.magappx.circle.xinyuegou;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class XinyuegouListAcitivity$$Proxy implements IProxy<XinyuegouListAcitivity>{

	@Override
	public void inject(Context context, final XinyuegouListAcitivity target) {
		// hasExtra picks the key, so an extra that is present but empty is not retried under the
		// converted key; it only gets the default below.
		if(target.getIntent().hasExtra("fid")){
			target.fid = target.getIntent().getStringExtra("fid");
		}else{
			target.fid = target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
		}
		if(target.fid == null || target.fid.length() == 0){
			target.fid = String.valueOf("2");
		}
		if(target.getIntent().hasExtra("circleId")){
			target.circleId = target.getIntent().getStringExtra("circleId");
		}else{
			target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
		}
		if(target.circleId == null || target.circleId.length() == 0){
			target.circleId = String.valueOf("98");
		}
	}

	@Override
	public void injectEvent(final XinyuegouListAcitivity target) {OnEventListener event =
				new OnEventListener() {
					@Override
					public boolean  doInUI (Event event) {
						return target.onJoinChange(event);
					}
				};
				Ioc.get(EventBus.class).registerListener("circle_join_change","XinyuegouListAcitivity.onJoinChange",event);

	}

	@Override
	public void unInjectEvent(final XinyuegouListAcitivity target) {
				Ioc.get(EventBus.class).unregisterListener("circle_join_change","XinyuegouListAcitivity.onJoinChange");

	}

}
