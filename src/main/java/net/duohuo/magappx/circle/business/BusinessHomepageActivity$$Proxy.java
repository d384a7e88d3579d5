/*
 * Fills a BusinessHomepageActivity's injected fields. The UserPreference comes from Ioc and userId
 * comes from the launching intent; the event hooks do nothing.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class BusinessHomepageActivity$$Proxy implements IProxy<BusinessHomepageActivity>{
    @Override
    public void inject(Context context, BusinessHomepageActivity target) {
        target.preference = Ioc.get(context, UserPreference.class);
        if(target.getIntent().hasExtra("userId")){
            target.userId= target.getIntent().getStringExtra("userId");
        }else{
            // Falls back to the underscore form of the key given by StrUtil.camel2Underline. If
            // neither extra exists, getStringExtra yields null.
            target.userId= target.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
        }
    }

    @Override
    public void injectEvent(BusinessHomepageActivity target) {

    }

    @Override
    public void unInjectEvent(BusinessHomepageActivity target) {

    }
}
