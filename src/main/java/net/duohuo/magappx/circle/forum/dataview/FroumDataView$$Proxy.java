/*
 * Fills FroumDataView's preference field with the UserPreference that Ioc returns for the given
 * context. It registers and removes no events, so both event methods are empty.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class FroumDataView$$Proxy implements IProxy<FroumDataView> {
  @Override
  public void inject(Context context, FroumDataView dataView) {
    dataView.preference = Ioc.get(context,UserPreference.class);
  }

  @Override
  public void injectEvent(FroumDataView dataView) {

  }

  @Override
  public void unInjectEvent(FroumDataView dataView) {

  }
}
