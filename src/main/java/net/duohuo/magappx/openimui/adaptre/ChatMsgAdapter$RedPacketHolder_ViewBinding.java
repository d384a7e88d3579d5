/*
 * Binds the red packet message holder's views by id from its item view. These are the time row,
 * avatars, name, title and type text, and containers for the me and the other side, plus the state
 * image. unbind nulls each field and then releases the holder, so it may run once per instance.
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

/**
 * The bound on T means these assignments compile only against the red packet holder's fields.
 */
public class ChatMsgAdapter$RedPacketHolder_ViewBinding<T extends ChatMsgAdapter.RedPacketHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMsgAdapter$RedPacketHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field description if the id is
    // absent or the view's class differs from the one given.
    target.chatTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'chatTimeTv'", TextView.class);
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chatTime'", LinearLayout.class);
    target.chatAvatarOther = Utils.findRequiredViewAsType(source, R.id.chat_avatar_other, "field 'chatAvatarOther'", SimpleDraweeView.class);
    target.chatOtherName = Utils.findRequiredViewAsType(source, R.id.chat_other_name, "field 'chatOtherName'", TextView.class);
    target.chatRedPacketTitleOther = Utils.findRequiredViewAsType(source, R.id.chat_red_packet_title_other, "field 'chatRedPacketTitleOther'", TextView.class);
    target.chatRedPacketTypeOther = Utils.findRequiredViewAsType(source, R.id.chat_red_packet_type_other, "field 'chatRedPacketTypeOther'", TextView.class);
    target.chatLlOther = Utils.findRequiredViewAsType(source, R.id.chat_ll_other, "field 'chatLlOther'", LinearLayout.class);
    target.chatRedPacketOtherLl = Utils.findRequiredViewAsType(source, R.id.chat_red_packet_other_ll, "field 'chatRedPacketOtherLl'", LinearLayout.class);
    target.chatRedPacketTitleMe = Utils.findRequiredViewAsType(source, R.id.chat_red_packet_title_me, "field 'chatRedPacketTitleMe'", TextView.class);
    target.chatRedPacketTypeMe = Utils.findRequiredViewAsType(source, R.id.chat_red_packet_type_me, "field 'chatRedPacketTypeMe'", TextView.class);
    target.chatLlMe = Utils.findRequiredViewAsType(source, R.id.chat_ll_me, "field 'chatLlMe'", LinearLayout.class);
    target.chatAvatarMe = Utils.findRequiredViewAsType(source, R.id.chat_avatar_me, "field 'chatAvatarMe'", SimpleDraweeView.class);
    target.chatRedPacketMeLl = Utils.findRequiredViewAsType(source, R.id.chat_red_packet_me_ll, "field 'chatRedPacketMeLl'", LinearLayout.class);
    // The state image goes into itemMsgState, not msgState as in the other message holders,
    // although the id item_msg_state is the same.
    target.itemMsgState = Utils.findRequiredViewAsType(source, R.id.item_msg_state, "field 'itemMsgState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null here means unbind already ran, so a second call fails instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTimeTv = null;
    target.chatTime = null;
    target.chatAvatarOther = null;
    target.chatOtherName = null;
    target.chatRedPacketTitleOther = null;
    target.chatRedPacketTypeOther = null;
    target.chatLlOther = null;
    target.chatRedPacketOtherLl = null;
    target.chatRedPacketTitleMe = null;
    target.chatRedPacketTypeMe = null;
    target.chatLlMe = null;
    target.chatAvatarMe = null;
    target.chatRedPacketMeLl = null;
    target.itemMsgState = null;

    // Released after the fields so the guard above catches any later call.
    this.target = null;
  }
}
