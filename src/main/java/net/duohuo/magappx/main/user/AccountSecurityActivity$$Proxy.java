/*
 * Fills AccountSecurityActivity's non-view dependencies. It takes the shared EventBus from Ioc and
 * then applies touch-alpha handling to the password row marked @ClickAlpha. The event hooks are
 * left empty.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;

public class AccountSecurityActivity$$Proxy  implements IProxy<AccountSecurityActivity> {

	@Override
	public void inject(Context context, AccountSecurityActivity target) {
		target.bus = Ioc.get(context, EventBus.class);
		IUtil.touchAlpha(target.changePwdLayoutV);
	}

	@Override
	public void injectEvent(AccountSecurityActivity target) {

	}

	@Override
	public void unInjectEvent(AccountSecurityActivity target) {

	}
}
