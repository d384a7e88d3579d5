package net.duohuo.magappx.circle.circle;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;

public class CircleIndexFragment$$Proxy implements IProxy<CircleIndexFragment> {

  @Override
  public void inject(Context context, CircleIndexFragment t) {
    t.db = Ioc.get(context, DhDB.class);
    t.eventBus = Ioc.get(context, EventBus.class);
  }

  @Override
  public void injectEvent(CircleIndexFragment t) {
  }

  @Override
  public void unInjectEvent(CircleIndexFragment t) {
  }
}
