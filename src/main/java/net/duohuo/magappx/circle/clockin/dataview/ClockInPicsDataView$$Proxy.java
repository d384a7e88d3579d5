/*
 * Gives the single-picture view of a ClockInPicsDataView the touch-alpha effect from IUtil when
 * injected; the event hooks do nothing.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ClockInPicsDataView$$Proxy implements IProxy<ClockInPicsDataView> {

    @Override
    public void inject(Context context, ClockInPicsDataView obj) {
        IUtil.touchAlpha(obj.picLayoutSinglePic);
    }

    @Override
    public void injectEvent(ClockInPicsDataView obj) {
    }

    @Override
    public void unInjectEvent(ClockInPicsDataView obj) {
    }
}
