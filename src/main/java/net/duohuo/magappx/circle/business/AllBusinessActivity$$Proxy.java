/*
 * Fills AllBusinessActivity.circleId from the launching intent. It reads the camelCase key
 * circleId when present and otherwise the key made by StrUtil.camel2Underline. Both event hooks do
 * nothing.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

/**
 * 文件描述：AllBusinessActivity的代理类
 */ 
public class AllBusinessActivity$$Proxy implements IProxy<AllBusinessActivity> {
    @Override
    public void inject(Context context, AllBusinessActivity object) {
        if(object.getIntent().hasExtra("circleId")){
            object.circleId = object.getIntent().getStringExtra("circleId");
        }else {
            object.circleId = object.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }
    }

    @Override
    public void injectEvent(AllBusinessActivity object) {

    }

    @Override
    public void unInjectEvent(AllBusinessActivity object) {

    }
}
