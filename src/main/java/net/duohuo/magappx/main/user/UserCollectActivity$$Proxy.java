/*
 * Injects the collect screen's dependencies: the EventBus comes from the Ioc container, and userId
 * is read from the launching intent.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class UserCollectActivity$$Proxy implements IProxy<UserCollectActivity> {

    @Override
    public void inject(Context context, UserCollectActivity target) {
        target.bus = Ioc.get(context, EventBus.class);
        // The extra is looked up under the camel-case key first; when absent, the key converted by
        // StrUtil.camel2Underline is tried, and if neither exists the field ends up null.
        if (target.getIntent().hasExtra("userId")) {
            target.userId = target.getIntent().getStringExtra("userId");
        }else {
            target.userId = target.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
        }
    }

    @Override
    public void injectEvent(UserCollectActivity target) {
    }

    @Override
    public void unInjectEvent(UserCollectActivity target) {
    }
}
