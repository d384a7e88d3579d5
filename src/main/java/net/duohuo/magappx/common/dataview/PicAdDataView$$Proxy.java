/*
 * Applies IUtil.touchAlpha to the ad's clickable layout on injection, matching its ClickAlpha
 * field; both event hooks do nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class PicAdDataView$$Proxy implements IProxy<PicAdDataView> {

   @Override
   public void inject(Context context, PicAdDataView target){
         IUtil.touchAlpha(target.picAdLayoutV);
   }


   @Override
   public void unInjectEvent(PicAdDataView target){
   }

   @Override
   public void injectEvent(PicAdDataView target){
   }


}
