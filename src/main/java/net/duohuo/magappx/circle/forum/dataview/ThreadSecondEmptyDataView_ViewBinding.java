/*
 * Fills ThreadSecondEmptyDataView's three view fields from its layout and clears them in unbind; a
 * repeated unbind throws because target has been nulled.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ThreadSecondEmptyDataView_ViewBinding<T extends ThreadSecondEmptyDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ThreadSecondEmptyDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // Plain findRequiredView is enough here because emptyBoxV is declared as View, so only the
    // view's presence is checked.
    target.emptyBoxV = Utils.findRequiredView(source, R.id.second_empty, "field 'emptyBoxV'");
    // These two lookups also check the type, so a layout change to a non-TextView or non-ImageView
    // throws an exception naming the field.
    target.emptyTextV = Utils.findRequiredViewAsType(source, R.id.second_empty_text, "field 'emptyTextV'", TextView.class);
    target.emptyImageV = Utils.findRequiredViewAsType(source, R.id.second_empty_image, "field 'emptyImageV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyBoxV = null;
    target.emptyTextV = null;
    target.emptyImageV = null;

    this.target = null;
  }
}
