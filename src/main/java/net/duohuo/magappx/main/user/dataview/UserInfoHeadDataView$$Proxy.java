/*
 * Gives the avatar and birth-date views of UserInfoHeadDataView, the two fields marked ClickAlpha,
 * a touch-alpha effect when injected; both event hooks do nothing.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class UserInfoHeadDataView$$Proxy implements IProxy<UserInfoHeadDataView> {

    @Override
    public void inject(Context context, UserInfoHeadDataView v) {
        IUtil.touchAlpha(v.headV);

        IUtil.touchAlpha(v.birthDateV);

    }

    @Override
    public void injectEvent(UserInfoHeadDataView v) {

    }

    @Override
    public void unInjectEvent(UserInfoHeadDataView v) {

    }
}
