/*
 * When inject runs, applies IUtil.touchAlpha to the JoinCircleDataView's itemV, the field marked
 * @ClickAlpha; injectEvent and unInjectEvent do nothing.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class JoinCircleDataView$$Proxy implements IProxy<JoinCircleDataView> {

    @Override
    public void inject(Context context, JoinCircleDataView target) {
        IUtil.touchAlpha(target.itemV);
    }

    @Override
    public void injectEvent(JoinCircleDataView target) {

    }

    @Override
    public void unInjectEvent(JoinCircleDataView target) {

    }
}
