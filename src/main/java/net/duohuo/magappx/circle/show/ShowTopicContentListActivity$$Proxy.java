/*
 * Copies the "topicId" string extra from the activity's intent into its topicId field. When that
 * key is absent, it reads the key that StrUtil.camel2Underline produces from "topicId" instead.
 * The event hooks do nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ShowTopicContentListActivity$$Proxy implements IProxy<ShowTopicContentListActivity> {
	@Override
	public void inject(Context context, ShowTopicContentListActivity target) {
		if(target.getIntent().hasExtra("topicId")){
			target.topicId = target.getIntent().getStringExtra("topicId");
		}else{
			target.topicId = target.getIntent().getStringExtra(StrUtil.camel2Underline("topicId"));
		}

	}
	@Override
	public void injectEvent(ShowTopicContentListActivity target) {


	}
	@Override
	public void unInjectEvent(ShowTopicContentListActivity target) {

	}
}
