/*
 * Binds the popup's root layout, grid and close button from a source view onto AllColumnPopuView
 * fields, and routes close clicks to onCloseClick. unbind clears those fields, removes the
 * listener and drops the target, so a second call throws IllegalStateException.
 */
package net.duohuo.magappx.more.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class AllColumnPopuView_ViewBinding<T extends AllColumnPopuView> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public AllColumnPopuView_ViewBinding(final T target, View source) {
    this.target = target;

    target.popLayout = Utils.findRequiredView(source, R.id.pop_layout, "field 'popLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'closeV' and method 'onCloseClick'");
    target.closeV = view;
    closeView = view;
    // Debounced, so rapid taps collapse into one onCloseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popLayout = null;
    target.recyclerView = null;
    target.closeV = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
