// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.clockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Binds the list and manage views of a ClockInContentDetailActivity and routes taps on the comment
 * view to its commentClick method.
 */
public class ClockInContentDetailActivity_ViewBinding<T extends ClockInContentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the comment view so unbind can detach the click listener set in the constructor.
   */
  private View view2131100783;

  @UiThread
  public ClockInContentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    // manageV is bound as a plain View with no cast, so any view type with id manage is accepted.
    target.manageV = Utils.findRequiredView(source, R.id.manage, "field 'manageV'");
    view = Utils.findRequiredView(source, R.id.comment_view, "method 'commentClick'");
    view2131100783 = view;
    // The debouncing listener ignores taps that arrive before the previous tap has been handed
    // off, so one quick burst does not run commentClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.manageV = null;

    // The anonymous listener captures target, so it is removed here; otherwise the comment view
    // would keep the activity reachable.
    view2131100783.setOnClickListener(null);
    view2131100783 = null;

    this.target = null;
  }
}
