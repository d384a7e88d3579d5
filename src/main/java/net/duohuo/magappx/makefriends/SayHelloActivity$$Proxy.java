/*
 * Fills SayHelloActivity's userId from its launch Intent, reading the "userId" extra or, when that
 * key is absent, the key StrUtil.camel2Underline produces from it; event hooks do nothing.
 */
package net.duohuo.magappx.makefriends;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class SayHelloActivity$$Proxy implements IProxy<SayHelloActivity> {

    @Override
    public void inject(Context context, SayHelloActivity bean) {
        if(bean.getIntent().hasExtra("userId"))
            bean.userId = bean.getIntent().getStringExtra("userId");
        else
            bean.userId = bean.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));

    }

    @Override
    public void injectEvent(SayHelloActivity obj) {

    }

    @Override
    public void unInjectEvent(SayHelloActivity obj) {

    }

}
