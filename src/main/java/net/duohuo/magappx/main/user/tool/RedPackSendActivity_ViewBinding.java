/*
 * Connects RedPackSendActivity's view fields and two colors to the inflated layout and routes taps
 * on the pay button to pay(). The constructor looks up each required view by id and type, keeps
 * the pay button in view2131493223 so its listener can be detached later, and resolves the colors
 * against the context's theme. unbind() nulls each bound view field, removes the click listener
 * and can succeed only once.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class RedPackSendActivity_ViewBinding<T extends RedPackSendActivity> implements Unbinder {
  protected T target;

  private View view2131493223;

  @UiThread
  public RedPackSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.moneyV = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyV'", EditText.class);
    target.numV = Utils.findRequiredViewAsType(source, R.id.num, "field 'numV'", EditText.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", EditText.class);
    // One lookup serves both the toPayV field and the click wiring, and its description names both
    // so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'toPayV' and method 'pay'");
    target.toPayV = Utils.castView(view, R.id.to_pay, "field 'toPayV'", TextView.class);
    view2131493223 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so one double tap starts pay() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_all, "field 'moneyTv'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
        target.grey_light_deep = Utils.getColor(res, theme, R.color.grey_light_deep);
        target.grey_dark = Utils.getColor(res, theme, R.color.grey_dark);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moneyV = null;
    target.numV = null;
    target.desV = null;
    target.toPayV = null;
    target.moneyTv = null;

    view2131493223.setOnClickListener(null);
    view2131493223 = null;

    this.target = null;
  }
}
