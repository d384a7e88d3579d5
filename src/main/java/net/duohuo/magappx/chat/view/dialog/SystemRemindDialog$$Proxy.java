/*
 * Implements IProxy for SystemRemindDialog: inject fills its package-visible db field from the Ioc
 * container for the given Context, and both event hooks do nothing.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;

public class SystemRemindDialog$$Proxy implements IProxy<SystemRemindDialog> {
    @Override
    public void injectEvent(SystemRemindDialog target) {

    }

    @Override
    public void unInjectEvent(SystemRemindDialog target) {

    }

    
    @Override
    public void inject(Context context, SystemRemindDialog target) {
        target.db = Ioc.get(context, net.duohuo.core.db.DhDB.class);
    }

}
