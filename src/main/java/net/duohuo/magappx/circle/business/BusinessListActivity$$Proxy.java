/*
 * Fills a BusinessListActivity before use: it takes the EventBus from the Ioc container for the
 * given context, then copies the "fid" and "circleId" intent extras. Each extra falls back to the
 * key StrUtil.camel2Underline builds from its name, and a field stays null when neither key
 * exists. The event hooks are empty.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class BusinessListActivity$$Proxy implements IProxy<BusinessListActivity> {

	@Override
	public void inject(Context act,final BusinessListActivity inst) {
		inst.bus = Ioc.get(act, EventBus.class);
		if(inst.getIntent().hasExtra("fid")) {
			inst.fid = inst.getIntent().getStringExtra("fid");
		}else {
		    inst.fid = inst.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
		}
		if(inst.getIntent().hasExtra("circleId")) {
			inst.circleId = inst.getIntent().getStringExtra("circleId");
		}else {
		    inst.circleId = inst.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
		}
	}

	@Override
	public void injectEvent(final BusinessListActivity inst) {

	}

	@Override
	public void unInjectEvent(final BusinessListActivity inst) {

	}

}
