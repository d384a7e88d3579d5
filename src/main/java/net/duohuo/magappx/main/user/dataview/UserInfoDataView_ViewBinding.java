// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Fills the title text view and the item container of a UserInfoDataView from a source view, and
 * nulls both on unbind.
 */
public class UserInfoDataView_ViewBinding<T extends UserInfoDataView> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.tytpTitleV = Utils.findRequiredViewAsType(source, R.id.tytp_title, "field 'tytpTitleV'", TextView.class);
    // The items view must be a LinearLayout. Any other view type under this id makes the lookup
    // throw here instead of failing on a later cast.
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tytpTitleV = null;
    target.items = null;

    this.target = null;
  }
}
