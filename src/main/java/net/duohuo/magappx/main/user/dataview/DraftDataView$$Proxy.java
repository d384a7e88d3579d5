/*
 * Passes the row's root view, layoutV (the field marked @ClickAlpha), to IUtil.touchAlpha on
 * inject; both event hooks are left empty.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class DraftDataView$$Proxy implements IProxy<DraftDataView> {

    @Override
    public void inject(final Context ctx, final DraftDataView dataView) {
        IUtil.touchAlpha(dataView.layoutV);
    }

    @Override
    public void injectEvent(final DraftDataView dataView) {

    }

    @Override
    public void unInjectEvent(final DraftDataView dataView) {

    }

}
