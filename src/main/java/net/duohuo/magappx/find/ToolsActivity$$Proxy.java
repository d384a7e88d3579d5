/*
 * Injection proxy for ToolsActivity. inject fills the activity's configService and cacheManager
 * from the Ioc container using the given context, and both event hooks do nothing.
 */
package net.duohuo.magappx.find;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.magappx.common.service.ConfigService;

public class ToolsActivity$$Proxy implements IProxy<ToolsActivity> {
    @Override
    public void inject(Context context,ToolsActivity monster) {
        monster.configService = Ioc.get(context,ConfigService.class);
        monster.cacheManager = Ioc.get(context,CacheManager.class);
    }
    @Override
    public void injectEvent(ToolsActivity monster) {
    }
    @Override
    public void unInjectEvent(ToolsActivity monster) {
    }
}
