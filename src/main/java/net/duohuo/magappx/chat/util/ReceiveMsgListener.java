/*
 * Fires "refresh_msg_count" on the shared EventBus for every one-to-one push batch, ignoring the
 * sender and the message list.
 */
package net.duohuo.magappx.chat.util;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;

/**
 * 接收消息监听：收到单聊消息时通知会话列表刷新未读数
 */
public class ReceiveMsgListener implements IYWP2PPushListener {

    @Override
    public void onPushMessage(IYWContact contact, List<YWMessage> messages) {
        Ioc.get(EventBus.class).fireEvent("refresh_msg_count");
    }
}
