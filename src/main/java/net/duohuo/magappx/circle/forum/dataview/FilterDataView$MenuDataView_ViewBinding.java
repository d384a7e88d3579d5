/*
 * Binds MenuDataView's line, title, first-menu, more and second-menu fields to views in the
 * source, and routes taps on the more view to setMoreView. unbind nulls those fields, detaches the
 * click listener and drops the target. Calling unbind twice throws.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class FilterDataView$MenuDataView_ViewBinding<T extends FilterDataView.MenuDataView> implements Unbinder {
  protected T target;

  /**
   * The more view is kept apart from the target's field so that unbind can still remove the
   * listener after target.moreV has been nulled.
   */
  private View moreV;

  @UiThread
  public FilterDataView$MenuDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.lineV = Utils.findRequiredView(source, R.id.line, "field 'lineV'");
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.firstMenuV = Utils.findRequiredViewAsType(source, R.id.first_menu, "field 'firstMenuV'", ViewGroup.class);
    View view = Utils.findRequiredView(source, R.id.more, "field 'moreV' and method 'setMoreView'");
    target.moreV = view;
    moreV = view;
    // The debouncing listener filters rapid repeat taps before forwarding to setMoreView, which
    // toggles the menu's extra rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMoreView(p0);
      }
    });
    target.secondMenuV = Utils.findRequiredViewAsType(source, R.id.second_menu, "field 'secondMenuV'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineV = null;
    target.titleV = null;
    target.firstMenuV = null;
    target.moreV = null;
    target.secondMenuV = null;

    moreV.setOnClickListener(null);
    moreV = null;

    this.target = null;
  }
}
