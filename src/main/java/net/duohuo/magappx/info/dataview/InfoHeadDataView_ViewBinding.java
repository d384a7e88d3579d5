/*
 * Connects InfoHeadDataView's view fields to the views in its inflated layout and clears them
 * again through the Unbinder contract.
 */
package net.duohuo.magappx.info.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.HorizontalScrollViewPager;
import net.duohuo.magappx.common.view.PageDotView;

public class InfoHeadDataView_ViewBinding<T extends InfoHeadDataView> implements Unbinder {
  protected T target;

  @UiThread
  public InfoHeadDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // hold all six views; the target fields are package-visible so they can be assigned here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", HorizontalScrollViewPager.class);
    target.dot1V = Utils.findRequiredViewAsType(source, R.id.dot1s, "field 'dot1V'", PageDotView.class);
    target.dot2V = Utils.findRequiredViewAsType(source, R.id.dot2s, "field 'dot2V'", PageDotView.class);
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.style1V = Utils.findRequiredView(source, R.id.style1, "field 'style1V'");
    target.picSlideItemV = Utils.findRequiredView(source, R.id.pic_slide_item, "field 'picSlideItemV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than doing nothing, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.dot1V = null;
    target.dot2V = null;
    target.titleV = null;
    target.style1V = null;
    target.picSlideItemV = null;

    this.target = null;
  }
}
