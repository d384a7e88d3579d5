/*
 * Injection hook for SortDataView: inject applies IUtil.touchAlpha to titleV, the field marked
 * @ClickAlpha, and both event hooks do nothing.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class SortDataView$$Proxy implements IProxy<SortDataView>{

  @Override
  public void inject(Context context,SortDataView target) {
    IUtil.touchAlpha(target.titleV);
  }

  @Override
  public void unInjectEvent(SortDataView target) {
  }

  @Override
  public void injectEvent(SortDataView target) {
  }
}
