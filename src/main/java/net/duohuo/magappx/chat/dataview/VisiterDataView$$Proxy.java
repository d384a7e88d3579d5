/*
 * Passes a VisiterDataView's @ClickAlpha row view, itemlayout, to IUtil.touchAlpha during inject.
 * injectEvent and unInjectEvent are empty, so nothing needs undoing.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class VisiterDataView$$Proxy implements IProxy<VisiterDataView> {

    @Override
    public void inject(final Context context, final VisiterDataView v) {
        IUtil.touchAlpha(v.itemlayout);
    }



    @Override
    public void injectEvent(VisiterDataView v) {
    }

    @Override
    public void unInjectEvent(VisiterDataView v) {
    }
}
