// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.MagSearchListView;

/**
 * Fills ThreadListActivity's listview field from a view tree and clears it again in unbind.
 */
public class ThreadListActivity_ViewBinding<T extends ThreadListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ThreadListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id comes from net.duohuo.core.R; a missing view, or one that is not a MagSearchListView,
    // makes Butter Knife throw an exception naming the field.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagSearchListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;

    this.target = null;
  }
}
