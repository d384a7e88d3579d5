/*
 * Binds GroupChatHomePageActivity's picture, name and description views and routes taps on
 * apply_add_group to its onClick. The tapped view is held in view2131493904 so that unbind can
 * remove its listener. unbind then clears the activity's fields and its own target, so a second
 * call throws.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class GroupChatHomePageActivity_ViewBinding<T extends GroupChatHomePageActivity> implements Unbinder {

	protected T target;

	private View view2131493904;

	@UiThread
	public GroupChatHomePageActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.groupHeadV = Utils.findRequiredViewAsType(source,
				R.id.group_head, "field 'groupHeadV'", FrescoImageView.class);
		target.groupNameV = Utils.findRequiredViewAsType(source,
				R.id.group_name, "field 'groupNameV'", TextView.class);
		target.groupDesV = Utils.findRequiredViewAsType(source,
				R.id.group_des, "field 'groupDesV'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.apply_add_group,
				"method 'onClick'");
		view2131493904 = view;
		// DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a quick
		// double tap sends one check request rather than two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(
						);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.groupHeadV = null;
		target.groupNameV = null;
		target.groupDesV = null;

		// Removing the listener drops the view's reference to this binding and its target.
		view2131493904.setOnClickListener(null);
		view2131493904 = null;

		this.target = null;
	}
}
