/*
 * Fills the store list screen's userId from the launching intent, reading the "userId" extra when
 * present and otherwise the key made by StrUtil.camel2Underline; if neither exists it is null.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class StoreActivity$$Proxy implements IProxy<StoreActivity> {

	@Override
	public void inject(Context act,final StoreActivity inst) {
		if(inst.getIntent().hasExtra("userId")) {
			inst.userId = inst.getIntent().getStringExtra("userId");
		}else {
		    inst.userId = inst.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
		}
		
	}

	@Override
	public void injectEvent(final StoreActivity inst) {
		
	}

	@Override
	public void unInjectEvent(final StoreActivity inst) {
		  
	}

}
