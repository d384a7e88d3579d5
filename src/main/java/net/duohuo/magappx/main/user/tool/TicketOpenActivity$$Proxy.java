/*
 * Fills TicketOpenActivity.infos from the "infos" intent extra, falling back to the key produced
 * by StrUtil.camel2Underline.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class TicketOpenActivity$$Proxy implements IProxy<TicketOpenActivity> {

	@Override
	public void inject(Context context, TicketOpenActivity t) {

		if (t.getIntent().hasExtra("infos")) {
			t.infos = t.getIntent().getStringExtra("infos");
		} else {
			t.infos = t.getIntent().getStringExtra(net.duohuo.core.util.StrUtil.camel2Underline("infos"));
		}

	}

	/**
	 * No event hooks; both event methods are empty.
	 */
	@Override
	public void injectEvent(TicketOpenActivity t) {

	}

	@Override
	public void unInjectEvent(TicketOpenActivity t) {

	}
}
