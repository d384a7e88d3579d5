/*
 * Fills the album screen's title and userId from the launching intent, reading each camel-case key
 * first and otherwise the key made by StrUtil.camel2Underline; when neither key exists the field
 * is null.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class PhotoShopActivity$$Proxy implements IProxy<PhotoShopActivity> {

	@Override
	public void inject(Context act,final PhotoShopActivity inst) {
		if(inst.getIntent().hasExtra("title")) {
			inst.title = inst.getIntent().getStringExtra("title");
		}else {
		    inst.title = inst.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
		}
		if(inst.getIntent().hasExtra("userId")) {
			inst.userId = inst.getIntent().getStringExtra("userId");
		}else {
		    inst.userId = inst.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
		}
		
	}

	@Override
	public void injectEvent(final PhotoShopActivity inst) {
		
	}

	@Override
	public void unInjectEvent(final PhotoShopActivity inst) {
		  
	}

}
