// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.clockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Wires ClockInRemindActivity's toggle and reminder text view into its fields and routes their
 * clicks to onCheck and showTimerPicer; unbind reverses all of it.
 */
public class ClockInRemindActivity_ViewBinding<T extends ClockInRemindActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the toggle's click listener.
   */
  private View view2131100289;

  private View view2131100290;

  @UiThread
  public ClockInRemindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such view; the quoted text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.clockIn_re_tb, "field 'clockInReTb' and method 'onCheck'");
    target.clockInReTb = Utils.castView(view, R.id.clockIn_re_tb, "field 'clockInReTb'", ToggleButton.class);
    view2131100289 = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks before onCheck runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'showTimerPicer'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view2131100290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimerPicer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clockInReTb = null;
    target.tvRemind = null;

    // Dropping the listeners stops the views from keeping the activity reachable after unbind.
    view2131100289.setOnClickListener(null);
    view2131100289 = null;
    view2131100290.setOnClickListener(null);
    view2131100290 = null;

    this.target = null;
  }
}
