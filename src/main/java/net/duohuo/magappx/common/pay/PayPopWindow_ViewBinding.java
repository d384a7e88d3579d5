/*
 * Binds a PayPopWindow's views from an inflated layout and routes clicks to it. The constructor
 * fills the window's title, box and viewFlipper fields and attaches debounced listeners: to_pay
 * calls toPay, while the three pay-method views all call payTypeChange with the tapped view so the
 * window can tell them apart. unbind reverses this and may run only once.
 */
package net.duohuo.magappx.common.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class PayPopWindow_ViewBinding<T extends PayPopWindow> implements Unbinder {
  /**
   * Kept until unbind so it can clear the target's fields; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clicked views are held so unbind can detach their listeners.
   */
  private View magWalletView;
  private View wxpayView;
  private View alipayView;
  private View toPayView;

  @UiThread
  public PayPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // title is looked up in the core library's R and the rest in the app's R; a missing view fails
    // with the quoted description in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.box, "field 'box'", LinearLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, net.duohuo.magapp.R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    toPayView = Utils.findRequiredView(source, net.duohuo.magapp.R.id.to_pay, "method 'toPay'");
    // The debouncing listener drops further clicks that arrive before the first one is handled, so
    // a double tap calls toPay once.
    toPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    magWalletView = Utils.findRequiredView(source, net.duohuo.magapp.R.id.mag_wallet, "method 'payTypeChange'");
    magWalletView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeChange(p0);
      }
    });
    wxpayView = Utils.findRequiredView(source, net.duohuo.magapp.R.id.wxpay, "method 'payTypeChange'");
    wxpayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeChange(p0);
      }
    });
    alipayView = Utils.findRequiredView(source, net.duohuo.magapp.R.id.alipay, "method 'payTypeChange'");
    alipayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payTypeChange(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.box = null;
    target.viewFlipper = null;

    // Detaching listeners releases the anonymous classes that hold target.
    toPayView.setOnClickListener(null);
    toPayView = null;
    magWalletView.setOnClickListener(null);
    magWalletView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;

    this.target = null;
  }
}
