/*
 * Fills IndexFragment's views, click handler and background color from the given root view, and
 * clears them again in unbind.
 */
package net.duohuo.magappx.index;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.SecTabView;

public class IndexFragment_ViewBinding <T extends IndexFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the navigation action view.
   */
  private View naviActionClickedView;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabsBox = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsBox'", SecTabView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.page, "field 'pageView'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'naviActionV' and method 'onNavActionClick'");
    target.naviActionV = view;
    naviActionClickedView = view;
    // DebouncingOnClickListener forwards clicks to onNavActionClick while suppressing rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });
    target.navititlepicV = Utils.findRequiredView(source, R.id.navi_title, "field 'navititlepicV'");
    target.dotV = Utils.findRequiredView(source, R.id.feature_dot, "field 'dotV'");
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The color is resolved against the context's theme.
    target.grey_bg = Utils.getColor(res, theme, R.color.grey_bg);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabsBox = null;
    target.pageView = null;
    target.naviActionV = null;
    target.navititlepicV = null;
    target.dotV = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    naviActionClickedView.setOnClickListener(null);
    naviActionClickedView = null;

    this.target = null;
  }
}
