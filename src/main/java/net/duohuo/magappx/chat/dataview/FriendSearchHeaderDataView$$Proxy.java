/*
 * Gives the search bar of a FriendSearchHeaderDataView touch-alpha press feedback on inject; its
 * event hooks have empty bodies.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class FriendSearchHeaderDataView$$Proxy implements IProxy<FriendSearchHeaderDataView> {

	@Override
	public void inject(Context context, FriendSearchHeaderDataView target) {
		IUtil.touchAlpha(target.friendSearch);
	}

	@Override
	public void injectEvent(FriendSearchHeaderDataView target) {

	}

	@Override
	public void unInjectEvent(FriendSearchHeaderDataView target) {

	}

}
