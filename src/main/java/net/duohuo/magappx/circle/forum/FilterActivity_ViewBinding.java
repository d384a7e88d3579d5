/*
 * Wires FilterActivity's bottom bar and its reset and submit views from an inflated view tree,
 * routing their clicks to reSet and submit, and undoes all of it in unbind. The constructor must
 * run first. The reset and submit views are also kept in fields of their own so that unbind can
 * detach their listeners after the activity's fields are nulled. A second unbind call throws.
 */
package net.duohuo.magappx.circle.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class FilterActivity_ViewBinding<T extends FilterActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the reset view so unbind can clear its click listener.
   */
  private View view2131493120;

  private View view2131493121;

  @UiThread
  public FilterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bottomV = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottomV'", LinearLayout.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.reset, "field 'resetV' and method 'reSet'");
    target.resetV = view;
    view2131493120 = view;
    // Debounced so a burst of taps reaches reSet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSet(p0);
      }
    });
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.submit, "field 'submitV' and method 'submit'");
    target.submitV = view;
    view2131493121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomV = null;
    target.resetV = null;
    target.submitV = null;

    view2131493120.setOnClickListener(null);
    view2131493120 = null;
    view2131493121.setOnClickListener(null);
    view2131493121 = null;

    this.target = null;
  }
}
