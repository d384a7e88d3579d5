/*
 * Fills BrowseRecordsDataView's @Inject DhDB field from the Ioc container for the given context.
 * The event inject and uninject hooks do nothing.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;

public class BrowseRecordsDataView$$Proxy implements IProxy<BrowseRecordsDataView> {

    @Override
    public void injectEvent(BrowseRecordsDataView target) {

    }

    @Override
    public void unInjectEvent(BrowseRecordsDataView target) {

    }

    @Override
    public void inject(Context context, BrowseRecordsDataView target) {
        target.db = (DhDB) Ioc.get(context, DhDB.class);
    }
}
