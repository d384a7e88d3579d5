/*
 * Fills PicNavigatorDataView's picBoxV and picNaviItemV from a source view, and nulls them again
 * on unbind.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class PicNavigatorDataView_ViewBinding<T extends PicNavigatorDataView> implements Unbinder {
  protected T target;

  @UiThread
  public PicNavigatorDataView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the source. The AsType variant also checks
    // that the view is a LinearLayout.
    target.picBoxV = Utils.findRequiredViewAsType(source, R.id.pic_box, "field 'picBoxV'", LinearLayout.class);
    target.picNaviItemV = Utils.findRequiredView(source, R.id.pic_navi_item, "field 'picNaviItemV'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picBoxV = null;
    target.picNaviItemV = null;

    this.target = null;
  }
}
