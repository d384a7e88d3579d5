/*
 * Hooks a PushRecordDataView's @ClickAlpha layout view up by passing it to IUtil.touchAlpha in
 * inject. The event hooks are empty, so nothing needs undoing.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class PushRecordDataView$$Proxy implements IProxy<PushRecordDataView> {

    @Override
    public void inject(final Context context, final PushRecordDataView v) {
        IUtil.touchAlpha(v.layout);
    }



    @Override
    public void injectEvent(PushRecordDataView v) {
    }

    @Override
    public void unInjectEvent(PushRecordDataView v) {
    }
}
