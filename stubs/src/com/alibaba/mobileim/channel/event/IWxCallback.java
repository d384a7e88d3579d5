// Stand-in for the OpenIM SDK's callback of asynchronous calls (answered on the main thread by the in-process IM).
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
	void onSuccess(Object... result);

	void onError(int code, String info);

	void onProgress(int progress);
}
