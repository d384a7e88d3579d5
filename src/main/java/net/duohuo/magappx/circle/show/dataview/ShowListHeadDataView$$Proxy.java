/*
 * Gives ShowListHeadDataView its touch feedback: inject passes the show box and topic-more views
 * to IUtil.touchAlpha, and both event hooks are left empty.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ShowListHeadDataView$$Proxy implements IProxy<net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView> {
  public void inject(Context context,net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView bean){
    IUtil.touchAlpha(bean.showBoxV);
    IUtil.touchAlpha(bean.topicMoreV);
  }
  public void injectEvent(net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView bean){
  }
  public void unInjectEvent(net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView bean){
  }
}
