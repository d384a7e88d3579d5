/*
 * Fills ClockInTaskActivity's circleId and typeV from its launching Intent. Each is read under its
 * camel-case key when present, otherwise under the key produced by StrUtil.camel2Underline. The
 * two event hooks do nothing.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ClockInTaskActivity$$Proxy implements IProxy<ClockInTaskActivity> {

	@Override
	public void inject(Context context, ClockInTaskActivity target) {
		// If the extra is missing under both keys, the field ends up null.
		if(target.getIntent().hasExtra("circleId")){
			target.circleId = target.getIntent().getStringExtra("circleId");
		}else{
			target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
		}
		if(target.getIntent().hasExtra("typeV")){
			target.typeV = target.getIntent().getStringExtra("typeV");
		}else{
			target.typeV = target.getIntent().getStringExtra(StrUtil.camel2Underline("typeV"));
		}
	}


	@Override
	public void injectEvent(ClockInTaskActivity target) {
	}


	@Override
	public void unInjectEvent(ClockInTaskActivity target) {
	}
}
