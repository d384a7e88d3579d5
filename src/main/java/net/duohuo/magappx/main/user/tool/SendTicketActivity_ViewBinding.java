/*
 * Connects SendTicketActivity's layout views to its fields, and sends debounced clicks on the send
 * view to send(). unbind() reverses this once and throws if called again.
 */
package net.duohuo.magappx.main.user.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class SendTicketActivity_ViewBinding<T extends SendTicketActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener after target.sendV has been cleared.
   */
  private View sendView;

  @UiThread
  public SendTicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.contain, "field 'container'", ViewGroup.class);
    View view = Utils.findRequiredView(source, R.id.send, "field 'sendV' and method 'send'");
    target.sendV = view;
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.numV = Utils.findRequiredViewAsType(source, R.id.num, "field 'numV'", EditText.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", EditText.class);
    target.numlayoutV = Utils.findRequiredView(source, R.id.numlayout, "field 'numlayoutV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.sendV = null;
    target.numV = null;
    target.desV = null;
    target.numlayoutV = null;

    // The click listener is removed so the view no longer holds a reference to the activity.
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
