/*
 * Injects ChatView's dependencies. inject takes the event bus from the Ioc container and reads the
 * "type" intent extra, falling back to the key produced by StrUtil.camel2Underline when the exact
 * key is absent. The event hooks do nothing.
 */
package net.duohuo.magappx.openimui.chat;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class ChatView$$Proxy implements IProxy<ChatView> {
    @Override
    public void inject(Context context, ChatView target) {
        target.bus = Ioc.get(context, EventBus.class);
        if (target.getIntent().hasExtra("type")) {
            target.type = target.getIntent().getStringExtra("type");
        } else {
            target.type = target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
        }
    }

    @Override
    public void injectEvent(ChatView target) {
    }

    @Override
    public void unInjectEvent(ChatView target) {
    }
}
