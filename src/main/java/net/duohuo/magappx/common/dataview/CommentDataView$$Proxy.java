/*
 * Passes the comment row's item view to IUtil.touchAlpha when the CommentDataView is injected,
 * which matches the @ClickAlpha mark on that field; the event inject and uninject hooks do
 * nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class CommentDataView$$Proxy implements IProxy<CommentDataView> {

  @Override
  public void inject(Context context, CommentDataView dataView) {
    IUtil.touchAlpha(dataView.itemV);
  }

  @Override
  public void unInjectEvent(CommentDataView dataView) {
  }

  @Override
  public void injectEvent(CommentDataView dataView) {
    
  }
}
