/*
 * Fills TextNavigatorDataView's row container and module root fields from its layout; the required
 * lookups throw if either id is missing. unbind clears both fields and rejects a second call.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class TextNavigatorDataView_ViewBinding<T extends TextNavigatorDataView> implements Unbinder {
  protected T target;

  @UiThread
  public TextNavigatorDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Typed as LinearLayout, which bindTextBean depends on when it casts cell layout params to
    // LinearLayout.LayoutParams.
    target.textBoxV = Utils.findRequiredViewAsType(source, R.id.text_box, "field 'textBoxV'", LinearLayout.class);
    target.textNaviItemV = Utils.findRequiredView(source, R.id.text_navi_item, "field 'textNaviItemV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textBoxV = null;
    target.textNaviItemV = null;

    this.target = null;
  }
}
