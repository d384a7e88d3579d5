/*
 * Binds a ShowRewardDataView's tip text, pay button and two reward containers to the views under
 * source. Taps on the pay button go through a debouncing listener to the target's onClick. unbind
 * nulls the four fields, detaches that listener and clears the target; a second call throws
 * IllegalStateException.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ShowRewardDataView_ViewBinding<T extends ShowRewardDataView> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the listener even after the target's rewardPay field is nulled.
   */
  private View rewardPayView;

  @UiThread
  public ShowRewardDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.rewardTips = Utils.findRequiredViewAsType(source, R.id.reward_tips, "field 'rewardTips'", TextView.class);
    // One lookup serves both the field and the click handler, and it throws if the id is missing.
    View view = Utils.findRequiredView(source, R.id.reward_pay, "field 'rewardPay' and method 'onClick'");
    target.rewardPay = Utils.castView(view, R.id.reward_pay, "field 'rewardPay'", TextView.class);
    rewardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.reward_layout, "field 'rewardLayout'", LinearLayout.class);
    target.rewardAllLayout = Utils.findRequiredViewAsType(source, R.id.reward_all_layout, "field 'rewardAllLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rewardTips = null;
    target.rewardPay = null;
    target.rewardLayout = null;
    target.rewardAllLayout = null;

    rewardPayView.setOnClickListener(null);
    rewardPayView = null;

    this.target = null;
  }
}
