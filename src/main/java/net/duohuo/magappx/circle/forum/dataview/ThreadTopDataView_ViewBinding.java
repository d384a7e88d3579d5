/*
 * Binds ThreadTopDataView: fills titleV and itemV, and routes clicks on item_view to itemClick
 * through a debouncing listener. unbind clears both fields, detaches the listener and drops the
 * target.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ThreadTopDataView_ViewBinding<T extends ThreadTopDataView> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.itemV so that unbind can still remove the listener after the target's
   * fields have been nulled.
   */
  private View view0;

  @UiThread
  public ThreadTopDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_view, "field 'itemV' and method 'itemClick'");
    target.itemV = view;
    view0 = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a fast double
    // tap does not run itemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemV = null;
    target.titleV = null;

    view0.setOnClickListener(null);
    view0 = null;

    this.target = null;
  }
}
