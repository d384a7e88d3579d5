/*
 * Attaches the required listview view to PraiseMemberActivity.listView on construction and clears
 * that field on unbind. A missing or wrongly typed view makes construction throw, and a second
 * unbind throws IllegalStateException.
 */
package net.duohuo.magappx.circle.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class PraiseMemberActivity_ViewBinding<T extends PraiseMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PraiseMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
