/*
 * Binds the two views of a notice row, a text view and its container, by id, and nulls both plus
 * the target on unbind(). A second unbind() throws because the target is already null.
 */
package net.duohuo.magappx.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ChatMessageAdapter$NoticeHolder_ViewBinding<T extends ChatMessageAdapter.NoticeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMessageAdapter$NoticeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException through ButterKnife's Utils if the id is missing or not a
    // TextView.
    target.chatNoticeTv = Utils.findRequiredViewAsType(source, R.id.chat_notice_tv, "field 'chatNoticeTv'", TextView.class);
    target.chatNotice = Utils.findRequiredViewAsType(source, R.id.chat_notice, "field 'chatNotice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatNoticeTv = null;
    target.chatNotice = null;

    this.target = null;
  }
}
