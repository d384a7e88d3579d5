/*
 * Connects a PhoneLoginActivity to the views under a root view. The ids and wiring match the
 * PhoneBindActivity binding. The constructor finds and casts each required view, stores it in the
 * target, and attaches text watchers or debounced click listeners that call the target's handlers.
 * unbind nulls the target's fields, then removes every listener through the view copies kept in
 * this class, and finally drops the target so a repeat call throws.
 */
package net.duohuo.magappx.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
  /**
   * Non-null exactly between construction and the end of unbind.
   */
  protected T target;

  /**
   * Private copy of the view, kept so its listener can still be removed after the target's field
   * is nulled.
   */
  private View phoneV3362040263;

  /**
   * The same instance must be passed to removeTextChangedListener, hence it is stored.
   */
  private TextWatcher phoneV3362040263TextWatcher;

  private View phoneClearV3362040953;

  private View codeV3362040241;

  private TextWatcher codeV3362040241TextWatcher;

  private View codeClearV3362041075;

  private View codeGetV3362041084;

  private View loginV3362040960;

  private View choiceCountry3362041115;

  @UiThread
  public PhoneLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time, naming this description, when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneV' and method 'onTextChanged'");
    target.phoneV = Utils.castView(view, R.id.phone, "field 'phoneV'", EditText.class);
    phoneV3362040263 = view;
    // Only the during-change callback is used. The target method rereads both fields itself, so
    // this watcher and the code field's watcher cause the same refresh.
    phoneV3362040263TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneV3362040263TextWatcher);
    view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phoneClearV' and method 'onClear'");
    target.phoneClearV = Utils.castView(view, R.id.phone_clear, "field 'phoneClearV'", ImageView.class);
    phoneClearV3362040953 = view;
    // Debounced so a quick second click is dropped while the first is handled. The clicked view is
    // passed on, which onClear uses to find the sibling field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'codeV' and method 'onTextChanged'");
    target.codeV = Utils.castView(view, R.id.code, "field 'codeV'", EditText.class);
    codeV3362040241 = view;
    codeV3362040241TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeV3362040241TextWatcher);
    view = Utils.findRequiredView(source, R.id.code_clear, "field 'codeClearV' and method 'onClear'");
    target.codeClearV = Utils.castView(view, R.id.code_clear, "field 'codeClearV'", ImageView.class);
    codeClearV3362041075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_get, "field 'codeGetV' and method 'codeGet'");
    target.codeGetV = Utils.castView(view, R.id.code_get, "field 'codeGetV'", TextView.class);
    codeGetV3362041084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeGet();
      }
    });
    // Field-only bindings: no listener is attached, so unbind just nulls these.
    target.loginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'loginIcon'", ImageView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'loginV' and method 'onLogin'");
    target.loginV = Utils.castView(view, R.id.login, "field 'loginV'", RelativeLayout.class);
    loginV3362040960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    target.countryV = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryV'", TextView.class);
    target.regionV = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionV'", TextView.class);
    target.layoutV = Utils.findRequiredView(source, R.id.layout, "field 'layoutV'");
    // No target field is bound here, only the click handler that opens the country picker.
    view = Utils.findRequiredView(source, R.id.choice_country, "method 'choiceCountry'");
    choiceCountry3362041115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCountry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the target is cleared at the very end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled before the listeners are removed. That order works because the removal
    // below uses this class's own view references.
    target.phoneV = null;
    target.phoneClearV = null;
    target.codeV = null;
    target.codeClearV = null;
    target.codeGetV = null;
    target.loginIcon = null;
    target.loginText = null;
    target.loginV = null;
    target.countryV = null;
    target.regionV = null;
    target.layoutV = null;

    ((TextView) phoneV3362040263).removeTextChangedListener(phoneV3362040263TextWatcher);
    phoneV3362040263TextWatcher = null;
    phoneV3362040263 = null;
    phoneClearV3362040953.setOnClickListener(null);
    phoneClearV3362040953 = null;
    ((TextView) codeV3362040241).removeTextChangedListener(codeV3362040241TextWatcher);
    codeV3362040241TextWatcher = null;
    codeV3362040241 = null;
    codeClearV3362041075.setOnClickListener(null);
    codeClearV3362041075 = null;
    codeGetV3362041084.setOnClickListener(null);
    codeGetV3362041084 = null;
    loginV3362040960.setOnClickListener(null);
    loginV3362040960 = null;
    choiceCountry3362041115.setOnClickListener(null);
    choiceCountry3362041115 = null;

    // Releasing the target last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
