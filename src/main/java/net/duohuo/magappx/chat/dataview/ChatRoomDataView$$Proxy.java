/*
 * Applies the touch-alpha effect to ChatRoomDataView's itemlayout on inject; both event hooks are
 * empty, so nothing is registered or released.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ChatRoomDataView$$Proxy implements IProxy<ChatRoomDataView> {
	public void inject(Context context,final ChatRoomDataView target) {
		IUtil.touchAlpha(target.itemlayout);
	}

	public void injectEvent(ChatRoomDataView target) {
	}

	public void unInjectEvent(ChatRoomDataView target) {
	}
}
