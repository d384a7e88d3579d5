/*
 * Injects the preference field of a ForumItemDataView with the UserPreference that Ioc returns for
 * the given context; the event hooks are empty, so injection is its only effect.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ForumItemDataView$$Proxy implements IProxy<ForumItemDataView> {

	public ForumItemDataView$$Proxy() {
	}

	public void inject(Context context, ForumItemDataView self) {
		 self.preference = Ioc.get(context, UserPreference.class);
	}

	public void injectEvent(ForumItemDataView self) {
	}

	public void unInjectEvent(ForumItemDataView self) {
	}
}
