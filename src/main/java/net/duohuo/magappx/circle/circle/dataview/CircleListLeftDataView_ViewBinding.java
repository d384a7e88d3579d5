/*
 * Looks up the three required views of a CircleListLeftDataView row (leftItem, title, list_line)
 * and stores them in the target's fields; unbind nulls them and the target reference.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CircleListLeftDataView_ViewBinding<T extends CircleListLeftDataView> implements Unbinder {
	protected T target;

	@UiThread
	public CircleListLeftDataView_ViewBinding(T target, View source) {
		this.target = target;

		target.leftItemLayoutV = Utils.findRequiredView(source, R.id.leftItem, "field 'leftItemLayoutV'");
		target.title = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'title'", TextView.class);
		target.listLine = Utils.findRequiredView(source, R.id.list_line, "field 'listLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against unbinding twice: after the first call target is null, so any later call
		// throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.leftItemLayoutV = null;
		target.title = null;
		target.listLine = null;

		this.target = null;
	}
}
