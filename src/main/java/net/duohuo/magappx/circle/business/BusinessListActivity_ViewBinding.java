// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.business;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Wires a BusinessListActivity's views from a root view. It looks up each required view and stores
 * it on the target, attaches click handlers to three navigation actions and the floating button,
 * and loads one drawable and one color through the context theme.
 */
public class BusinessListActivity_ViewBinding<T extends BusinessListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps a view that carries a click listener so unbind can remove that listener; the next three
   * fields do the same for their views.
   */
  private View view2131099775;

  private View view2131099773;

  private View view2131099774;

  private View view2131099771;

  @UiThread
  public BusinessListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception carrying the quoted description when the layout
    // lacks that id, so binding a layout that does not match stops here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
    view = Utils.findRequiredView(source, R.id.navi_action_third, "field 'detailV' and method 'detailsClick'");
    // castView checks the found view against ImageView and reports the same description if the
    // type differs.
    target.detailV = Utils.castView(view, R.id.navi_action_third, "field 'detailV'", ImageView.class);
    view2131099775 = view;
    // Debounced: after one click, further clicks on any debounced view are ignored until the main
    // thread runs its next posted task, so a quick double tap calls detailsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'searchV' and method 'selectClick'");
    target.searchV = Utils.castView(view, R.id.navi_action, "field 'searchV'", ImageView.class);
    view2131099773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_action_second, "field 'shareV' and method 'shareClick'");
    target.shareV = Utils.castView(view, R.id.navi_action_second, "field 'shareV'", ImageView.class);
    view2131099774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
    target.navigatorBar = Utils.findRequiredViewAsType(source, R.id.navigator_bar, "field 'navigatorBar'", LinearLayout.class);
    target.naviBar = Utils.findRequiredViewAsType(source, R.id.navi_bar, "field 'naviBar'", RelativeLayout.class);
    target.iconNaviBack = Utils.findRequiredViewAsType(source, R.id.icon_navi_back, "field 'iconNaviBack'", ImageView.class);
    target.naviBackText = Utils.findRequiredViewAsType(source, R.id.navi_back_text, "field 'naviBackText'", TextView.class);
    target.naviLine = Utils.findRequiredView(source, R.id.navi_line, "field 'naviLine'");
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatAdV' and method 'floatButtonClick'");
    target.floatAdV = Utils.castView(view, R.id.floatButton, "field 'floatAdV'", ImageView.class);
    view2131099771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatButtonClick();
      }
    });

    // Resources are read through the source view's context, so the theme in effect for that view
    // resolves the themed drawable and color.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.navi_fade_bg = Utils.getDrawable(res, theme, R.drawable.navi_fade_bg);
    target.navigator_action = Utils.getColor(res, theme, R.color.navigator_action);
  }

  /**
   * Undoes the constructor: it nulls every target field, removes each stored view's click
   * listener, and then drops the target reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.detailV = null;
    target.searchV = null;
    target.shareV = null;
    target.tabsLayout = null;
    target.navigatorBar = null;
    target.naviBar = null;
    target.iconNaviBack = null;
    target.naviBackText = null;
    target.naviLine = null;
    target.floatAdV = null;

    // Removing the listeners keeps a later tap from calling methods on a target this binding no
    // longer holds.
    view2131099775.setOnClickListener(null);
    view2131099775 = null;
    view2131099773.setOnClickListener(null);
    view2131099773 = null;
    view2131099774.setOnClickListener(null);
    view2131099774 = null;
    view2131099771.setOnClickListener(null);
    view2131099771 = null;

    this.target = null;
  }
}
