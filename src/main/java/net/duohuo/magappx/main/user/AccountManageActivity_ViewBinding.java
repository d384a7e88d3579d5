/*
 * Butter Knife binding: the constructor finds five views by id in source and stores them in the
 * activity's fields, and unbind nulls those fields and the target. A second unbind throws
 * IllegalStateException because target is already null.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccountManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups throw if a view with that id is missing, and the typed ones also check
    // the view's class.
    target.accountLayoutV = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayoutV'", LinearLayout.class);
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.isLoginImgV = Utils.findRequiredView(source, R.id.isLoginImg, "field 'isLoginImgV'");
    target.isClickSwitchV = Utils.findRequiredView(source, R.id.isClickSwitch, "field 'isClickSwitchV'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountLayoutV = null;
    target.headV = null;
    target.nameV = null;
    target.isLoginImgV = null;
    target.isClickSwitchV = null;

    this.target = null;
  }
}
