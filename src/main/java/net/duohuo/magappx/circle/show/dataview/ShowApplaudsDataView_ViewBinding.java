/*
 * Fills ShowApplaudsDataView's two view fields from the inflated layout and sends clicks on the
 * arrow icon to onSwich. unbind undoes both and may run only once.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ShowApplaudsDataView_ViewBinding<T extends ShowApplaudsDataView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View applaudMoreIconView;

  @UiThread
  public ShowApplaudsDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, so the layout must contain both views.
    target.applaudsV = Utils.findRequiredViewAsType(source, R.id.applauds, "field 'applaudsV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.applaud_more_icon, "field 'applaudMoreV' and method 'onSwich'");
    target.applaudMoreV = Utils.castView(view, R.id.applaud_more_icon, "field 'applaudMoreV'", ImageView.class);
    applaudMoreIconView = view;
    // Rapid repeat clicks are dropped before reaching onSwich.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwich();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applaudsV = null;
    target.applaudMoreV = null;

    applaudMoreIconView.setOnClickListener(null);
    applaudMoreIconView = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
