/*
 * Binds a LookAllCommentDataView to its layout. It fills allCommentLayoutV from the required id
 * and attaches a debounced listener that calls allCommentLayoutClick. unbind clears the field and
 * the listener and drops the target, and may run only once.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class LookAllCommentDataView_ViewBinding<T extends LookAllCommentDataView> implements Unbinder {
  protected T target;

  private View view2131494146;

  @UiThread
  public LookAllCommentDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if allCommentLayout is missing, so the layout must contain that id.
    view = Utils.findRequiredView(source, R.id.allCommentLayout, "field 'allCommentLayoutV' and method 'allCommentLayoutClick'");
    target.allCommentLayoutV = view;
    view2131494146 = view;
    // Debouncing turns a burst of taps into one allCommentLayoutClick call and one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allCommentLayoutClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allCommentLayoutV = null;

    view2131494146.setOnClickListener(null);
    view2131494146 = null;

    this.target = null;
  }
}
