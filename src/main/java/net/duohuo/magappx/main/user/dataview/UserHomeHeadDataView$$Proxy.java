/*
 * Applies IUtil.touchAlpha to the four views marked @ClickAlpha in UserHomeHeadDataView, so the
 * binding must have filled those fields before inject runs; both event hooks do nothing.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class UserHomeHeadDataView$$Proxy implements IProxy<UserHomeHeadDataView> {

  @Override
  public void inject(Context context, UserHomeHeadDataView proxyInstance) {    IUtil.touchAlpha(proxyInstance.picBgV);
    IUtil.touchAlpha(proxyInstance.topicNumberV);
    IUtil.touchAlpha(proxyInstance.headV);
    IUtil.touchAlpha(proxyInstance.circleNumberV);
  }

  @Override
  public void injectEvent(final UserHomeHeadDataView proxyInstance) {
  }

  @Override
  public void unInjectEvent(UserHomeHeadDataView proxyInstance) {
  }
}
