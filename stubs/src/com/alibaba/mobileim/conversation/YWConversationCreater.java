// Stand-in for the OpenIM SDK's conversation creator.
package com.alibaba.mobileim.conversation;

public interface YWConversationCreater {
	YWConversation createConversationIfNotExist(String userId);

	YWConversation createTribeConversation(long tribeId);
}
