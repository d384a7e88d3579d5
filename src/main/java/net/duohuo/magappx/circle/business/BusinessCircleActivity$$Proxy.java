/*
 * Fills BusinessCircleActivity.userId from the launching intent. It reads the camelCase key userId
 * first and falls back to the key made by StrUtil.camel2Underline. Both event hooks do nothing.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

/**
 * 文件描述：BusinessCircleActivity的代理类
 */ 
public class BusinessCircleActivity$$Proxy implements IProxy<BusinessCircleActivity> {
    @Override
    public void inject(Context context, BusinessCircleActivity object) {
        if(object.getIntent().hasExtra("userId")){
            object.userId = object.getIntent().getStringExtra("userId");
        }else {
            object.userId = object.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
        }
    }

    @Override
    public void injectEvent(BusinessCircleActivity object) {

    }

    @Override
    public void unInjectEvent(BusinessCircleActivity object) {

    }
}
