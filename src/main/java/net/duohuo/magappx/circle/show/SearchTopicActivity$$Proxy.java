/*
 * Copies the circle_id, user_id, mark and isInput string extras from the launching intent into the
 * SearchTopicActivity fields. Each one tries the exact key first and otherwise the key passed
 * through StrUtil.camel2Underline. The event hooks do nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class SearchTopicActivity$$Proxy implements IProxy<SearchTopicActivity> {
	@Override
	public void inject(Context  context, SearchTopicActivity target) {
		if (target.getIntent().hasExtra("circle_id")) {
			target.circle_id = target.getIntent().getStringExtra("circle_id");
		} else {
			// When neither key is present, getStringExtra returns null, so circle_id stays null,
			// and the activity then builds no list.
			target.circle_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("circle_id"));
		}
		if (target.getIntent().hasExtra("user_id")) {
			target.user_id = target.getIntent().getStringExtra("user_id");
		} else {
			target.user_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("user_id"));
		}
		if (target.getIntent().hasExtra("mark")) {
			target.mark = target.getIntent().getStringExtra("mark");
		} else {
			target.mark = target.getIntent().getStringExtra(StrUtil.camel2Underline("mark"));
		}
		// If both lookups give null or an empty string, mark becomes "allTopic" and isInput
		// becomes "no", matching the def values on the activity's @Extra fields.
		if (target.mark == null || target.mark.length() == 0) {
			target.mark = "allTopic";
		};
		if (target.getIntent().hasExtra("isInput")) {
			target.isInput = target.getIntent().getStringExtra("isInput");
		} else {
			target.isInput = target.getIntent().getStringExtra(StrUtil.camel2Underline("isInput"));
		}
		if (target.isInput == null || target.isInput.length() == 0) {
			target.isInput = "no";
		};
	}

	@Override
	public void injectEvent(SearchTopicActivity target) {
	}

	@Override
	public void unInjectEvent(SearchTopicActivity target) {
	}
}
