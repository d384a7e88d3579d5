/*
 * Binds a ticket chat row. The constructor resolves fourteen child views of the row's root by id
 * into the holder's fields, and unbind sets the same fourteen fields back to null. Both the
 * "other" and "me" halves are looked up on the one root, so its layout must provide every id,
 * including the shared timestamp and send-state views. Unbind is valid once, after construction.
 */
package net.duohuo.magappx.openimui.adaptre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

public class ChatMsgAdapter$TicketHolder_ViewBinding<T extends ChatMsgAdapter.TicketHolder> implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  protected T target;

  /**
   * If any id is missing from source, ButterKnife's lookup throws with the quoted field name, so a
   * layout edit that drops one of these ids fails at bind time.
   */
  @UiThread
  public ChatMsgAdapter$TicketHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.chatTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'chatTimeTv'", TextView.class);
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chatTime'", LinearLayout.class);
    target.chatAvatarOther = Utils.findRequiredViewAsType(source, R.id.chat_avatar_other, "field 'chatAvatarOther'", SimpleDraweeView.class);
    target.chatOtherName = Utils.findRequiredViewAsType(source, R.id.chat_other_name, "field 'chatOtherName'", TextView.class);
    target.chatTicketTitleOther = Utils.findRequiredViewAsType(source, R.id.chat_ticket_title_other, "field 'chatTicketTitleOther'", TextView.class);
    target.chatTicketTypeOther = Utils.findRequiredViewAsType(source, R.id.chat_ticket_type_other, "field 'chatTicketTypeOther'", TextView.class);
    // Typed here as LinearLayout, while the share holder binds the same chat_ll_other id as a
    // plain View; each holder declares its own field type.
    target.chatLlOther = Utils.findRequiredViewAsType(source, R.id.chat_ll_other, "field 'chatLlOther'", LinearLayout.class);
    target.chatTicketOtherLl = Utils.findRequiredViewAsType(source, R.id.chat_ticket_other_ll, "field 'chatTicketOtherLl'", LinearLayout.class);
    target.itemMsgState = Utils.findRequiredViewAsType(source, R.id.item_msg_state, "field 'itemMsgState'", ImageView.class);
    target.chatTicketTitleMe = Utils.findRequiredViewAsType(source, R.id.chat_ticket_title_me, "field 'chatTicketTitleMe'", TextView.class);
    target.chatTicketTypeMe = Utils.findRequiredViewAsType(source, R.id.chat_ticket_type_me, "field 'chatTicketTypeMe'", TextView.class);
    target.chatLlMe = Utils.findRequiredViewAsType(source, R.id.chat_ll_me, "field 'chatLlMe'", LinearLayout.class);
    target.chatAvatarMe = Utils.findRequiredViewAsType(source, R.id.chat_avatar_me, "field 'chatAvatarMe'", SimpleDraweeView.class);
    target.chatTicketMeLl = Utils.findRequiredViewAsType(source, R.id.chat_ticket_me_ll, "field 'chatTicketMeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: the previous call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTimeTv = null;
    target.chatTime = null;
    target.chatAvatarOther = null;
    target.chatOtherName = null;
    target.chatTicketTitleOther = null;
    target.chatTicketTypeOther = null;
    target.chatLlOther = null;
    target.chatTicketOtherLl = null;
    target.itemMsgState = null;
    target.chatTicketTitleMe = null;
    target.chatTicketTypeMe = null;
    target.chatLlMe = null;
    target.chatAvatarMe = null;
    target.chatTicketMeLl = null;

    // Cleared after the fields so that any later call hits the exception above.
    this.target = null;
  }
}
