/*
 * Binds the task list view of a ClockInTaskActivity from a source view and clears it again. The
 * constructor looks up task_listview as a required MagListView, and unbind nulls that field and
 * the held target.
 */
package net.duohuo.magappx.circle.clockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class ClockInTaskActivity_ViewBinding<T extends ClockInTaskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClockInTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.taskListview = Utils.findRequiredViewAsType(source, R.id.task_listview, "field 'taskListview'", MagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taskListview = null;

    this.target = null;
  }
}
