/*
 * Applies IUtil.touchAlpha to ThreadTopDataView's itemV, the field marked @ClickAlpha, so itemV
 * must already be bound; the event hooks are empty.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ThreadTopDataView$$Proxy implements IProxy<ThreadTopDataView> {

  @Override
  public void inject(Context context, ThreadTopDataView target) {
    IUtil.touchAlpha(target.itemV);
  }

  @Override
  public void injectEvent(ThreadTopDataView target) {
  }

  @Override
  public void unInjectEvent(ThreadTopDataView target) {
  }
}
