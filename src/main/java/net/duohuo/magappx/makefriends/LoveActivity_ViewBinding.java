/*
 * Finds the RecyclerView and the like and unlike views under a source view and stores them in a
 * LoveActivity's fields; unbind clears those fields again.
 */
package net.duohuo.magappx.makefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class LoveActivity_ViewBinding<T extends LoveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of the wrong type.
    target.recyclerV = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerV'", RecyclerView.class);
    target.likeV = Utils.findRequiredView(source, R.id.like, "field 'likeV'");
    target.unlikeV = Utils.findRequiredView(source, R.id.unlike, "field 'unlikeV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerV = null;
    target.likeV = null;
    target.unlikeV = null;

    this.target = null;
  }
}
