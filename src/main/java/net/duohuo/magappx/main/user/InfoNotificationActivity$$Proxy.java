/*
 * Fills the activity's @Inject field: inject gets the shared AppPreference from Ioc with the given
 * context and stores it in preference, and both event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.util.AppPreference;

public class InfoNotificationActivity$$Proxy implements IProxy<InfoNotificationActivity>{
    public void inject(Context context, InfoNotificationActivity instance){

        instance.preference = Ioc.get(context, AppPreference.class);


    }
    public void injectEvent(InfoNotificationActivity instance){

    }
    public void unInjectEvent(InfoNotificationActivity instance){

    }
}
