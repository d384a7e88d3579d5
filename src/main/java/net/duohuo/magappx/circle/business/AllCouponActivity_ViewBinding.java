// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.business;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Binds the coupon list view and, at bind time, reads two theme-aware colours into int fields of
 * AllCouponActivity.
 */
public class AllCouponActivity_ViewBinding<T extends AllCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The colours are resolved once, through the current theme, when binding runs.
    target.grey_bg = Utils.getColor(res, theme, R.color.grey_bg);
    target.white = Utils.getColor(res, theme, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The colour ints hold no view, so only the list field needs clearing.
    target.listView = null;

    this.target = null;
  }
}
