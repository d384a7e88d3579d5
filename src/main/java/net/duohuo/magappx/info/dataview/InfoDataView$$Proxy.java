/*
 * Applies IUtil.touchAlpha to the two @ClickAlpha boxes of an InfoDataView, so inject must run
 * after box1V and box2V are bound; the event hooks do nothing.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class InfoDataView$$Proxy implements IProxy<InfoDataView> {


    @Override
    public void inject(Context context, InfoDataView target) {
        IUtil.touchAlpha(target.box1V);
        IUtil.touchAlpha(target.box2V);
    }

    @Override
    public void injectEvent(InfoDataView target) {

    }

    @Override
    public void unInjectEvent(InfoDataView target) {

    }

}
