/*
 * Registers and removes the event-bus listener that forwards "circle_join_change" events to a
 * ShowListFragment, under the fixed key "ShowListFragment.onJoinChange"; view injection does
 * nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;

public class ShowListFragment$$Proxy implements IProxy<ShowListFragment> {


    @Override
    public void inject(final Context context, final ShowListFragment target) {

    }

    @Override
    public void injectEvent(final ShowListFragment target) {
        // The listener's result is whatever onJoinChange returns, so that method decides what the
        // bus sees.
        OnEventListener event = new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                return target.onJoinChange(event);
            }
        };
        // The key passed here must match the one in unInjectEvent, or the listener cannot be
        // removed.
        Ioc.get(EventBus.class).registerListener("circle_join_change", "ShowListFragment.onJoinChange", event);
    }

    @Override
    public void unInjectEvent(final ShowListFragment target) {
        Ioc.get(EventBus.class).unregisterListener("circle_join_change", "ShowListFragment.onJoinChange");
    }

}
