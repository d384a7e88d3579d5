/*
 * Fills ThreadMemberTopDataView's topsV from the view tree for bindView. unbind clears that field
 * and the target, so a second unbind throws.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ThreadMemberTopDataView_ViewBinding<T extends ThreadMemberTopDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ThreadMemberTopDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // Butter Knife throws an exception naming topsV when R.id.tops is missing or is not a
    // LinearLayout.
    target.topsV = Utils.findRequiredViewAsType(source, R.id.tops, "field 'topsV'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topsV = null;

    this.target = null;
  }
}
