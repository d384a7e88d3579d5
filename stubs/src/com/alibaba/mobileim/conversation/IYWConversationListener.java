// Stand-in for the OpenIM SDK's listener of the conversation list.
package com.alibaba.mobileim.conversation;

public interface IYWConversationListener {
	void onItemUpdated();
}
