/*
 * Assigns the seven LoginItemView fields from views found under source by id. unbind later nulls
 * those fields and then target, so the holder drops its view references. No listeners are attached
 * here, so unbind has nothing to detach.
 */
package net.duohuo.magappx.main.login.comp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class LoginItemView_ViewBinding<T extends LoginItemView> implements Unbinder {
  protected T target;

  /**
   * Any missing id or wrong view type makes Utils throw, so a partial binding never happens.
   */
  @UiThread
  public LoginItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.phoneV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneV'", EditText.class);
    target.codeV = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeV'", EditText.class);
    target.getCodeV = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getCodeV'", TextView.class);
    target.iconPhoneV = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'iconPhoneV'", ImageView.class);
    target.iconCodeV = Utils.findRequiredViewAsType(source, R.id.icon_code, "field 'iconCodeV'", ImageView.class);
    // The two clear controls are bound as plain View with no cast, so any view type under these
    // ids is accepted.
    target.clearPhoneV = Utils.findRequiredView(source, R.id.clearphone, "field 'clearPhoneV'");
    target.clearCodeV = Utils.findRequiredView(source, R.id.clearcode, "field 'clearCodeV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneV = null;
    target.codeV = null;
    target.getCodeV = null;
    target.iconPhoneV = null;
    target.iconCodeV = null;
    target.clearPhoneV = null;
    target.clearCodeV = null;

    this.target = null;
  }
}
