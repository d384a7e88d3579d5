/*
 * Gives a UserInfoActivity its preference, database, site config and event bus from the Ioc
 * container. It then applies IUtil.touchAlpha to the ten layout views marked @ClickAlpha. Those
 * view fields are read at the moment inject runs, so the effect applies to whatever the activity's
 * bindings hold then. The event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.main.login.model.UserPreference;

public class UserInfoActivity$$Proxy implements IProxy<UserInfoActivity> {

    @Override
    public void inject(Context context, UserInfoActivity object) {
        object.preference = Ioc.get(context, UserPreference.class);
        object.db = Ioc.get(context, DhDB.class);
        object.siteConfig = Ioc.get(context, SiteConfig.class);
        object.bus = Ioc.get(context, EventBus.class);
        IUtil.touchAlpha(object.shopLayoutV);
        IUtil.touchAlpha(object.scoreLayoutV);
        IUtil.touchAlpha(object.taskLayoutV);
        IUtil.touchAlpha(object.signLayoutV);
        IUtil.touchAlpha(object.topicLayoutV);
        IUtil.touchAlpha(object.inviteLayoutV);
        IUtil.touchAlpha(object.levelLayoutV);
        IUtil.touchAlpha(object.settingLayoutV);
        IUtil.touchAlpha(object.coinLayoutV);
        IUtil.touchAlpha(object.userLayoutV);
    }

    @Override
    public void injectEvent(UserInfoActivity object) {}

    @Override
    public void unInjectEvent(UserInfoActivity object) {}
}
