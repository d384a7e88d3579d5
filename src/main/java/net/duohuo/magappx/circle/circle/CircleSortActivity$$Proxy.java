/*
 * Fills the title, type and cateId fields of CircleSortActivity from its launching Intent. Each
 * value is read under its exact field name first, and under the StrUtil.camel2Underline form of
 * that name when the exact key is absent. A value missing under both keys ends up null. The event
 * hooks do nothing.
 */
package net.duohuo.magappx.circle.circle;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class CircleSortActivity$$Proxy implements IProxy<CircleSortActivity>{

	@Override
	public void inject(Context compositeContext,
			CircleSortActivity target) {
		// The hasExtra check gives priority to the exact name even when the stored value is null,
		// so the underline spelling is read only when the exact key is absent.
		if(target.getIntent().hasExtra("title")){
			target.title = target.getIntent().getStringExtra("title");
		}else{
			target.title = target.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
		}
		if(target.getIntent().hasExtra("type")){
			target.type = target.getIntent().getStringExtra("type");
		}else{
			target.type = target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
		}
		if(target.getIntent().hasExtra("cateId")){
			target.cateId = target.getIntent().getStringExtra("cateId");
		}else{
			target.cateId = target.getIntent().getStringExtra(StrUtil.camel2Underline("cateId"));
		}
	}
	
	@Override
	public void injectEvent(CircleSortActivity target) {
	
	}

	@Override
	public void unInjectEvent(CircleSortActivity target) {
		
	}
	
}
