/*
 * Binds the text and container views of a red packet notice row by id. unbind() nulls both fields
 * and the target, so a repeated unbind() throws IllegalStateException.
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

public class ChatMessageAdapter$RedPacketNoticeHolder_ViewBinding<T extends ChatMessageAdapter.RedPacketNoticeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMessageAdapter$RedPacketNoticeHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required. ButterKnife's Utils throws IllegalStateException naming the
    // quoted field if either id is missing or the view has another class.
    target.chatRedPacketNoticeTv = Utils.findRequiredViewAsType(source, R.id.chat_red_packet_notice_tv, "field 'chatRedPacketNoticeTv'", TextView.class);
    target.chatRedPacket = Utils.findRequiredViewAsType(source, R.id.chat_red_packet, "field 'chatRedPacket'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatRedPacketNoticeTv = null;
    target.chatRedPacket = null;

    this.target = null;
  }
}
