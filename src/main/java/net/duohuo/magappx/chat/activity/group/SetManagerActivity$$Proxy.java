/*
 * Prepares SetManagerActivity by taking its EventBus from Ioc for the given context and copying
 * the longGroupId and groupId string extras into its fields. Each extra is read under its literal
 * key when the intent has it, else under the StrUtil.camel2Underline form of that key. The bus
 * must be set before onResume, which registers a listener on it.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class SetManagerActivity$$Proxy implements IProxy<SetManagerActivity> {


    public void inject(Context context, SetManagerActivity target) {
        target.bus =  Ioc.get(context,EventBus.class);
        if (target.getIntent().hasExtra("longGroupId")) {
            target.longGroupId = target.getIntent().getStringExtra("longGroupId");
        } else {
            target.longGroupId = target.getIntent().getStringExtra(StrUtil.camel2Underline("longGroupId"));;
        }
        if (target.getIntent().hasExtra("groupId")) {
            target.groupId = target.getIntent().getStringExtra("groupId");
        } else {
            target.groupId = target.getIntent().getStringExtra(StrUtil.camel2Underline("groupId"));;
        }

    }

    public void injectEvent(SetManagerActivity target) {

    }

    public void unInjectEvent(SetManagerActivity target) {
    }
}
