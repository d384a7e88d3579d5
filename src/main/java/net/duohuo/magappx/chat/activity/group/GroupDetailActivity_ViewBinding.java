/*
 * Binds GroupDetailActivity's announcement text, member count and notify toggle, and attaches
 * click handlers to the announcement and member rows. Each clickable row is found once and cast
 * into its field. The row is also kept in one of the two view-numbered fields so unbind can remove
 * its listener. unbind nulls the five activity fields, detaches both listeners and drops target,
 * so a second call throws.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {

	protected T target;

	private View view2131493135;

	private View view2131493138;

	@UiThread
	public GroupDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.groupAnnouncement = Utils.findRequiredViewAsType(source,
				R.id.group_announcement, "field 'groupAnnouncement'",
				TextView.class);
		target.groupMembers = Utils.findRequiredViewAsType(source,
				R.id.group_members, "field 'groupMembers'", TextView.class);
		target.groupNotifyTb = Utils.findRequiredViewAsType(source,
				R.id.group_notify_tb, "field 'groupNotifyTb'",
				ToggleButton.class);
		// The same View instance fills groupAnnouncementLayout and receives the listener that
		// calls click.
		View view = Utils.findRequiredView(source,
				R.id.group_announcement_layout, "field 'groupAnnouncementLayout' and method 'click'");
		target.groupAnnouncementLayout = Utils.castView(view,
				R.id.group_announcement_layout, "field 'groupAnnouncementLayout'",
				LinearLayout.class);
		view2131493135 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(
						);
			}
		});
		// The local view variable is reused for the second row. view2131493135 already holds the
		// first row, so reassigning it loses nothing.
		view = Utils.findRequiredView(source, R.id.group_member_layout,
				"field 'groupMemberLayout' and method 'onclick'");
		target.groupMemberLayout = Utils.castView(view,
				R.id.group_member_layout, "field 'groupMemberLayout'",
				RelativeLayout.class);
		view2131493138 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onclick(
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

		target.groupAnnouncement = null;
		target.groupMembers = null;
		target.groupNotifyTb = null;
		target.groupAnnouncementLayout = null;
		target.groupMemberLayout = null;

		// Detaching both listeners drops the rows' references to this binding and through it to
		// the activity.
		view2131493135.setOnClickListener(null);
		view2131493135 = null;
		view2131493138.setOnClickListener(null);
		view2131493138 = null;

		this.target = null;
	}
}
