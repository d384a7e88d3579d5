/*
 * Copies the title and userId extras from the launching Intent into FriendDynamicActivity. Each
 * key is tried as written, then in the form given by StrUtil.camel2Underline. If neither key
 * exists, getStringExtra yields null.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class FriendDynamicActivity$$Proxy implements IProxy<FriendDynamicActivity> {
	
	public void injectEvent(FriendDynamicActivity t) {
	}

	public void inject(Context c, FriendDynamicActivity t) {
		if (t.getIntent().hasExtra("title")) {
			t.title = t.getIntent().getStringExtra("title");
		}else{
			t.title = t.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
		}
		if (t.getIntent().hasExtra("userId")) {
			t.userId = t.getIntent().getStringExtra("userId");
		}else{
			t.userId = t.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
		}
	}

	public void unInjectEvent(FriendDynamicActivity t) {
	}

}
