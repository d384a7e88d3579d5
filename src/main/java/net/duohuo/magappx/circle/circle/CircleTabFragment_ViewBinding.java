/*
 * Connects CircleTabFragment to its layout. The constructor looks up the pager, tab strip, title
 * and action views, sends debounced taps on the action to onNavActionClick, and resolves grey_bg
 * against the current theme. unbind() clears those view fields and the click listener again, and
 * may be called only once.
 */
package net.duohuo.magappx.circle.circle;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class CircleTabFragment_ViewBinding<T extends CircleTabFragment> implements Unbinder {
  protected T target;

  private View naviActionView;

  @UiThread
  public CircleTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.pageV = Utils.findRequiredViewAsType(source, R.id.page, "field 'pageV'", ViewPager.class);
    target.naviTabs = Utils.findRequiredViewAsType(source, R.id.navi_tabs, "field 'naviTabs'", LinearLayout.class);
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    // A required lookup: a layout without navi_action fails here, and the error message names both
    // the field and the method that depend on it.
    View view = Utils.findRequiredView(source, R.id.navi_action, "field 'naviActionV' and method 'onNavActionClick'");
    target.naviActionV = view;
    naviActionView = view;
    // The debouncing listener drops taps that follow too closely, so a quick double tap does not
    // open the category screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The colour is resolved with the context's theme, so a theme-dependent colour resource is
    // read correctly.
    target.grey_bg = Utils.getColor(res, theme, R.color.grey_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pageV = null;
    target.naviTabs = null;
    target.naviTitle = null;
    target.naviActionV = null;

    // The listener is removed so the action view no longer refers to this binding or its target.
    naviActionView.setOnClickListener(null);
    naviActionView = null;

    this.target = null;
  }
}
