/*
 * A ButterKnife view binding that fills DialogPopWindow's four annotated TextView fields from the
 * given view. It routes confirm and cancel clicks to confirmClick and cacelClick. unbind clears
 * the fields and click listeners, and a second call throws.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class DialogPopWindow_ViewBinding<T extends DialogPopWindow> implements Unbinder {
  protected T target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public DialogPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmV' and method 'confirmClick'");
    target.confirmV = Utils.castView(view, R.id.confirm, "field 'confirmV'", TextView.class);
    // The view is kept so unbind can remove its click listener later.
    confirmView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches confirmClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelV' and method 'cacelClick'");
    target.cancelV = Utils.castView(view, R.id.cancel, "field 'cancelV'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cacelClick();
      }
    });
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", TextView.class);
    // The title id comes from the core module's resources, not the app's.
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmV = null;
    target.cancelV = null;
    target.contentV = null;
    target.titleV = null;

    // Listeners are removed before the view references are dropped so the views no longer call
    // into the popup.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
