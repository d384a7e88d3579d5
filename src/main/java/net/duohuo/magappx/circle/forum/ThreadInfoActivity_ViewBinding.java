/*
 * Binds ThreadInfoActivity's child list and child title from the inflated source, failing at once
 * if either id is missing. unbind nulls both fields, and a second unbind throws because
 * this.target is cleared after the first.
 */
package net.duohuo.magappx.circle.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.LinearListView;

public class ThreadInfoActivity_ViewBinding<T extends ThreadInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ThreadInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.childsV = Utils.findRequiredViewAsType(source, R.id.childs, "field 'childsV'", LinearListView.class);
    target.childTitle = Utils.findRequiredViewAsType(source, R.id.child_title, "field 'childTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.childsV = null;
    target.childTitle = null;

    this.target = null;
  }
}
