/*
 * Applies the touch-alpha effect to a ShowMemberDataView's item view at injection; the event hooks
 * do nothing.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ShowMemberDataView$$Proxy implements IProxy<ShowMemberDataView> {
  @Override
  public void inject(Context context,ShowMemberDataView bean) {
// Needs itemV to be bound already.
IUtil.touchAlpha(bean.itemV);
  }

  @Override
  public void injectEvent(ShowMemberDataView bean) {

  }

  @Override
  public void unInjectEvent(ShowMemberDataView bean) {

  }
}
