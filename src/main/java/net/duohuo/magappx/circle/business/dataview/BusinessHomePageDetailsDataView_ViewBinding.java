// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.business.dataview;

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
 * Looks up the TextView with id test in the root view and stores it on the target's test field,
 * failing with a message naming that field if the view is absent. Unbind clears the field and
 * throws IllegalStateException when called a second time.
 */
public class BusinessHomePageDetailsDataView_ViewBinding<T extends BusinessHomePageDetailsDataView> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessHomePageDetailsDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.test = null;

    this.target = null;
  }
}
