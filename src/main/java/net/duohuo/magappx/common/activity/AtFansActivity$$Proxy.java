/*
 * Fills AtFansActivity.user_id from the launching intent. It uses the "user_id" extra when
 * present, and otherwise the extra named by StrUtil.camel2Underline of that key. The event hooks
 * do nothing.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class AtFansActivity$$Proxy implements IProxy<AtFansActivity> {
	@Override
	public void inject(Context context, AtFansActivity target) {
		if (target.getIntent().hasExtra("user_id")) {
			target.user_id = target.getIntent().getStringExtra("user_id");
		} else {
			// When neither extra exists, getStringExtra returns null, so user_id stays null.
			target.user_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("user_id"));
		}
	}

	@Override
	public void injectEvent(AtFansActivity target) {

	}

	@Override
	public void unInjectEvent(AtFansActivity target) {
	}
}
