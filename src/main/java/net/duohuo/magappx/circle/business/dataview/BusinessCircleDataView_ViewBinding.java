/*
 * Assigns the four annotated child views of BusinessCircleDataView from its layout by id, and
 * clears them again on unbind. No click listeners are registered here; the data view sets its own
 * tap handling, so unbind has only fields to null.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class BusinessCircleDataView_ViewBinding<T extends BusinessCircleDataView> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessCircleDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleName'", TextView.class);
    target.connectV = Utils.findRequiredViewAsType(source, R.id.connect, "field 'connectV'", TextView.class);
    // Looked up as a plain View with no type check, since the target only calls setOnClickListener
    // on it.
    target.view = Utils.findRequiredView(source, R.id.layout, "field 'view'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picV = null;
    target.titleName = null;
    target.connectV = null;
    target.view = null;
  }
}
