// Stand-in for the OpenIM SDK's message loader of a conversation. loadMessage returns the conversation's live
// list (its latest messages; later messages are appended to it and the listeners hear onItemComing).
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public interface YWMessageLoader {
	List<YWMessage> loadMessage(int count, IWxCallback callback);

	/** Puts up to 20 older messages at the top of the live list; answers onSuccess(those, or null when none are left). */
	void loadMoreMessage(IWxCallback callback);

	void addMessageListener(IYWMessageListener listener);

	void removeMessageListener(IYWMessageListener listener);

	void deleteAllMessage();
}
