/*
 * Fills the settings screen's preference, database and event bus fields from the Ioc container for
 * the given context, then applies IUtil.touchAlpha to three clickable views; both event hooks are
 * empty.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class SettingActivity$$Proxy implements IProxy<SettingActivity> {

  @Override
  public void inject(final Context context, final SettingActivity target) {
    target.preference = Ioc.get(context,UserPreference.class);
    target.db = Ioc.get(context,DhDB.class);
    target.bus = Ioc.get(context,EventBus.class);
    // These calls read the view fields, so the views must already be bound when inject runs.
    IUtil.touchAlpha(target.logoutV);
    IUtil.touchAlpha(target.clearCacheV);
    IUtil.touchAlpha(target.headV);
  }
  
  @Override
  public void unInjectEvent(final SettingActivity target) {
  }

  @Override
  public void injectEvent(final SettingActivity target) {
  }

}
