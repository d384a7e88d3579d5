/*
 * Binds a ChangePasswordActivity's views and event handlers from a root view, and later removes
 * those bindings. The constructor looks up each required view by id and stores it in the target's
 * fields. It also attaches listeners that forward events to target methods: edits in the four
 * inputs go to a single onTextChanged, the four clear icons go to onClear with the clicked view,
 * and the buttons go to codeGet, onChangePassword and choiceCountry. The binding keeps its own
 * reference to every view that got a listener, and to each TextWatcher it created, so that unbind
 * can detach exactly those. Create it on the UI thread once the layout is in place, and call
 * unbind only once.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared as the last step of unbind, so a null value means the
   * bindings are already released.
   */
  protected T target;

  /**
   * Each View field below holds a view that was given a listener, and each TextWatcher field holds
   * the exact watcher added to it. unbind needs these same instances because
   * removeTextChangedListener matches by object.
   */
  private View phoneView;
  private TextWatcher phoneTextWatcher;
  private View phoneClearView;
  private View codeView;
  private TextWatcher codeTextWatcher;
  private View codeClearView;
  private View codeGetView;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View passwordClearView;
  private View changePasswordView;
  private View newPasswordView;
  private TextWatcher newPasswordTextWatcher;
  private View newPasswordClearView;
  private View tipsView;
  private View choiceCountryView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneV' and method 'onTextChanged'");
    target.phoneV = Utils.castView(view, R.id.phone, "field 'phoneV'", EditText.class);
    phoneView = view;
    // Only onTextChanged forwards, so the target runs once per edit. The same watcher shape is
    // reused for code, password and new password, all calling the same no-argument onTextChanged,
    // so the call itself does not say which field changed.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.phone_clear, "field 'phoneClearV' and method 'onClear'");
    target.phoneClearV = Utils.castView(view, R.id.phone_clear, "field 'phoneClearV'", ImageView.class);
    phoneClearView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one onClear handler serves all four clear icons
        // and can tell them apart by p0.
        target.onClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'codeV' and method 'onTextChanged'");
    target.codeV = Utils.castView(view, R.id.code, "field 'codeV'", EditText.class);
    codeView = view;
    codeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    view = Utils.findRequiredView(source, R.id.code_clear, "field 'codeClearV' and method 'onClear'");
    target.codeClearV = Utils.castView(view, R.id.code_clear, "field 'codeClearV'", ImageView.class);
    codeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // The code_get text view doubles as a button that calls codeGet with no arguments.
    view = Utils.findRequiredView(source, R.id.code_get, "field 'codeGetV' and method 'codeGet'");
    target.codeGetV = Utils.castView(view, R.id.code_get, "field 'codeGetV'", TextView.class);
    codeGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeGet();
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "field 'passwordV' and method 'onTextChanged'");
    target.passwordV = Utils.castView(view, R.id.password, "field 'passwordV'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.password_clear, "field 'passwordClearV' and method 'onClear'");
    target.passwordClearV = Utils.castView(view, R.id.password_clear, "field 'passwordClearV'", ImageView.class);
    passwordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // The icon and text here are bound as fields only and get no listener, so the binding keeps no
    // reference to them and unbind just nulls the target fields.
    target.changePasswordIcon = Utils.findRequiredViewAsType(source, R.id.change_password_icon, "field 'changePasswordIcon'", ImageView.class);
    target.changePasswordText = Utils.findRequiredViewAsType(source, R.id.change_password_text, "field 'changePasswordText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePasswordV' and method 'onChangePassword'");
    target.changePasswordV = Utils.castView(view, R.id.change_password, "field 'changePasswordV'", RelativeLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_password, "field 'newPassword' and method 'onTextChanged'");
    target.newPassword = Utils.castView(view, R.id.new_password, "field 'newPassword'", EditText.class);
    newPasswordView = view;
    newPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.new_password_clear, "field 'newPasswordClear' and method 'onClear'");
    target.newPasswordClear = Utils.castView(view, R.id.new_password_clear, "field 'newPasswordClear'", ImageView.class);
    newPasswordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear(p0);
      }
    });
    // These four views are likewise field-only bindings; layoutV is kept as a plain View with no
    // cast.
    target.passwordBox = Utils.findRequiredViewAsType(source, R.id.password_box, "field 'passwordBox'", LinearLayout.class);
    target.countryV = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryV'", TextView.class);
    target.regionV = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionV'", TextView.class);
    target.layoutV = Utils.findRequiredView(source, R.id.layout, "field 'layoutV'");
    view = Utils.findRequiredView(source, R.id.tips, "field 'tipsV', method 'tipsLongClick', and method 'tipsTouchEvent'");
    target.tipsV = Utils.castView(view, R.id.tips, "field 'tipsV'", TextView.class);
    tipsView = view;
    // The target's return value decides whether the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.tipsLongClick(p0);
      }
    });
    // If tipsTouchEvent returns true, the view's own touch handling is skipped, which also stops
    // it from detecting the long press above.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.tipsTouchEvent(p0, p1);
      }
    });
    // choice_country has no target field and only a click handler, so the binding's
    // choiceCountryView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.choice_country, "method 'choiceCountry'");
    choiceCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCountry();
      }
    });

    // The link color is resolved through the source view's context resources and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.textLink = Utils.getColor(res, theme, R.color.text_link);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the last line of this method clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's view fields are nulled first, so the activity stops holding views after
    // unbinding.
    target.phoneV = null;
    target.phoneClearV = null;
    target.codeV = null;
    target.codeClearV = null;
    target.codeGetV = null;
    target.passwordV = null;
    target.passwordClearV = null;
    target.changePasswordIcon = null;
    target.changePasswordText = null;
    target.changePasswordV = null;
    target.newPassword = null;
    target.newPasswordClear = null;
    target.passwordBox = null;
    target.countryV = null;
    target.regionV = null;
    target.layoutV = null;
    target.tipsV = null;

    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    // Each watcher is removed from its view before the reference is dropped, because removal needs
    // the same watcher instance.
    phoneTextWatcher = null;
    phoneView = null;
    // Clearing listeners stops the views from holding the anonymous handlers, which capture
    // target.
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeView = null;
    codeClearView.setOnClickListener(null);
    codeClearView = null;
    codeGetView.setOnClickListener(null);
    codeGetView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    passwordClearView.setOnClickListener(null);
    passwordClearView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordTextWatcher);
    newPasswordTextWatcher = null;
    newPasswordView = null;
    newPasswordClearView.setOnClickListener(null);
    newPasswordClearView = null;
    // The tips view had two listeners, and both are cleared.
    tipsView.setOnLongClickListener(null);
    tipsView.setOnTouchListener(null);
    tipsView = null;
    choiceCountryView.setOnClickListener(null);
    choiceCountryView = null;

    // Cleared last; this both releases the activity and marks the binding as used.
    this.target = null;
  }
}
