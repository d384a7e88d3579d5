// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.business;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.FixedViewPager;

/**
 * Binds a LookPicDesActivity to a root view. It stores the navigation bar, the bottom bar, a view
 * pager, a progress bar and two text views, routes bottom-bar taps to onSavePic, and resolves two
 * colors through the context theme.
 */
public class LookPicDesActivity_ViewBinding<T extends LookPicDesActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the bottom view so unbind can remove its click listener.
   */
  private View view2131099834;

  @UiThread
  public LookPicDesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.naviBar = Utils.findRequiredView(source, R.id.navi_bar, "field 'naviBar'");
    // The bottom view is kept as a plain View on bottomV and also carries the save handler. The
    // debounced listener drops a second tap that arrives before the main thread runs its next
    // posted task.
    view = Utils.findRequiredView(source, R.id.bottom, "field 'bottomV' and method 'onSavePic'");
    target.bottomV = view;
    view2131099834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePic();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", FixedViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.picContent, "field 'contentV'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.count, "field 'num'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colors are resolved once here, with the view's theme, and stored on the target as ints.
    target.grey = Utils.getColor(res, theme, R.color.black);
    target.white = Utils.getColor(res, theme, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviBar = null;
    target.bottomV = null;
    target.viewPager = null;
    target.progressBar = null;
    target.contentV = null;
    target.num = null;

    view2131099834.setOnClickListener(null);
    view2131099834 = null;

    this.target = null;
  }
}
