// Stand-in for the OpenIM SDK's conversation service of one account, backed by the in-process IM.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;

import java.util.List;

public interface IYWConversationService {
	YWConversationCreater getConversationCreater();

	/** The account's conversations, top ones first, then the latest first. */
	List<YWConversation> getConversationList();

	YWConversation getConversationByUserId(String userId);

	YWConversation getTribeConversation(long tribeId);

	void markReaded(YWConversation conversation);

	int getAllUnreadCount();

	void setTopConversation(YWConversation conversation);

	void removeTopConversation(YWConversation conversation);

	void addP2PPushListener(IYWP2PPushListener listener);

	void removeP2PPushListener(IYWP2PPushListener listener);

	void addTribePushListener(IYWTribePushListener listener);

	void removeTribePushListener(IYWTribePushListener listener);

	void addConversationListener(IYWConversationListener listener);

	void removeConversationListener(IYWConversationListener listener);

	void setSendMessageToContactInBlackListListener(IYWSendMessageToContactInBlackListListener listener);
}
