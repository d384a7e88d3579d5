/*
 * Binds a UserDetailActivity's views to its fields and sends clicks on four rows to its handler
 * methods. unbind undoes all of this. The constructor looks up each view by id under source, and
 * fails with the quoted field or method description if the view is absent. It keeps the clickable
 * rows in private fields so that unbind can detach their listeners later. unbind may run only
 * once, because a second call finds target null and throws.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  /**
   * unbind sets this to null, and the null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this row's click listener, as are the three fields below.
   */
  private View view2131493330;

  private View view2131493006;

  private View view2131493335;

  private View view2131493332;

  @UiThread
  public UserDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.navigatorBar = Utils.findRequiredViewAsType(source, R.id.navigator_bar, "field 'navigatorBar'", LinearLayout.class);
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.birthDateV = Utils.findRequiredViewAsType(source, R.id.birth_date, "field 'birthDateV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.signatureV = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureV'", TextView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", TextView.class);
    // The sex row is stored on the target and also gets a debounced listener, so rapid repeated
    // taps are collapsed before they reach sexLineClick.
    view = Utils.findRequiredView(source, R.id.sex_line, "field 'sexLineV' and method 'sexLineClick'");
    target.sexLineV = view;
    view2131493330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexLineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayoutV' and method 'avatarLayoutClick'");
    target.avatarLayoutV = view;
    view2131493006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signature_layout, "field 'signatureLayoutV' and method 'signatureLayoutClick'");
    target.signatureLayoutV = view;
    view2131493335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signatureLayoutClick(p0);
      }
    });
    // The birth row is bound for clicks only, with no target field, and its handler takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.birth_layout, "method 'birthDateClick'");
    view2131493332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthDateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigatorBar = null;
    target.headV = null;
    target.birthDateV = null;
    target.nameV = null;
    target.signatureV = null;
    target.sexV = null;
    target.sexLineV = null;
    target.avatarLayoutV = null;
    target.signatureLayoutV = null;

    // Listeners are removed through the kept views; the birth row can be reached only through
    // view2131493332.
    view2131493330.setOnClickListener(null);
    view2131493330 = null;
    view2131493006.setOnClickListener(null);
    view2131493006 = null;
    view2131493335.setOnClickListener(null);
    view2131493335 = null;
    view2131493332.setOnClickListener(null);
    view2131493332 = null;

    this.target = null;
  }
}
