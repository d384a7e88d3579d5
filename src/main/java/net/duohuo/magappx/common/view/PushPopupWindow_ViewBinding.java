/*
 * Binds PushPopupWindow's box field and sends taps on the open and close views to
 * openAndCloseClick, passing the tapped view so the handler can tell them apart by id. unbind
 * clears the field, detaches both listeners and throws on a second call.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class PushPopupWindow_ViewBinding<T extends PushPopupWindow> implements Unbinder {
  protected T target;

  /**
   * The open and close views are not fields of the target, so they are held here for unbind to
   * detach.
   */
  private View openView;

  private View closeView;

  @UiThread
  public PushPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.boxV = Utils.findRequiredView(source, R.id.box, "field 'boxV'");
    view = Utils.findRequiredView(source, R.id.open, "method 'openAndCloseClick'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAndCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'openAndCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAndCloseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.boxV = null;

    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
