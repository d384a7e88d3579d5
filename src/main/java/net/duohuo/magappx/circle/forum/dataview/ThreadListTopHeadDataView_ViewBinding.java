/*
 * Fills ThreadListTopHeadDataView's topsBox from the inflated view so that bindView can use it.
 * unbind clears that field and the target, so a second unbind throws.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ThreadListTopHeadDataView_ViewBinding<T extends ThreadListTopHeadDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ThreadListTopHeadDataView_ViewBinding(final T target, View source) {
    this.target = target;

    // Butter Knife throws an exception naming topsBox if tops_box is absent or is not a
    // LinearLayout.
    target.topsBox = Utils.findRequiredViewAsType(source, R.id.tops_box, "field 'topsBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topsBox = null;

    this.target = null;
  }
}
