/*
 * Applies IUtil.touchAlpha to each of the six CombPicDataView image views that carry the
 * ClickAlpha annotation, after those views are bound. The event hooks do nothing; clicks on these
 * views are wired by the view binding instead.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class CombPicDataView$$Proxy implements IProxy<CombPicDataView> {
    @Override
    public void inject(Context context, CombPicDataView object) {
        IUtil.touchAlpha(object.secondPicV);
        IUtil.touchAlpha(object.rlSecondPic);
        IUtil.touchAlpha(object.rlFirstPic);
        IUtil.touchAlpha(object.thirdPicV);
        IUtil.touchAlpha(object.firstPicV);
        IUtil.touchAlpha(object.forthPicV);
    }

    @Override
    public void injectEvent(CombPicDataView object) {
    }

    @Override
    public void unInjectEvent(CombPicDataView object) {
    }
}
