/*
 * Fills the circleId field of ShowListActivity from the launching intent, and hooks its
 * onJoinChange handler to the shared EventBus for "circle_join_change". injectEvent and
 * unInjectEvent must be called as a pair so that the listener is removed again.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class ShowListActivity$$Proxy implements IProxy<ShowListActivity> {

    @Override
    public void inject(Context context, ShowListActivity target) {
        // The key "circleId" wins; otherwise the key made by StrUtil.camel2Underline is read, and
        // with neither present the field gets whatever getStringExtra returns for a missing key.
        if (target.getIntent().hasExtra("circleId")) {
            target.circleId = target.getIntent().getStringExtra("circleId");
        } else {
            target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }
    }

    @Override
    public void injectEvent(final ShowListActivity target) {
        OnEventListener event = new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                return target.onJoinChange(event);
            }
        };
        // The second argument is the tag that unInjectEvent passes to remove this same listener.
        Ioc.get(EventBus.class).registerListener("circle_join_change", "ShowListActivity.onJoinChange", event);
    }

    @Override
    public void unInjectEvent(final ShowListActivity target) {
        Ioc.get(EventBus.class).unregisterListener("circle_join_change", "ShowListActivity.onJoinChange");
    }
}
