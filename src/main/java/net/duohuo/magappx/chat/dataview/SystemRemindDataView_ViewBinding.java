// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Fills the three view fields of a SystemRemindDataView from a root view and clears them on
 * unbind; no listeners are set.
 */
public class SystemRemindDataView_ViewBinding<T extends SystemRemindDataView> implements Unbinder {
  protected T target;

  @UiThread
  public SystemRemindDataView_ViewBinding(T target, View source) {
    // A null target later marks the bindings as cleared.
    this.target = target;

    // Each lookup throws if source lacks the id or holds another view type, so a mismatched layout
    // fails at bind time.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.systemInformContent = Utils.findRequiredViewAsType(source, R.id.system_inform_content, "field 'systemInformContent'", TextView.class);
    target.systemInformTime = Utils.findRequiredViewAsType(source, R.id.system_inform_time, "field 'systemInformTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.systemInformContent = null;
    target.systemInformTime = null;

    this.target = null;
  }
}
