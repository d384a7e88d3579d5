/*
 * Implements IProxy for ThreadInfoTopView: inject passes the view's memberV to IUtil.touchAlpha,
 * and both event hooks are left empty.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ThreadInfoTopView$$Proxy implements IProxy<ThreadInfoTopView>{

	@Override
	public void inject(Context context, ThreadInfoTopView t) {
		IUtil.touchAlpha(t.memberV);
	}
	@Override
	public void injectEvent(ThreadInfoTopView t) {
	}
	@Override
	public void unInjectEvent(ThreadInfoTopView t) {
	}
}
