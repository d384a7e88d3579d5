/*
 * Connects a CircleSortView to its inflated item: the constructor fills iconV, nameV, desV and
 * itemV from required views and routes item_view clicks to onClick through a debouncing listener.
 * unbind clears those fields, removes the listener and drops the target.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

public class CircleSortView_ViewBinding<T extends CircleSortView> implements Unbinder {
	protected T target;

	/**
	 * Holds the clickable view separately so unbind can still clear its listener after itemV is
	 * nulled.
	 */
	private View view2131493415;

	@UiThread
	public CircleSortView_ViewBinding(final T target, View source) {
		this.target = target;

		target.iconV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconV'", FrescoImageView.class);
		target.nameV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.name, "field 'nameV'", TextView.class);
		target.desV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.des, "field 'desV'", TextView.class);

		View view;
		// A missing item_view makes this lookup throw, with itemV and onClick named in the error.
		view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.item_view, "field 'itemV' and method 'onClick'");
		target.itemV = view;
		view2131493415 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind throws, since the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.iconV = null;
		target.nameV = null;
		target.desV = null;
		target.itemV = null;

		view2131493415.setOnClickListener(null);
		view2131493415 = null;

		this.target = null;
	}
}
