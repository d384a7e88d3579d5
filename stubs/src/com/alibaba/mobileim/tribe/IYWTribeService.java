// Stand-in for the OpenIM SDK's tribe service, backed by the in-process IM.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public interface IYWTribeService {
	/** The tribe (a live object, updated as the tribe changes), or null when there is none with that id. */
	YWTribe getTribe(long tribeId);

	/** Answers onSuccess(tribe), or onError when there is none. */
	void getTribeFromServer(IWxCallback callback, long tribeId);

	/** Answers onSuccess(ArrayList&lt;YWTribeMember&gt;), or onError when there is no such tribe. */
	void getMembersFromServer(IWxCallback callback, long tribeId);
}
