// Stand-in for the OpenIM SDK's contact service: profiles and the black list, held by the in-process IM.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public interface IYWContactService {
	/** Turns the black list on (for every account in this process); black-list calls fail until then. */
	static void enableBlackList() {
		com.alibaba.mobileim.standin.ImServer.blackListEnabled = true;
	}

	/** The profile known for userId, or null when the IM has never heard of that account. */
	IYWContact getContactProfileInfo(String userId, String appKey);

	/** Answers onSuccess(ArrayList&lt;IYWContact&gt;) with the accounts among userIds whose profile has a name and an avatar. */
	void fetchUserProfiles(List<String> userIds, IWxCallback callback);

	void addBlackContact(String userId, String appKey, IWxCallback callback);

	void removeBlackContact(String userId, String appKey, IWxCallback callback);
}
