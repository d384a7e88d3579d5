package net.duohuo.magappx.circle.circle;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Binds CircleListFragment's views and grey_bg colour, and sends navi_action clicks to
 * onNavActionClick.
 */
public class CircleListFragment_ViewBinding<T extends CircleListFragment> implements Unbinder {
  protected T target;

  private View view2131493164;

  @UiThread
  public CircleListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.naviTabs = Utils.findRequiredViewAsType(source, R.id.navi_tabs, "field 'naviTabs'", LinearLayout.class);
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navi_action, "field 'naviActionV' and method 'onNavActionClick'");
    // The field is a plain View, so no cast is needed here.
    target.naviActionV = view;
    view2131493164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);

    // The colour is resolved with the source view's theme, so themed colours follow that context.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.grey_bg = Utils.getColor(res, theme, R.color.grey_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviTabs = null;
    target.naviTitle = null;
    target.naviActionV = null;
    target.listView = null;
    target.tabsLayout = null;

    // The listener's closure holds target, so it is detached. grey_bg is an int copied at bind
    // time, so it is left as is.
    view2131493164.setOnClickListener(null);
    view2131493164 = null;

    this.target = null;
  }
}
