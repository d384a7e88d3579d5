/*
 * Fills a UserHomeActivity's dependencies: the event bus comes from the Ioc container, and three
 * string fields come from the launching intent. For each field the camel-case extra name is tried
 * first. If that extra is absent, the name converted by StrUtil.camel2Underline is read instead,
 * so callers may use either spelling. Both event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class UserHomeActivity$$Proxy implements IProxy<UserHomeActivity> {

    @Override
    public void inject(Context context, UserHomeActivity object) {
        object.bus = Ioc.get(context, EventBus.class);
        // If neither key is present, getStringExtra returns null, and the field ends up null.
        if(object.getIntent().hasExtra("username")){
           object.username = object.getIntent().getStringExtra("username");
        }else{
           object.username = object.getIntent().getStringExtra(StrUtil.camel2Underline("username"));
        }
        if(object.getIntent().hasExtra("openBusinessHome")){
           object.openBusinessHome = object.getIntent().getStringExtra("openBusinessHome");
        }else{
           object.openBusinessHome = object.getIntent().getStringExtra(StrUtil.camel2Underline("openBusinessHome"));
        }
        if(object.getIntent().hasExtra("userId")){
           object.userId = object.getIntent().getStringExtra("userId");
        }else{
           object.userId = object.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
        }
    }

    @Override
    public void injectEvent(UserHomeActivity object) {}

    @Override
    public void unInjectEvent(UserHomeActivity object) {}
}
