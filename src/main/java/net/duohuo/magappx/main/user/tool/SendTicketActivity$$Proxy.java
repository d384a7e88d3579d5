/*
 * Copies the "from" intent extra into SendTicketActivity.from, and adds no event hooks.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class SendTicketActivity$$Proxy implements IProxy<SendTicketActivity> {

	@Override
	public void inject(Context context, SendTicketActivity t) {
		IUtil.touchAlpha(t.sendV);

		if (t.getIntent().hasExtra("from")) {
			t.from = t.getIntent().getStringExtra("from");
		} else {
			// When the exact key "from" is absent, the value is read under the key that
			// StrUtil.camel2Underline produces; it stays null if neither key exists.
			t.from = t.getIntent().getStringExtra(net.duohuo.core.util.StrUtil.camel2Underline("from"));
		}

	}

	@Override
	public void injectEvent(SendTicketActivity t) {

	}

	@Override
	public void unInjectEvent(SendTicketActivity t) {

	}
}
