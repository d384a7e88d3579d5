// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.business.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Binds a BusinessHomePageDataView to its root view. Six views are stored on the target, and three
 * views, shop_circle, guanzhu_layout and consultation, all send taps to the single onClick(View)
 * method.
 */
public class BusinessHomePageDataView_ViewBinding<T extends BusinessHomePageDataView> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the click views so unbind can detach their listeners. For
   * guanzhu_layout and consultation they are the only references this binding keeps.
   */
  private View view2131100106;

  private View view2131100640;

  private View view2131100639;

  @UiThread
  public BusinessHomePageDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shop_circle, "field 'shopCircleV' and method 'onClick'");
    target.shopCircleV = view;
    view2131100106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick must tell the three sources apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.pic_error_view, "field 'errorView'", ViewGroup.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.attentionImg = Utils.findRequiredViewAsType(source, R.id.attention_img, "field 'attentionImg'", ImageView.class);
    target.attentionTextV = Utils.findRequiredViewAsType(source, R.id.attention_text, "field 'attentionTextV'", TextView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_box, "field 'tabsLayout'", ViewGroup.class);
    // Bound for its click only; the target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.guanzhu_layout, "method 'onClick'");
    view2131100640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consultation, "method 'onClick'");
    view2131100639 = view;
    // Same handler as above. Because it is debounced, a tap here right after a tap on another
    // debounced view is ignored until the main thread runs its next posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopCircleV = null;
    target.listView = null;
    target.errorView = null;
    target.bottomView = null;
    target.attentionImg = null;
    target.attentionTextV = null;
    target.tabsLayout = null;

    // Listeners are detached through the stored views, which also covers the two views with no
    // target field.
    view2131100106.setOnClickListener(null);
    view2131100106 = null;
    view2131100640.setOnClickListener(null);
    view2131100640 = null;
    view2131100639.setOnClickListener(null);
    view2131100639 = null;

    this.target = null;
  }
}
