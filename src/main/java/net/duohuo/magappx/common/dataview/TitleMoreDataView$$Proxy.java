/*
 * Applies the touch-alpha effect to TitleMoreDataView's more button on inject. Both event hooks
 * are empty, so no listeners are added or removed.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class TitleMoreDataView$$Proxy implements IProxy<TitleMoreDataView> {
    public void inject(Context context,TitleMoreDataView view) {
		IUtil.touchAlpha(view.moreV);
    }


	public void injectEvent(TitleMoreDataView view) {
	}

	public void unInjectEvent(TitleMoreDataView view) {
	}

}
