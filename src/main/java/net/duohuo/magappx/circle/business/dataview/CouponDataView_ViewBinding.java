/*
 * Binds a CouponDataView's four display views from source and sends taps on coupon_layout, through
 * a debounced listener, to couponLayoutClick. The clicked layout has no field on the target, so it
 * is held here only so unbind can clear its listener. unbind then nulls the four fields and
 * target, and it throws if called twice.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class CouponDataView_ViewBinding<T extends CouponDataView> implements Unbinder {
  protected T target;

  private View view2131689577;

  @UiThread
  public CouponDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.picV = Utils.findRequiredViewAsType(source, R.id.youhui_pic, "field 'picV'", FrescoImageView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.youhui_title, "field 'titleV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.youhui_content, "field 'contentV'", TextView.class);
    target.numberV = Utils.findRequiredViewAsType(source, R.id.surplus_number, "field 'numberV'", TextView.class);
    // The description string names only the method because coupon_layout is not stored in any
    // target field.
    View view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'couponLayoutClick'");
    view2131689577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only once unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.titleV = null;
    target.contentV = null;
    target.numberV = null;

    // Removing the listener drops the anonymous class that captures target.
    view2131689577.setOnClickListener(null);
    view2131689577 = null;

    this.target = null;
  }
}
