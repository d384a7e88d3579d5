/*
 * Implements IProxy for CircleSortView: inject passes the @ClickAlpha-marked itemV view to
 * IUtil.touchAlpha, and both event hooks do nothing.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class CircleSortView$$Proxy implements IProxy<CircleSortView>{

    

    @Override
    public void injectEvent(CircleSortView obj) {
    }

    @Override
    public void unInjectEvent(CircleSortView obj) {
    }

    @Override
    public void inject(Context context, CircleSortView obj) {
        IUtil.touchAlpha(obj.itemV);
    }
    
}
