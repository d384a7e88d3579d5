// Stand-in for the OpenIM SDK's listener of incoming tribe (group) messages.
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.util.List;

public interface IYWTribePushListener {
	void onPushMessage(YWTribe tribe, List<YWMessage> messages);
}
