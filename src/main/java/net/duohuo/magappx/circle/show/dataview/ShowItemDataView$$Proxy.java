/*
 * When injected, applies a touch-alpha effect to a ShowItemDataView's itemV view; injectEvent and
 * unInjectEvent have empty bodies.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ShowItemDataView$$Proxy implements IProxy<ShowItemDataView> {
	@Override
	public void inject(Context context, final ShowItemDataView dataView) {

		IUtil.touchAlpha(dataView.itemV);
	}

	@Override
	public void injectEvent(final ShowItemDataView dataView) {
	}
	@Override
	public void unInjectEvent(final ShowItemDataView dataView) {
	}
}
