/*
 * Implements IProxy for SystemNotifyDialog: inject fills its package-visible db field from the Ioc
 * container for the given Context, and both event hooks do nothing.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;

public class SystemNotifyDialog$$Proxy implements IProxy<SystemNotifyDialog> {
    @Override
    public void injectEvent(SystemNotifyDialog target) {

    }

    @Override
    public void unInjectEvent(SystemNotifyDialog target) {

    }

    
    @Override
    public void inject(Context context, SystemNotifyDialog target) {
        target.db = Ioc.get(context, net.duohuo.core.db.DhDB.class);
    }

}
