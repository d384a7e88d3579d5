/*
 * Reads createMax and groupsCount from the launching intent into CreateGroupActivity. It tries
 * each key as named and then its StrUtil.camel2Underline form; a missing extra leaves the field
 * null.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class CreateGroupActivity$$Proxy implements IProxy<CreateGroupActivity> {

	@Override
	public void inject(Context context,CreateGroupActivity targetObject) {
		// Both values stay strings and are only placed into the tip text.
		if(targetObject.getIntent().hasExtra("createMax")){
			targetObject.createMax = targetObject.getIntent().getStringExtra("createMax");
		}else{
			targetObject.createMax = targetObject.getIntent().getStringExtra(StrUtil.camel2Underline("createMax"));
		}

		if(targetObject.getIntent().hasExtra("groupsCount")){
			targetObject.groupsCount = targetObject.getIntent().getStringExtra("groupsCount");
		}else{
			targetObject.groupsCount = targetObject.getIntent().getStringExtra(StrUtil.camel2Underline("groupsCount"));
		}

	}
	@Override
	public void injectEvent(CreateGroupActivity targetObject) {
	}
	@Override
	public void unInjectEvent(CreateGroupActivity targetObject) {
	}

}
