/*
 * Fills circleId from the intent extra of that name, reading the key from StrUtil.camel2Underline
 * instead when the exact key is absent; the event hooks are empty.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class RecommendTopicListActivity$$Proxy implements IProxy<RecommendTopicListActivity> {

	@Override
	public void inject(Context context, RecommendTopicListActivity target) {
		if (target.getIntent().hasExtra("circleId")) {
			target.circleId = target.getIntent().getStringExtra("circleId");
		} else {
			target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
		}
	}

	@Override
	public void injectEvent(RecommendTopicListActivity target) {}

	@Override
	public void unInjectEvent(RecommendTopicListActivity target) {}
}
