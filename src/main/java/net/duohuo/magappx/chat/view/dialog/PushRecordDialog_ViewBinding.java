// Generated code from Butter Knife. Do not modify!
package net.duohuo.magappx.chat.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.duohuo.core.R;

/**
 * Routes clicks on the clear-notify panel to the dialog's onClick; the dialog gets no view field.
 */
public class PushRecordDialog_ViewBinding<T extends PushRecordDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View view2131099698;

  @UiThread
  public PushRecordDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.panel_clearNotify, "method 'onClick'");
    view2131099698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // With no dialog fields to clear, unbind only rejects a repeat call, removes the listener and
    // drops the target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131099698.setOnClickListener(null);
    view2131099698 = null;

    this.target = null;
  }
}
