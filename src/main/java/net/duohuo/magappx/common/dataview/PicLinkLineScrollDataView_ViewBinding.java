// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.common.dataview;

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
 * Butter Knife binding that finds the LinearLayout with id line in the source view, stores it in
 * the target's lineV field and clears it again on unbind.
 */
public class PicLinkLineScrollDataView_ViewBinding<T extends PicLinkLineScrollDataView> implements Unbinder {
  protected T target;

  @UiThread
  public PicLinkLineScrollDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks the line id.
    target.lineV = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineV'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineV = null;

    this.target = null;
  }
}
