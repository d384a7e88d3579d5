// Stand-in for the OpenIM SDK's cache service: the size of the media (pictures, voice, video) an account's
// chats hold locally, and clearing it (the messages stay).
package com.alibaba.mobileim.utils;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWCacheService {
	/** Answers onSuccess(Double bytes). */
	void getCacheSize(IWxCallback callback);

	void clearCache(IWxCallback callback);
}
