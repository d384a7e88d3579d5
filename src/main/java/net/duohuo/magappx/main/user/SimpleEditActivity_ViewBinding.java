// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Stores the content EditText from source on target.contentV, failing at once if the view is
 * missing; unbind clears the field.
 */
public class SimpleEditActivity_ViewBinding<T extends SimpleEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SimpleEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentV = null;

    this.target = null;
  }
}
