/*
 * Copies the intent's group_id extra into GroupDetailActivity.group_id, trying the key as given
 * and then its camel2Underline form. The event hooks are empty.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupDetailActivity$$Proxy implements IProxy<GroupDetailActivity> {

    @Override
    public void inject(Context context, GroupDetailActivity target) {
        if (target.getIntent().hasExtra("group_id")) {
            target.group_id = target.getIntent().getStringExtra("group_id");
        } else {
            target.group_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("group_id"));
        }
    }

    @Override
    public void injectEvent(GroupDetailActivity target) {
    }

    @Override
    public void unInjectEvent(GroupDetailActivity target) {
    }
}
