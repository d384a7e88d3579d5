/*
 * Gives a MakeFriendsActivity its EventBus from Ioc for the given context; the event injection
 * hooks do nothing.
 */
package net.duohuo.magappx.makefriends;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;

public class MakeFriendsActivity$$Proxy implements IProxy<MakeFriendsActivity> {
    public void injectEvent(MakeFriendsActivity obj){

    }
    public void unInjectEvent(MakeFriendsActivity obj){

    }
    public void inject(Context context, MakeFriendsActivity obj){
            obj.bus=Ioc.get(context,EventBus.class);
        }

}
