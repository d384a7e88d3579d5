// Stand-in for the OpenIM SDK's conversation (one-to-one or tribe), held by the in-process IM.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public abstract class YWConversation {
	public abstract String getConversationId();

	public abstract YWConversationType getConversationType();

	public abstract YWConversationBody getConversationBody();

	public abstract YWMessageLoader getMessageLoader();

	public abstract YWMessageSender getMessageSender();

	public abstract YWMessage getLastestMessage();

	public abstract int getUnreadCount();

	public abstract boolean isTop();

	/** The unread messages of this tribe conversation that are addressed (@) to the given (long) user id. */
	public abstract List<YWMessage> getUnreadAtMsgInConversation(String longUserId);

	public abstract void sendAtMsgReadAck(YWMessage message, IWxCallback callback);
}
