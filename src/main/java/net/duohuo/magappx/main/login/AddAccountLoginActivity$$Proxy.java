/*
 * Injection helper for AddAccountLoginActivity. inject() fills the activity's @Inject EventBus and
 * UserPreference fields from Ioc using the given context, and applies touch-alpha feedback to the
 * two @ClickAlpha clear buttons. The event hooks do nothing.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class AddAccountLoginActivity$$Proxy implements IProxy<AddAccountLoginActivity> {

    @Override
    public void inject(Context context, AddAccountLoginActivity target) {
        target.bus = Ioc.get(context, EventBus.class);
        target.preference = Ioc.get(context, UserPreference.class);
        IUtil.touchAlpha(target.nameClearV);
        IUtil.touchAlpha(target.passwordClearV);
    }

    @Override
    public void injectEvent(AddAccountLoginActivity target) {

    }

    @Override
    public void unInjectEvent(AddAccountLoginActivity target) {

    }
}
