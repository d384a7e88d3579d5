// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.forum.dataview;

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
 * Fills SortDataView's titleV field from a view tree and clears it again in unbind.
 */
public class SortDataView_ViewBinding<T extends SortDataView> implements Unbinder {
  protected T target;

  @UiThread
  public SortDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Uses R.id.title from net.duohuo.core.R; if that view is missing or is not a TextView, Butter
    // Knife throws an exception naming the field.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleV = null;

    this.target = null;
  }
}
