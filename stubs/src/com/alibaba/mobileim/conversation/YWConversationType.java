// Stand-in for the OpenIM SDK's conversation kinds.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
	P2P, Tribe
}
