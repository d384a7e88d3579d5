/*
 * Gives the row's itemV the touch-alpha press effect on inject; the event inject and uninject
 * hooks are left empty.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class CircleDataView$$Proxy implements IProxy<CircleDataView> {
    @Override
    public void inject(Context context,CircleDataView target) {
        IUtil.touchAlpha(target.itemV);
    }

    @Override
    public void unInjectEvent(CircleDataView target) {

    }

    @Override
    public void injectEvent(CircleDataView target) {

    }
}
