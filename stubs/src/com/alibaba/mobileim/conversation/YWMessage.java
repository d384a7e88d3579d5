// Stand-in for the OpenIM SDK's message (the in-process IM's messages are com.alibaba.mobileim.lib.model.message.Message).
package com.alibaba.mobileim.conversation;

public interface YWMessage {
	long getMsgId();

	/** 0 text, 1 image, 2 audio, 3 short video, 66 custom, 17 tribe custom. */
	int getSubType();

	YWMessageBody getMessageBody();

	String getContent();

	String getAuthorUserId();

	String getAuthorAppkey();

	String getAuthorUserName();

	String getConversationId();

	long getTimeInMillisecond();

	/** Greater than 0 when the message is addressed (@) to the receiving account (2: to everyone). */
	int getAtFlag();

	YWMessageType.SendState getHasSend();
}
