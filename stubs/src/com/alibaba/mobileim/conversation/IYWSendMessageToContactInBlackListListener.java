// Stand-in for the OpenIM SDK's question whether a message may go to a contact on the sender's black list
// (true: send it; without a listener or on false the send fails with code 101).
package com.alibaba.mobileim.conversation;

public interface IYWSendMessageToContactInBlackListListener {
	boolean sendMessageToContactInBlackList(YWConversation conversation, YWMessage message);
}
