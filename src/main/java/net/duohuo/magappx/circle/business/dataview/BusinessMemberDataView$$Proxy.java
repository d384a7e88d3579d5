/*
 * Applies IUtil.touchAlpha to a BusinessMemberDataView's itemV when inject runs, while the event
 * inject and uninject hooks do nothing.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class BusinessMemberDataView$$Proxy implements IProxy<BusinessMemberDataView>  {
    public BusinessMemberDataView$$Proxy() { }
    @Override
    public void inject(Context context, BusinessMemberDataView target) {
        IUtil.touchAlpha(target.itemV);
    }
    @Override
    public void unInjectEvent(BusinessMemberDataView target) { }
    @Override
    public void injectEvent(BusinessMemberDataView target) { }
}
