/*
 * Applies IUtil.touchAlpha on inject to topicMoreV, which is the only ShowIndexListHeadDataView
 * field marked @ClickAlpha. The event inject and uninject hooks do nothing.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ShowIndexListHeadDataView$$Proxy implements IProxy<ShowIndexListHeadDataView> {
  @Override public void inject(Context context, ShowIndexListHeadDataView target) {
    IUtil.touchAlpha(target.topicMoreV);
  }

  @Override public void injectEvent(ShowIndexListHeadDataView target) {
  }

  @Override public void unInjectEvent(ShowIndexListHeadDataView target) {
  }
}
