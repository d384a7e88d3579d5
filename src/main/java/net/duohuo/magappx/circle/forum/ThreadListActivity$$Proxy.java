/*
 * Prepares a ThreadListActivity before use by filling its fields and hooking up its event handler.
 * inject takes DhDB and EventBus from Ioc. It then reads the circleId and fid string extras,
 * trying the exact key first and falling back to the key passed through StrUtil.camel2Underline.
 * injectEvent subscribes the activity's onJoinChange to "circle_join_change", and unInjectEvent
 * removes that subscription.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class ThreadListActivity$$Proxy implements IProxy<ThreadListActivity> {

  @Override
    public void inject(Context context, final ThreadListActivity target) {
    target.db = Ioc.get(context,DhDB.class);
    target.bus = Ioc.get(context,EventBus.class);
    // If neither key is present, circleId stays null; onCreate only sends circle_id when it is
    // non-empty.
    if (target.getIntent().hasExtra("circleId")) {
      target.circleId = target.getIntent().getStringExtra("circleId");
    }else {
      target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
    }
    if (target.getIntent().hasExtra("fid")) {
      target.fid = target.getIntent().getStringExtra("fid");
    }else {
      target.fid = target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
    }
  }

  @Override
    public void injectEvent(final ThreadListActivity target) {
    OnEventListener event = new OnEventListener() {
      @Override
      public boolean doInUI(Event event) {
        return target.onJoinChange(event);     }
      };
    // The tag "ThreadListActivity.onJoinChange" must match the one in unInjectEvent, or the
    // listener cannot be removed.
    Ioc.get(EventBus.class).registerListener("circle_join_change", "ThreadListActivity.onJoinChange" ,event);

  }
  @Override
  public void unInjectEvent(final ThreadListActivity target) {
    Ioc.get(EventBus.class).unregisterListener("circle_join_change", "ThreadListActivity.onJoinChange");
  }
}
