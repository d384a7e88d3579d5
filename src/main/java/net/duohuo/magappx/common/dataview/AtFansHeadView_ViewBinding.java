/*
 * Binds AtFansHeadView's titleV, as a plain View, to the view with the core module's title id in
 * source. unbind clears the field, and calling unbind a second time throws IllegalStateException.
 */
package net.duohuo.magappx.common.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class AtFansHeadView_ViewBinding<T extends AtFansHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public AtFansHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.titleV = Utils.findRequiredView(source, R.id.title, "field 'titleV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleV = null;

    this.target = null;
  }
}
