// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.PageDotView;

/**
 * Butter Knife binding that fills five view fields of IconNagatorScrollDataView from its source
 * layout and nulls them again in unbind.
 */
public class IconNagatorScrollDataView_ViewBinding<T extends IconNagatorScrollDataView> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException, quoting the field name, if its id is absent from
   * source, so the layout must hold all five ids.
   */
  @UiThread
  public IconNagatorScrollDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
    target.dotView = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dotView'", PageDotView.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    // These two are bound as plain View, so no type is checked for them.
    target.iconScrollItemV = Utils.findRequiredView(source, R.id.icon_scroll_item, "field 'iconScrollItemV'");
    target.iconBoxV = Utils.findRequiredView(source, R.id.icon_box, "field 'iconBoxV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPager = null;
    target.dotView = null;
    target.mLlDot = null;
    target.iconScrollItemV = null;
    target.iconBoxV = null;

    this.target = null;
  }
}
