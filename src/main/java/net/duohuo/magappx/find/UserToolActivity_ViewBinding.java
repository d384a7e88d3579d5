// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Binds the activity's mRecy field to the RecyclerView with id recy under source; the constructor
 * fails if that view is missing or of another type. unbind nulls the field and the target, and a
 * second unbind throws IllegalStateException.
 */
public class UserToolActivity_ViewBinding<T extends UserToolActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserToolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecy = null;

    this.target = null;
  }
}
