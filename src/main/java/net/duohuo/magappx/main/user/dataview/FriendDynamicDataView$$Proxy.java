/*
 * Passes friendDynamicBoxV, the field marked @ClickAlpha, to IUtil.touchAlpha on inject;
 * injectEvent and unInjectEvent do nothing.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class FriendDynamicDataView$$Proxy implements IProxy<FriendDynamicDataView> {

    @Override
    public void inject(final Context ctx, final FriendDynamicDataView dataView) {
        IUtil.touchAlpha(dataView.friendDynamicBoxV);
    }

    @Override
    public void injectEvent(final FriendDynamicDataView dataView) {

    }

    @Override
    public void unInjectEvent(final FriendDynamicDataView dataView) {

    }

}
