// Stand-in for the OpenIM SDK's message sender of a conversation.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface YWMessageSender {
	void sendMessage(YWMessage message, long timeoutSeconds, IWxCallback callback);
}
