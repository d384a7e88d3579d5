/*
 * Connects PayVerifyActivity to its layout. The constructor stores each required view in the
 * activity's fields and attaches debounced click listeners that call codeGet, choiceCountry and
 * payClick. It also resolves three colours against the view's theme into grey_bg, grey_light and
 * text_link. unbind nulls the view fields, removes the three listeners and clears the target, and
 * it throws if run twice.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class PayVerifyActivity_ViewBinding<T extends PayVerifyActivity> implements Unbinder {
  protected T target;

  /**
   * Together with the next two fields, holds a view that got a click listener, so unbind can
   * detach it.
   */
  private View view2131493077;

  private View view2131493554;

  private View view2131493223;

  @UiThread
  public PayVerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.countryLayoutV = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayoutV'");
    target.countryV = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryV'", TextView.class);
    target.regionV = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionV'", TextView.class);
    target.phoneV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneV'", TextView.class);
    // code_get is both a field and a click target, so it is looked up once, cast to TextView for
    // codeGetV and reused for the listener.
    view = Utils.findRequiredView(source, R.id.code_get, "field 'codeGetV' and method 'codeGet'");
    target.codeGetV = Utils.castView(view, R.id.code_get, "field 'codeGetV'", TextView.class);
    view2131493077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeGet();
      }
    });
    target.codeV = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeV'", TextView.class);
    // choice_country and to_pay are bound only for clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.choice_country, "method 'choiceCountry'");
    view2131493554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_pay, "method 'payClick'");
    view2131493223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
    // The colours are resolved with the source view's context and theme; onCreate and the
    // countdown later read them from the activity.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.grey_bg = Utils.getColor(res, theme, R.color.grey_bg);
    target.grey_light = Utils.getColor(res, theme, R.color.grey_light);
    target.text_link = Utils.getColor(res, theme, R.color.text_link);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the layout's views.
    target.countryLayoutV = null;
    target.countryV = null;
    target.regionV = null;
    target.phoneV = null;
    target.codeGetV = null;
    target.codeV = null;

    view2131493077.setOnClickListener(null);
    view2131493077 = null;
    view2131493554.setOnClickListener(null);
    view2131493554 = null;
    view2131493223.setOnClickListener(null);
    view2131493223 = null;

    this.target = null;
  }
}
