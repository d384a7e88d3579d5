/*
 * Implements IProxy for ThreadItemDataView: inject passes threadItemLayoutV to IUtil.touchAlpha,
 * and both event hooks are left empty.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ThreadItemDataView$$Proxy implements IProxy<ThreadItemDataView>{

	@Override
	public void inject(Context context, ThreadItemDataView t) {
		IUtil.touchAlpha(t.threadItemLayoutV);
	}
	@Override
	public void injectEvent(ThreadItemDataView t) {
	}
	@Override
	public void unInjectEvent(ThreadItemDataView t) {
	}
}
