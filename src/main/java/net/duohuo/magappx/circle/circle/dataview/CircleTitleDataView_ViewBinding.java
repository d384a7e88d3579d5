/*
 * Finds the required title and no_mode_layout views for a CircleTitleDataView, casts them to
 * TextView and LinearLayout and stores them in its fields; unbind nulls both and releases the
 * target.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class CircleTitleDataView_ViewBinding<T extends CircleTitleDataView> implements Unbinder {
	protected T target;

	@UiThread
	public CircleTitleDataView_ViewBinding(T target, View source) {
		this.target = target;

		target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
		target.noModeLayout = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.no_mode_layout, "field 'noModeLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// After one unbind the target is null, so a second call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.titleV = null;
		target.noModeLayout = null;

		this.target = null;
	}
}
