/*
 * Looks up RegisterActivity's views by id in the source view, assigns them to the activity's
 * fields and wires listeners. A TextWatcher on the name field calls onTextChanged on each edit.
 * Debounced click listeners send name_clear, register and password_show_or_hide taps to onClear,
 * onRegister and setPasswordShowOrHide. The views carrying listeners are also kept in this
 * object's fields so unbind can detach the same listeners. unbind nulls the activity's view
 * fields, removes the watcher and click listeners, then clears target; a second call throws
 * IllegalStateException.
 */
package net.duohuo.magappx.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.DhCheckBox;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the name field, paired with the watcher below, so unbind removes the exact watcher
   * instance that was added.
   */
  private View view2131493008;

  private TextWatcher view2131493008TextWatcher;

  /**
   * Holds the name_clear view so its click listener can be removed on unbind.
   */
  private View view2131493029;

  /**
   * Holds the register button for the same reason.
   */
  private View view2131494475;

  /**
   * Holds the password show/hide toggle for the same reason.
   */
  private View view2131493036;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout; the
    // same view serves both the field and the watcher.
    view = Utils.findRequiredView(source, R.id.name, "field 'nameV' and method 'onTextChanged'");
    target.nameV = Utils.castView(view, R.id.name, "field 'nameV'", EditText.class);
    view2131493008 = view;
    view2131493008TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the during-change callback forwards to the activity; before and after are left
        // empty.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131493008TextWatcher);
    view = Utils.findRequiredView(source, R.id.name_clear, "field 'nameClearV' and method 'onClear'");
    target.nameClearV = view;
    view2131493029 = view;
    // DebouncingOnClickListener drops a tap arriving right after another, so one gesture cannot
    // trigger onClear twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'registerV' and method 'onRegister'");
    target.registerV = view;
    view2131494475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister(p0);
      }
    });
    // These views have no listeners, so only the activity's fields reference them and unbind just
    // nulls those.
    target.registerIcon = Utils.findRequiredViewAsType(source, R.id.register_icon, "field 'registerIcon'", ImageView.class);
    target.registerText = Utils.findRequiredViewAsType(source, R.id.register_text, "field 'registerText'", TextView.class);
    target.sexMan = Utils.findRequiredViewAsType(source, R.id.sex_man, "field 'sexMan'", DhCheckBox.class);
    target.sexWoman = Utils.findRequiredViewAsType(source, R.id.sex_woman, "field 'sexWoman'", DhCheckBox.class);
    target.passwordV = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_show_or_hide, "field 'passwordShowOrHide' and method 'setPasswordShowOrHide'");
    target.passwordShowOrHide = Utils.castView(view, R.id.password_show_or_hide, "field 'passwordShowOrHide'", TextView.class);
    view2131493036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPasswordShowOrHide(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind, since the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameV = null;
    target.nameClearV = null;
    target.registerV = null;
    target.registerIcon = null;
    target.registerText = null;
    target.sexMan = null;
    target.sexWoman = null;
    target.passwordV = null;
    target.passwordShowOrHide = null;

    ((TextView) view2131493008).removeTextChangedListener(view2131493008TextWatcher);
    view2131493008TextWatcher = null;
    view2131493008 = null;
    view2131493029.setOnClickListener(null);
    view2131493029 = null;
    view2131494475.setOnClickListener(null);
    view2131494475 = null;
    view2131493036.setOnClickListener(null);
    view2131493036 = null;

    this.target = null;
  }
}
