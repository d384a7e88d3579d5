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
import net.duohuo.magappx.common.view.MagListView;

/**
 * Generated binder: the constructor writes the two views found under source into the target's
 * fields, and unbind nulls them again.
 */
public class ShowTopicContentFragment_ViewBinding<T extends ShowTopicContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShowTopicContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if no view has this id or it is not a
    // MagListView, so the layout must contain both ids.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MagListView.class);
    target.containV = Utils.findRequiredViewAsType(source, R.id.contain, "field 'containV'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the target was cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.containV = null;

    this.target = null;
  }
}
