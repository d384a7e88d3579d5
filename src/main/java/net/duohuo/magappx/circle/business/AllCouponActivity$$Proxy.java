/*
 * Copies userId and then circleId from the intent into AllCouponActivity. Each is read under its
 * camelCase key when the intent has it, otherwise under the StrUtil.camel2Underline form. An
 * absent extra yields null, because getStringExtra returns null. The event hooks are empty.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

/**
 * 文件描述：AllCouponActivity的代理类
 */ 
public class AllCouponActivity$$Proxy implements IProxy<AllCouponActivity> {
    @Override
    public void inject(Context context, AllCouponActivity object) {
        if(object.getIntent().hasExtra("userId")){
            object.userId = object.getIntent().getStringExtra("userId");
        }else {
            object.userId = object.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
        }
        if(object.getIntent().hasExtra("circleId")){
            object.circleId = object.getIntent().getStringExtra("circleId");
        }else {
            object.circleId = object.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }
    }

    @Override
    public void injectEvent(AllCouponActivity object) {

    }

    @Override
    public void unInjectEvent(AllCouponActivity object) {

    }
}
