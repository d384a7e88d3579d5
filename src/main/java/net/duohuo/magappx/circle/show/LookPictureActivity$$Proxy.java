/*
 * Sets the activity's EventBus field from the Ioc container for the given context; both event
 * hooks are empty, so nothing is registered or unregistered.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;

public class LookPictureActivity$$Proxy implements IProxy<LookPictureActivity> {

    @Override
    public void inject(Context context, LookPictureActivity target) {
        target.bus = Ioc.get(context, EventBus.class);
    }

    @Override
    public void injectEvent(LookPictureActivity target) {}

    @Override
    public void unInjectEvent(LookPictureActivity target) {}
}
