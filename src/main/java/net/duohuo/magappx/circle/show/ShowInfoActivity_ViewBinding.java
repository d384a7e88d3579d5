// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Binds the required show_top LinearLayout into showTopV; unbind clears it again.
 */
public class ShowInfoActivity_ViewBinding<T extends ShowInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.showTopV = Utils.findRequiredViewAsType(source, R.id.show_top, "field 'showTopV'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showTopV = null;

    this.target = null;
  }
}
