/*
 * Gives the fans and group rows of a FriendOptionDataView touch-alpha press feedback on inject;
 * its two event hooks have empty bodies.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class FriendOptionDataView$$Proxy implements IProxy<FriendOptionDataView> {

	@Override
	public void inject(Context context, FriendOptionDataView target) {
		IUtil.touchAlpha(target.friendGroup);
		IUtil.touchAlpha(target.friendFans);
	}

	@Override
	public void injectEvent(FriendOptionDataView target) {

	}

	@Override
	public void unInjectEvent(FriendOptionDataView target) {

	}

}
