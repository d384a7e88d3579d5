/*
 * Fills CircleFragmentGroup's title bar and list fields from its view and sends clicks on the
 * search icon to onNavActionClick. The icon is both a field and a click target, so it is looked up
 * once and kept for unbind. The unbind clears the fields and removes that listener.
 */
package net.duohuo.magappx.circle.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class CircleFragmentGroup_ViewBinding<T extends CircleFragmentGroup> implements Unbinder {
  protected T target;

  private View naviActionClickView;

  @UiThread
  public CircleFragmentGroup_ViewBinding(final T target, View source) {
    this.target = target;

    target.naviTabs = Utils.findRequiredViewAsType(source, R.id.navi_tabs, "field 'naviTabs'", LinearLayout.class);
    target.naviTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'naviTitle'", TextView.class);
    // One lookup serves both uses, and the found view is then cast to ImageView for the field. A
    // missing id or wrong type throws.
    View view = Utils.findRequiredView(source, R.id.navi_action, "field 'naviActionV' and method 'onNavActionClick'");
    target.naviActionV = Utils.castView(view, R.id.navi_action, "field 'naviActionV'", ImageView.class);
    naviActionClickView = view;
    // The clicked view is passed through to onNavActionClick, and repeated quick taps are dropped
    // by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavActionClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviTabs = null;
    target.naviTitle = null;
    target.naviActionV = null;
    target.listView = null;

    // Clearing the listener releases the anonymous class's hold on the fragment.
    naviActionClickView.setOnClickListener(null);
    naviActionClickView = null;

    this.target = null;
  }
}
