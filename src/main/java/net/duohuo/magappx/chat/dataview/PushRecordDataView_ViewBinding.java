// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.dataview;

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
 * Looks up the time and content TextViews and the layout view of a PushRecordDataView from its
 * inflated view, and clears them again on unbind.
 */
public class PushRecordDataView_ViewBinding<T extends PushRecordDataView> implements Unbinder {
  protected T target;

  @UiThread
  public PushRecordDataView_ViewBinding(T target, View source) {
    this.target = target;

    target.timeV = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeV'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // layout is found without a type check, as a plain View.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  /**
   * Nulls the three fields and then target, and calling it a second time throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeV = null;
    target.content = null;
    target.layout = null;

    this.target = null;
  }
}
