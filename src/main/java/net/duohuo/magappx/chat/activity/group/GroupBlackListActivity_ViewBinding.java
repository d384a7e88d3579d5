/*
 * Binds GroupBlackListActivity's list field to the view with id group_black_list_lv, and unbind
 * clears that field along with the held target.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class GroupBlackListActivity_ViewBinding<T extends GroupBlackListActivity> implements Unbinder {

	protected T target;

	@UiThread
	public GroupBlackListActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.groupBlackListLv = Utils.findRequiredViewAsType(source,
				R.id.group_black_list_lv, "field 'groupBlackListLv'",
				MagListView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// After one unbind, target is null, so a second call throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.groupBlackListLv = null;

		this.target = null;
	}
}
