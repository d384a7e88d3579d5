/*
 * Fills FinishListActivity.circleId from the launching intent. It tries the camel-case key first,
 * then the key that StrUtil.camel2Underline derives from it. The event hooks do nothing.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class FinishListActivity$$Proxy implements IProxy<FinishListActivity>{
	@Override
	public void inject(Context context, FinishListActivity instance) {
if (instance.getIntent().hasExtra("circleId")) {
     instance.circleId =  instance.getIntent().getStringExtra("circleId");
 } else {
     // When neither key is present, getStringExtra returns null.
     instance.circleId =  instance.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
 }
}

	@Override
	public void injectEvent(FinishListActivity instance) {
}

	@Override
	public void unInjectEvent(FinishListActivity instance) {
}

}
