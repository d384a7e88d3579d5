/*
 * Fills AccountManageActivity's @Inject fields by fetching DhDB, UserPreference and EventBus from
 * Ioc for the given context; its event hooks do nothing, as the activity registers its own
 * listener.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class AccountManageActivity$$Proxy implements IProxy<AccountManageActivity> {

    @Override
    public void inject(Context context, AccountManageActivity instance) {
        instance.db = Ioc.get(context,DhDB.class);
        instance.preference = Ioc.get(context,UserPreference.class);
        instance.bus = Ioc.get(context,EventBus.class);
    }

    @Override
    public void injectEvent(AccountManageActivity instance) {
    }

    @Override
    public void unInjectEvent(AccountManageActivity instance) {
    }

 }
