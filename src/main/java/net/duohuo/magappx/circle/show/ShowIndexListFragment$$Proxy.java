/*
 * Connects a ShowIndexListFragment to the shared EventBus. injectEvent registers a listener that
 * passes each "circle_join_change" event to the fragment's onJoinChange and returns its result.
 * unInjectEvent removes that listener, so the two calls must be paired. inject does nothing here.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;

public class ShowIndexListFragment$$Proxy implements IProxy<ShowIndexListFragment> {
  @Override
  public void inject(Context context, ShowIndexListFragment target) {
  }

  @Override
  public void injectEvent(final ShowIndexListFragment target) {

    OnEventListener<Event> listener = new OnEventListener<Event>() {
      @Override
      public boolean doInUI(Event event) {
        return target.onJoinChange(event);
      }
    };
    Ioc.get(EventBus.class)
        .registerListener("circle_join_change", "ShowIndexListFragment" + ".onJoinChange", listener);
  }

  @Override
  public void unInjectEvent(final ShowIndexListFragment target) {

    // Uses the same event name and listener key built in injectEvent. A different key would leave
    // the listener registered.
    Ioc.get(EventBus.class).unregisterListener("circle_join_change", "ShowIndexListFragment" + ".onJoinChange");
  }
}
