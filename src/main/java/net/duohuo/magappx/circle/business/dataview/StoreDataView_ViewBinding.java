/*
 * Fills StoreDataView's two text fields and routes clicks on the row layout to its click method
 * through a debounced listener. The matching unbind clears both fields and the listener.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class StoreDataView_ViewBinding<T extends StoreDataView> implements Unbinder {
  protected T target;

  private View layoutView;

  @UiThread
  public StoreDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // The title id comes from the core module's R, while the content and layout ids come from the
    // app's R.
    target.name = Utils.findRequiredViewAsType(source, R.id.title, "field 'name'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.content, "field 'contentV'", TextView.class);
    // The click target is found without being stored on the target, so only this binding keeps a
    // reference to it for unbind.
    View view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.layout, "method 'click'");
    layoutView = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier one is still being
    // handled, so rapid double taps open one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.contentV = null;

    // Removing the listener drops the anonymous class's reference to the target.
    layoutView.setOnClickListener(null);
    layoutView = null;

    this.target = null;
  }
}
