/*
 * Applies touch-alpha feedback to UserCollectDataView's collect box on injection. The event inject
 * and uninject hooks do nothing.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class UserCollectDataView$$Proxy implements IProxy<UserCollectDataView> {

    @Override
    public void inject(Context context, final UserCollectDataView v) {
        // collectBoxV is the field marked @ClickAlpha, so it must already be bound when inject
        // runs.
        IUtil.touchAlpha(v.collectBoxV);
    }

    @Override
    public void injectEvent(final UserCollectDataView v) {

    }

    @Override
    public void unInjectEvent(final UserCollectDataView v) {

    }
}
