/*
 * Connects an AdvertPopupWindow to its content view. It finds the ad image and the close icon,
 * stores the image in imgadV, and sends taps on each to imgadClick or adCloseClick. unbind()
 * reverses this: it clears the field and both listeners and drops the target. A second call to
 * unbind() throws.
 */
package net.duohuo.magappx.common.view.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class AdvertPopupWindow_ViewBinding<T extends AdvertPopupWindow> implements Unbinder {
  protected T target;

  /**
   * Keeps the image view so unbind() can remove its listener.
   */
  private View view2131493409;

  /**
   * Keeps the close-icon view for the same reason.
   */
  private View view2131493408;

  @UiThread
  public AdvertPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgadV' and method 'imgadClick'");
    target.imgadV = Utils.castView(view, R.id.img_ad, "field 'imgadV'", FrescoImageView.class);
    view2131493409 = view;
    // A debounced listener, so a quick run of taps counts as one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgadClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_ad, "method 'adCloseClick'");
    view2131493408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgadV = null;

    // Removing the listeners stops the views from keeping the popup reachable.
    view2131493409.setOnClickListener(null);
    view2131493409 = null;
    view2131493408.setOnClickListener(null);
    view2131493408 = null;

    this.target = null;
  }
}
