/*
 * Connects the text message holder's fields to the text, container and avatar views for both the
 * sending and the receiving side. It also binds the time, state and name views, all found in one
 * item view. The constructor fills the fields in order and fails at the first id it cannot
 * resolve. unbind sets each field back to null and releases the holder.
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
 * T must be the text message holder type or a subclass, since its fields receive the views below.
 */
public class ChatMsgAdapter$MsgHolder_ViewBinding<T extends ChatMsgAdapter.MsgHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMsgAdapter$MsgHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException with the quoted description if the id is missing under source
    // or the view cannot be cast to TextView.
    target.chatTvOther = Utils.findRequiredViewAsType(source, R.id.chat_tv_other, "field 'chatTvOther'", TextView.class);
    target.chatLlOther = Utils.findRequiredViewAsType(source, R.id.chat_ll_other, "field 'chatLlOther'", LinearLayout.class);
    target.chatTvMe = Utils.findRequiredViewAsType(source, R.id.chat_tv_me, "field 'chatTvMe'", TextView.class);
    target.chatLlMe = Utils.findRequiredViewAsType(source, R.id.chat_ll_me, "field 'chatLlMe'", LinearLayout.class);
    target.chatAvatarOther = Utils.findRequiredViewAsType(source, R.id.chat_avatar_other, "field 'chatAvatarOther'", SimpleDraweeView.class);
    target.chatAvatarMe = Utils.findRequiredViewAsType(source, R.id.chat_avatar_me, "field 'chatAvatarMe'", SimpleDraweeView.class);
    target.chatMsgMeLl = Utils.findRequiredViewAsType(source, R.id.chat_msg_me_ll, "field 'chatMsgMeLl'", LinearLayout.class);
    target.chatMsgOtherLl = Utils.findRequiredViewAsType(source, R.id.chat_msg_other_ll, "field 'chatMsgOtherLl'", LinearLayout.class);
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chatTime'", LinearLayout.class);
    target.chatTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'chatTimeTv'", TextView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.item_msg_state, "field 'msgState'", ImageView.class);
    target.chatOtherName = Utils.findRequiredViewAsType(source, R.id.chat_other_name, "field 'chatOtherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching this with a null target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatTvOther = null;
    target.chatLlOther = null;
    target.chatTvMe = null;
    target.chatLlMe = null;
    target.chatAvatarOther = null;
    target.chatAvatarMe = null;
    target.chatMsgMeLl = null;
    target.chatMsgOtherLl = null;
    target.chatTime = null;
    target.chatTimeTv = null;
    target.msgState = null;
    target.chatOtherName = null;

    // Dropping the holder last keeps the double-unbind check effective.
    this.target = null;
  }
}
