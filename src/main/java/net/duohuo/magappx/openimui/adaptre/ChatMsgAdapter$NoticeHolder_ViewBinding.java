/*
 * Binds the two views of a notice row, a text view and its container, and releases them on unbind.
 * The ids are the same two the red packet notice binding uses, but they land here in fields named
 * noticeV and chatRedPacket.
 */
package net.duohuo.magappx.openimui.adaptre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ChatMsgAdapter$NoticeHolder_ViewBinding<T extends ChatMsgAdapter.NoticeHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMsgAdapter$NoticeHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.noticeV = Utils.findRequiredViewAsType(source, R.id.chat_red_packet_notice_tv, "field 'noticeV'", TextView.class);
    target.chatRedPacket = Utils.findRequiredViewAsType(source, R.id.chat_red_packet, "field 'chatRedPacket'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeV = null;
    target.chatRedPacket = null;

    this.target = null;
  }
}
