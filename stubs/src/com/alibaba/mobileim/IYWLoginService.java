// Stand-in for the OpenIM SDK's login service. Login checks the password the IM holds for the account
// (ImServer.register); an account without one takes the first password it logs in with. A wrong password
// answers onError(2, ...).
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
	void login(YWLoginParam param, IWxCallback callback);

	void logout(IWxCallback callback);
}
