/*
 * Binds ReplyDataView's five text fields and routes taps on the reply_layout view to the target's
 * replyLayoutClick. The reply_layout view is kept in replyLayoutView so that unbind can detach its
 * listener. Unbind also clears every field, and it throws if called twice.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

@SuppressWarnings("all")
public class ReplyDataView_ViewBinding<T extends ReplyDataView> implements Unbinder {
  protected T target;

  private View replyLayoutView;

  @UiThread
  public ReplyDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.replyInfoV = Utils.findRequiredViewAsType(source, R.id.reply_info, "field 'replyInfoV'", TextView.class);
    target.replyContentV = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContentV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentV'", TextView.class);
    target.timeTipsV = Utils.findRequiredViewAsType(source, R.id.timeTips, "field 'timeTipsV'", TextView.class);
    target.fromNameV = Utils.findRequiredViewAsType(source, R.id.fromName, "field 'fromNameV'", TextView.class);
    // This view is not stored on the target. Only the binding keeps it, for removing the listener
    // later.
    view = Utils.findRequiredView(source, R.id.reply_layout, "method 'replyLayoutClick'");
    replyLayoutView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so replyLayoutClick is not triggered
    // several times by one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.replyInfoV = null;
    target.replyContentV = null;
    target.contentV = null;
    target.timeTipsV = null;
    target.fromNameV = null;

    // The listener captures target, so it is removed here along with the view reference.
    replyLayoutView.setOnClickListener(null);
    replyLayoutView = null;

    this.target = null;
  }
}
