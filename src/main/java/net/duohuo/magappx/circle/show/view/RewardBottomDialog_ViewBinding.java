// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.show.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Generated binder: the constructor stores the target and sets its popLayout from the view under
 * source; unbind clears it.
 */
public class RewardBottomDialog_ViewBinding<T extends RewardBottomDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RewardBottomDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if pop_layout is absent or is not a LinearLayout.
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popLayout = null;

    // Clearing the target makes any further unbind call throw above.
    this.target = null;
  }
}
