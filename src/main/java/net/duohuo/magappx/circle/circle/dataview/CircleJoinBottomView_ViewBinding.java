/*
 * Binds CircleJoinBottomView to its inflated layout: the constructor looks up the required join
 * view, stores it in joinV and routes its clicks to joinClick through a debouncing listener;
 * unbind clears the field and the listener so the view no longer references the target.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CircleJoinBottomView_ViewBinding<T extends CircleJoinBottomView> implements Unbinder {
	protected T target;

	private View view2131493064;

	@UiThread
	public CircleJoinBottomView_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.join, "field 'joinV' and method 'joinClick'");
		target.joinV = Utils.castView(view, R.id.join, "field 'joinV'", TextView.class);
		view2131493064 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.joinClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call fails here because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.joinV = null;

		view2131493064.setOnClickListener(null);
		view2131493064 = null;

		this.target = null;
	}
}
