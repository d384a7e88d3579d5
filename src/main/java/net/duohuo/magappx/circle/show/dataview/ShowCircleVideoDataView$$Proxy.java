/*
 * Gives each ShowCircleVideoDataView its UserPreference from Ioc through inject. The two event
 * hooks are empty, so inject is the only call here that changes the holder.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowCircleVideoDataView$$Proxy implements IProxy<ShowCircleVideoDataView>{
  @Override
  public void inject(Context context, ShowCircleVideoDataView holder) {
    holder.preference = Ioc.get(context, UserPreference.class);
  }
  @Override
  public void injectEvent(final ShowCircleVideoDataView holder) {
  }
  @Override
  public void unInjectEvent(ShowCircleVideoDataView holder) {
  }
}
