/*
 * Applies IUtil.touchAlpha to NearByDataView's nearByUserLayout on inject and leaves both event
 * hooks empty; it reads whatever NearByDataView_ViewBinding has stored in that field.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class NearByDataView$$Proxy implements IProxy<NearByDataView> {
  
  @Override
  public void inject(Context context, final NearByDataView target) {
    IUtil.touchAlpha(target.nearByUserLayout);
  }
  
  @Override
  public void injectEvent(NearByDataView target) {
    
  }
  
  @Override
  public void unInjectEvent(NearByDataView target) {
    
  }
}
