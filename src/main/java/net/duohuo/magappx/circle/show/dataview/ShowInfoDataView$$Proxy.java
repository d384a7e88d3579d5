/*
 * Applies IUtil.touchAlpha on inject to memberV, which is the only ShowInfoDataView field marked
 * @ClickAlpha. The event inject and uninject hooks do nothing.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ShowInfoDataView$$Proxy implements IProxy<ShowInfoDataView> {
  @Override public void inject(Context context, ShowInfoDataView target) {
    IUtil.touchAlpha(target.memberV);
  }

  @Override public void injectEvent(ShowInfoDataView target) {
  }

  @Override public void unInjectEvent(ShowInfoDataView target) {
  }
}
