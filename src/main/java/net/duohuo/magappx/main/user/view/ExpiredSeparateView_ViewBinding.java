// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.main.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Binds the single name text view of an ExpiredSeparateView from a source view and clears it again
 * on unbind.
 */
public class ExpiredSeparateView_ViewBinding<T extends ExpiredSeparateView> implements Unbinder {
  protected T target;

  @UiThread
  public ExpiredSeparateView_ViewBinding(T target, View source) {
    this.target = target;

    // A TextView must exist under the name id, or the constructor throws.
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameV = null;

    this.target = null;
  }
}
