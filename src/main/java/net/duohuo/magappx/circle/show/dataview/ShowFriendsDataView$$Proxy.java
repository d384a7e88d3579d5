/*
 * Puts the UserPreference instance from Ioc into a ShowFriendsDataView's preference field. The
 * event hooks are empty, so no listeners are added or removed here.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowFriendsDataView$$Proxy implements IProxy<ShowFriendsDataView> {
    @Override
    public void inject(Context context, ShowFriendsDataView target) {
        target.preference = Ioc.get(context, UserPreference.class);
    }

    @Override
    public void injectEvent(ShowFriendsDataView target) {

    }

    @Override
    public void unInjectEvent(ShowFriendsDataView target) {

    }
}
