/*
 * Fills GroupChatHomePageActivity's injected fields: the EventBus from Ioc, and des, id, name and
 * picUrl from the launching intent. For each string field, the extra is read under its own name
 * when present, and otherwise under the name StrUtil.camel2Underline gives. A caller may therefore
 * use either spelling, for example for picUrl. The two event hooks do nothing, because the
 * activity registers its bus listener itself in onResume.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class GroupChatHomePageActivity$$Proxy implements IProxy<GroupChatHomePageActivity> {

    @Override
    public void inject(Context context, GroupChatHomePageActivity target) {
        target.bus = Ioc.get(context, EventBus.class);
        // If neither key is present, getStringExtra returns null and des stays null.
        if (target.getIntent().hasExtra("des")) {
            target.des = target.getIntent().getStringExtra("des");
        } else {
            target.des = target.getIntent().getStringExtra(StrUtil.camel2Underline("des"));
        }
        if (target.getIntent().hasExtra("id")) {
            target.id = target.getIntent().getStringExtra("id");
        } else {
            target.id = target.getIntent().getStringExtra(StrUtil.camel2Underline("id"));
        }
        if (target.getIntent().hasExtra("name")) {
            target.name = target.getIntent().getStringExtra("name");
        } else {
            target.name = target.getIntent().getStringExtra(StrUtil.camel2Underline("name"));
        }
        if (target.getIntent().hasExtra("picUrl")) {
            target.picUrl = target.getIntent().getStringExtra("picUrl");
        } else {
            target.picUrl = target.getIntent().getStringExtra(StrUtil.camel2Underline("picUrl"));
        }
    }

    @Override
    public void injectEvent(GroupChatHomePageActivity target) {
    }

    @Override
    public void unInjectEvent(GroupChatHomePageActivity target) {
    }
}
