/*
 * Finds the fragment's views in an inflated layout and assigns them to its fields. Each lookup
 * fails at once if a required view is missing. It also wires the navigation bar's click to
 * naviBarClick through a debouncing listener. unbind reverses this by clearing every field and the
 * click listener, and it may run only once per binding.
 */
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.LocalListView;

public class ShowIndexListFragment_ViewBinding<T extends ShowIndexListFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the navigation bar view so that unbind can detach its click listener later.
   */
  private View view2131493160;

  @UiThread
  public ShowIndexListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LocalListView.class);
    // The empty-state box is kept as an uninflated ViewStub, so nothing is inflated for it at bind
    // time.
    target.stub = Utils.findRequiredViewAsType(source, R.id.empty_box, "field 'stub'", ViewStub.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
    target.naviAction = Utils.findRequiredViewAsType(source, R.id.navi_action, "field 'naviAction'", ImageView.class);
    target.floatAdV = Utils.findRequiredViewAsType(source, R.id.floatButton, "field 'floatAdV'", ImageView.class);
    target.shareV = Utils.findRequiredViewAsType(source, R.id.navi_action_second, "field 'shareV'", ImageView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.navi_action_third, "field 'details'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navi_bar, "method 'naviBarClick'");
    view2131493160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.stub = null;
    target.tabsLayout = null;
    target.naviAction = null;
    target.floatAdV = null;
    target.shareV = null;
    target.details = null;

    view2131493160.setOnClickListener(null);
    view2131493160 = null;

    // Clearing target last is what lets the null check above catch repeated calls.
    this.target = null;
  }
}
