/*
 * Binds a video chat row. The constructor finds ten child views by id in the row's root and stores
 * them in the holder. Unbind nulls the same ten fields and then its own target, so a second unbind
 * throws.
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

public class ChatMsgAdapter$VideoHolder_ViewBinding<T extends ChatMsgAdapter.VideoHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatMsgAdapter$VideoHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.chatAvatarOther = Utils.findRequiredViewAsType(source, R.id.chat_avatar_other, "field 'chatAvatarOther'", SimpleDraweeView.class);
    target.chatAvatarMe = Utils.findRequiredViewAsType(source, R.id.chat_avatar_me, "field 'chatAvatarMe'", SimpleDraweeView.class);
    // Field names do not follow the ids here. chatPicOther, chatPicMe and their Ll containers come
    // from the chat_video_* ids, and msgState comes from item_msg_state. Renaming a layout id
    // therefore means editing these lookups, not the field names.
    target.chatPicOther = Utils.findRequiredViewAsType(source, R.id.chat_video_other, "field 'chatPicOther'", SimpleDraweeView.class);
    target.chatPicMe = Utils.findRequiredViewAsType(source, R.id.chat_video_me, "field 'chatPicMe'", SimpleDraweeView.class);
    target.chatPicMeLl = Utils.findRequiredViewAsType(source, R.id.chat_video_me_ll, "field 'chatPicMeLl'", LinearLayout.class);
    target.chatPicOtherLl = Utils.findRequiredViewAsType(source, R.id.chat_video_other_ll, "field 'chatPicOtherLl'", LinearLayout.class);
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chatTime'", LinearLayout.class);
    target.chatTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'chatTimeTv'", TextView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.item_msg_state, "field 'msgState'", ImageView.class);
    target.chatOtherName = Utils.findRequiredViewAsType(source, R.id.chat_other_name, "field 'chatOtherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, so calling unbind twice fails with this
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatAvatarOther = null;
    target.chatAvatarMe = null;
    target.chatPicOther = null;
    target.chatPicMe = null;
    target.chatPicMeLl = null;
    target.chatPicOtherLl = null;
    target.chatTime = null;
    target.chatTimeTv = null;
    target.msgState = null;
    target.chatOtherName = null;

    // This is the last step, so any later call is caught by the check above.
    this.target = null;
  }
}
