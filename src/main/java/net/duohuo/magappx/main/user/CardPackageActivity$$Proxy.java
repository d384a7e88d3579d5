/*
 * Copies the "type" and "from" intent extras into CardPackageActivity, trying the literal key
 * first and then the key produced by StrUtil.camel2Underline. When neither key is present,
 * getStringExtra returns null. The activity's "select".equals checks treat null as browse mode.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class CardPackageActivity$$Proxy  implements IProxy<CardPackageActivity> {

	@Override
	public void inject(Context context, CardPackageActivity target) {
		if (target.getIntent().hasExtra("type"))
			target.type = target.getIntent().getStringExtra("type");
		else
			target.type = target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
		if (target.getIntent().hasExtra("from"))
			target.from = target.getIntent().getStringExtra("from");
		else
			target.from = target.getIntent().getStringExtra(StrUtil.camel2Underline("from"));
	}

	@Override
	public void injectEvent(CardPackageActivity target) {

	}

	@Override
	public void unInjectEvent(CardPackageActivity target) {

	}
}
