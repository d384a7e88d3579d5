// Stand-in for the OpenIM SDK's YWIMCore: one account's services, backed by the in-process IM.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.utils.IYWCacheService;

public abstract class YWIMCore {
	public abstract String getLoginUserId();

	public abstract IYWLoginService getLoginService();

	public abstract IYWConversationService getConversationService();

	public abstract IYWContactService getContactService();

	public abstract IYWTribeService getTribeService();

	public abstract IYWCacheService getCacheService();
}
