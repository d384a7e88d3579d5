// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.clockin.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Binds the single tvClockinPanel text view of ClockTopicsLineDataView from the source view and
 * nulls it on unbind.
 */
public class ClockTopicsLineDataView_ViewBinding<T extends ClockTopicsLineDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ClockTopicsLineDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks tv_clockin_panel or that view is not a TextView.
    target.tvClockinPanel = Utils.findRequiredViewAsType(source, R.id.tv_clockin_panel, "field 'tvClockinPanel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClockinPanel = null;

    this.target = null;
  }
}
