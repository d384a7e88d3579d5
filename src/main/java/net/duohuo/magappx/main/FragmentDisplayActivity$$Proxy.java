/*
 * Sets FragmentDisplayActivity.url from the intent's url extra, falling back to the key that
 * StrUtil.camel2Underline makes from "url" when that extra is absent; the event hooks are empty.
 */
package net.duohuo.magappx.main;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class FragmentDisplayActivity$$Proxy implements IProxy<FragmentDisplayActivity> {

	@Override
	public void inject(Context ctx, FragmentDisplayActivity activity) {
		if(activity.getIntent().hasExtra("url")){
	    	activity.url=activity.getIntent().getStringExtra("url");
	     }else{
	    	activity.url=activity.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
		  }

	}

	@Override
	public void unInjectEvent(FragmentDisplayActivity activity) {

	}

	@Override
	public void injectEvent(FragmentDisplayActivity activity) {
	}
}
