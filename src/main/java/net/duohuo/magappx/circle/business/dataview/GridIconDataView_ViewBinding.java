// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.PageDotView;

/**
 * Binds a GridIconDataView to its root view. It stores the icon box as a plain View, plus a
 * ViewPager and a PageDotView, on the target, and adds no click handlers.
 */
public class GridIconDataView_ViewBinding<T extends GridIconDataView> implements Unbinder {
  protected T target;

  @UiThread
  public GridIconDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.iconBoxV = Utils.findRequiredView(source, R.id.icon_box, "field 'iconBoxV'");
    // Both lookups check the view's type, so a layout with a different class at viewpager or dots
    // fails here with the quoted field name.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.dotView = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dotView'", PageDotView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconBoxV = null;
    target.mPager = null;
    target.dotView = null;

    this.target = null;
  }
}
