/*
 * Gives the root row view of UserHomeItemDataView a touch-alpha effect when injected, and leaves
 * both event hooks empty.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class UserHomeItemDataView$$Proxy implements IProxy<UserHomeItemDataView> {

    @Override
    public void inject(Context context, UserHomeItemDataView v) {
        IUtil.touchAlpha(v.userHomeItemV);

    }

    @Override
    public void injectEvent(UserHomeItemDataView v) {

    }

    @Override
    public void unInjectEvent(UserHomeItemDataView v) {

    }
}
