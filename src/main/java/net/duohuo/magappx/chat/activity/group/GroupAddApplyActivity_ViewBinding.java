/*
 * Binds GroupAddApplyActivity's reason field and tips text by id and routes the send button's
 * click to the activity's onClick. The button view is kept only so unbind can detach its listener.
 * unbind nulls the fields, clears the listener and then target, so a second call throws.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class GroupAddApplyActivity_ViewBinding<T extends GroupAddApplyActivity> implements Unbinder {
  protected T target;

  private View sendApplyView;

  @UiThread
  public GroupAddApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, so a layout whose view does not match the
    // declared type fails here, at bind time.
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", EditText.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    View view;
    // The send button has no field on the target. Only its click is bound.
    view = Utils.findRequiredView(source, R.id.send_apply, "method 'onClick'");
    sendApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentV = null;
    target.tipsV = null;
    sendApplyView.setOnClickListener(null);
    sendApplyView = null;

    this.target = null;
  }
}
