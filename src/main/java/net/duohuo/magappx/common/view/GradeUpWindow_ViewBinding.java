/*
 * Wires GradeUpWindow's click handlers to its close and gradedes views, then undoes that wiring on
 * unbind. Both views must exist in the popup's layout, since findRequiredView throws otherwise.
 * The listeners are debouncing ones, so rapid repeated taps do not trigger the handlers twice.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class GradeUpWindow_ViewBinding<T extends GradeUpWindow> implements Unbinder {
  protected T target;

  private View closeView;

  private View gradedesView;

  @UiThread
  public GradeUpWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickLayout'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.gradedes, "method 'toGradeDes'");
    gradedesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGradeDes();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listeners and view references stops the views from holding on to the popup
    // after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    gradedesView.setOnClickListener(null);
    gradedesView = null;

    this.target = null;
  }
}
