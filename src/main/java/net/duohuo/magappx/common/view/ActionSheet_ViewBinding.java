/*
 * Fills ActionSheet's top, actionsV and cancel fields from the inflated content view. It sends
 * clicks on top and cancel to the sheet's onClick through ButterKnife's debouncing listener, and
 * unbind undoes both.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.R;

public class ActionSheet_ViewBinding<T extends ActionSheet> implements Unbinder {
  protected T target;

  private View topView;

  private View cancelView;

  @UiThread
  public ActionSheet_ViewBinding(final T target, View source) {
    this.target = target;

    // If the id is not found in source, this description string goes into the exception message.
    View view = Utils.findRequiredView(source, R.id.top, "field 'top' and method 'onClick'");
    target.top = view;
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionsV = Utils.findRequiredViewAsType(source, R.id.actions, "field 'actionsV'", LinearLayout.class);
    view = Utils.findRequiredView(source, net.duohuo.magapp.R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, net.duohuo.magapp.R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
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
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top = null;
    target.actionsV = null;
    target.cancel = null;

    // Listeners are removed from the kept views so they no longer hold target.
    topView.setOnClickListener(null);
    topView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
