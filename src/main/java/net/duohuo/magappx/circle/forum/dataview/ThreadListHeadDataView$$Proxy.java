/*
 * Implements IProxy for the thread list header: inject passes its circleBox to IUtil.touchAlpha,
 * while injectEvent and unInjectEvent leave the view untouched.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ThreadListHeadDataView$$Proxy implements IProxy<ThreadListHeadDataView> {
	@Override
	public void inject(Context context, ThreadListHeadDataView view) {
		IUtil.touchAlpha(view.circleBox);
	}
	
	@Override
	public void injectEvent(ThreadListHeadDataView view) {
	}
	
	@Override
	public void unInjectEvent(ThreadListHeadDataView view) {
	}
}
