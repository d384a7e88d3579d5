/*
 * Runs when a FindItemDataView is injected and applies IUtil.touchAlpha to its find_layout view;
 * the event inject and uninject hooks do nothing.
 */
package net.duohuo.magappx.find.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class FindItemDataView$$Proxy implements IProxy<FindItemDataView> {
     @Override
     public void inject(Context context, FindItemDataView o) {
          IUtil.touchAlpha(o.findLayoutV);
     }

     @Override
     public void injectEvent(final FindItemDataView o) {
     }

     @Override
     public void unInjectEvent(FindItemDataView o) {
     }
}
