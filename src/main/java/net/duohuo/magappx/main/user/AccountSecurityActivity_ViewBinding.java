/*
 * Wires AccountSecurityActivity's views and click handlers to its layout, and undoes that wiring
 * in unbind. The constructor looks up each view as required and assigns the five annotated fields
 * on the target. It also keeps its own references to the four clickable rows so their listeners
 * can be detached later. Clicks go through DebouncingOnClickListener, which drops rapid repeat
 * clicks before calling the activity's handler.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
  protected T target;

  /**
   * Only the password row is also stored on the target; the other three rows are held only here,
   * for clearing in unbind.
   */
  private View changePwdLayoutView;

  private View changePhoneView;

  private View bindQQView;

  private View bindWxView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.phoneV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneV'", TextView.class);
    // The description string names the field and method and appears in the exception raised if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.change_password_layout, "field 'changePwdLayoutV' and method 'changPwdLayoutClick'");
    target.changePwdLayoutV = view;
    changePwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPwdLayoutClick(p0);
      }
    });
    target.qqStatueV = Utils.findRequiredViewAsType(source, R.id.qqstatue, "field 'qqStatueV'", TextView.class);
    target.wxstatueV = Utils.findRequiredViewAsType(source, R.id.wxstatue, "field 'wxstatueV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_phone_layout, "method 'changePhoneClick'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bindqqLayout, "method 'bindQQ'");
    bindQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.bindwxlayout, "method 'bindWx'");
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindWx();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameV = null;
    target.phoneV = null;
    target.changePwdLayoutV = null;
    target.qqStatueV = null;
    target.wxstatueV = null;

    // Listeners are detached so the views stop holding references back to the activity.
    changePwdLayoutView.setOnClickListener(null);
    changePwdLayoutView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    bindQQView.setOnClickListener(null);
    bindQQView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;

    this.target = null;
  }
}
