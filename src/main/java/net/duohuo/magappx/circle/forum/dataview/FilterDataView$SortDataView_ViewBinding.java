/*
 * Binds SortDataView's order box, title, order item and order text fields to views in the source,
 * and forwards taps on the order box to orderClick. unbind nulls the fields, removes the listener
 * and drops the target. It throws if the binding was already cleared.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class FilterDataView$SortDataView_ViewBinding<T extends FilterDataView.SortDataView> implements Unbinder {
  protected T target;

  private View orderBoxV;

  @UiThread
  public FilterDataView$SortDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // The same view is stored twice: cast to LinearLayout on the target, and as a plain View here.
    // Keeping the plain View lets unbind detach its listener after the target field is cleared.
    View view = Utils.findRequiredView(source, R.id.order_box, "field 'orderBox' and method 'orderClick'");
    target.orderBox = Utils.castView(view, R.id.order_box, "field 'orderBox'", LinearLayout.class);
    orderBoxV = view;
    // Taps go through a debouncing listener that filters rapid repeats before calling orderClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.orderItemV = Utils.findRequiredViewAsType(source, R.id.order_item, "field 'orderItemV'", LinearLayout.class);
    target.orderTextV = Utils.findRequiredViewAsType(source, R.id.order_text, "field 'orderTextV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderBox = null;
    target.titleV = null;
    target.orderItemV = null;
    target.orderTextV = null;

    orderBoxV.setOnClickListener(null);
    orderBoxV = null;

    this.target = null;
  }
}
