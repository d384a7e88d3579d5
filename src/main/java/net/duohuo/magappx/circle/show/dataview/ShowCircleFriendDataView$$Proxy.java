/*
 * Hooks ShowCircleFriendDataView into the core IProxy interface. On inject it runs
 * IUtil.touchAlpha on the item's root layout, the field marked @ClickAlpha.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ShowCircleFriendDataView$$Proxy implements IProxy<net.duohuo.magappx.circle.show.dataview.ShowCircleFriendDataView> {

    @Override
    public void inject(Context context, net.duohuo.magappx.circle.show.dataview.ShowCircleFriendDataView target) {
        // itemView must already be bound when inject runs.
        IUtil.touchAlpha(target.itemView);
    }

    /**
     * No events are registered, so there is nothing to unregister.
     */
    @Override
    public void injectEvent(net.duohuo.magappx.circle.show.dataview.ShowCircleFriendDataView target) {
        
    }

    @Override
    public void unInjectEvent(net.duohuo.magappx.circle.show.dataview.ShowCircleFriendDataView target) {
        
    }
}
