/*
 * Binds the activity's showTopV field to the show_top LinearLayout in the given root view and
 * clears it on unbind. Unbind may run only once; a second call throws IllegalStateException.
 */
package net.duohuo.magappx.circle.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class BusinessInfoActivity_ViewBinding<T extends BusinessInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with a message naming showTopV if the layout has no show_top view of that type.
    target.showTopV = Utils.findRequiredViewAsType(source, R.id.show_top, "field 'showTopV'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showTopV = null;

    this.target = null;
  }
}
