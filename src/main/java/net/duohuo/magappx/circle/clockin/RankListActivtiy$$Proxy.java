/*
 * Fills RankListActivtiy.circleId and pushCardNum from the launching intent. For each, it tries
 * the camel-case key first and the StrUtil.camel2Underline form second. The event hooks are empty.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class RankListActivtiy$$Proxy implements IProxy<RankListActivtiy>{
	@Override
	public void inject(Context context, RankListActivtiy instance) {
if (instance.getIntent().hasExtra("circleId")) {
     instance.circleId =  instance.getIntent().getStringExtra("circleId");
 } else {
     instance.circleId =  instance.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
 }
if (instance.getIntent().hasExtra("pushCardNum")) {
     // When neither key is present, the field ends up null.
     instance.pushCardNum =  instance.getIntent().getStringExtra("pushCardNum");
 } else {
     instance.pushCardNum =  instance.getIntent().getStringExtra(StrUtil.camel2Underline("pushCardNum"));
 }
}

	@Override
	public void injectEvent(RankListActivtiy instance) {
}

	@Override
	public void unInjectEvent(RankListActivtiy instance) {
}

}
