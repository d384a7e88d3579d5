// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.circle.clockin.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;
import net.duohuo.core.fresco.FrescoImageView;

/**
 * Fills ClockInHeadDataView's head and headTag image fields from the source view and clears them
 * again on unbind.
 */
public class ClockInHeadDataView_ViewBinding<T extends ClockInHeadDataView> implements Unbinder {
  protected T target;

  @UiThread
  public ClockInHeadDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a FrescoImageView, so a layout
    // change fails at bind time.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", FrescoImageView.class);
    target.headTag = Utils.findRequiredViewAsType(source, R.id.head_tag, "field 'headTag'", FrescoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.headTag = null;

    this.target = null;
  }
}
