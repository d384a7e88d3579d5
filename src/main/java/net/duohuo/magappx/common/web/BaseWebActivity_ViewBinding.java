/*
 * Fills two colour fields on a BaseWebActivity, white and navigatorBg, from resources resolved
 * against the context's theme. No views are looked up and no listeners are set. Because of that,
 * unbinding only drops the target reference, and unbinding a second time throws.
 */
package net.duohuo.magappx.common.web;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class BaseWebActivity_ViewBinding<T extends BaseWebActivity> implements Unbinder {
  protected T target;

  /**
   * @deprecated Use {@link #BaseWebActivity_ViewBinding(T, Context)} for a {@link Context}-use-able
   *     {@link Unbinder}.
   */
  @Deprecated
  @UiThread
  public BaseWebActivity_ViewBinding(T target, View source) {
    // Takes the context from the given view and delegates to the context-based constructor.
    this(target, source.getContext());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Utils.getColor resolves the colour with the current theme.
    target.white = Utils.getColor(res, theme, R.color.white);
    target.navigatorBg = Utils.getColor(res, theme, R.color.navigator_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
