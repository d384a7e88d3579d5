/*
 * Implements IProxy for CircleJoinBottomView: inject hands the @ClickAlpha-marked joinV view to
 * IUtil.touchAlpha, and both event hooks are empty, so only inject touches the view.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class CircleJoinBottomView$$Proxy implements IProxy<CircleJoinBottomView>{

    

    @Override
    public void injectEvent(CircleJoinBottomView obj) {
    }

    @Override
    public void unInjectEvent(CircleJoinBottomView obj) {
    }

    @Override
    public void inject(Context context, CircleJoinBottomView obj) {
        IUtil.touchAlpha(obj.joinV);
    }
    
}
