/*
 * Applies IUtil.touchAlpha to the five views the profile activity marks with @ClickAlpha: the
 * birth date, signature row, avatar row, avatar image and sex row; the event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class UserDetailActivity$$Proxy implements IProxy<UserDetailActivity> {

    @Override
    public void inject(Context context, UserDetailActivity target) {
        IUtil.touchAlpha(target.birthDateV);
        IUtil.touchAlpha(target.signatureLayoutV);
        IUtil.touchAlpha(target.avatarLayoutV);
        IUtil.touchAlpha(target.headV);
        IUtil.touchAlpha(target.sexLineV);
    }

    @Override
    public void injectEvent(UserDetailActivity target) {
    }

    @Override
    public void unInjectEvent(UserDetailActivity target) {
    }
}
