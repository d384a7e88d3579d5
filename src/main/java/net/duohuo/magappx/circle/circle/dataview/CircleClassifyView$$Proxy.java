/*
 * Gives the view's circleClassifyV field the touch-alpha press effect on inject; the event inject
 * and uninject hooks do nothing.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class CircleClassifyView$$Proxy implements IProxy<CircleClassifyView> {
    @Override
    public void inject(Context context,CircleClassifyView target) {
        IUtil.touchAlpha(target.circleClassifyV);
    }

    @Override
    public void unInjectEvent(CircleClassifyView target) {

    }

    @Override
    public void injectEvent(CircleClassifyView target) {

    }
}
