/*
 * Looks up the eight views LetterChatDataView needs in its inflated layout and stores them in its
 * fields, and unbind sets them all back to null. No click listeners are attached here, because
 * LetterChatDataView sets its avatar listeners itself in bindView.
 */
package net.duohuo.magappx.chat.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

public class LetterChatDataView_ViewBinding<T extends LetterChatDataView> implements Unbinder {
  protected T target;

  @UiThread
  public LetterChatDataView_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes construction throw,
    // and the message names the field.
    target.chatAvatarOther = Utils.findRequiredViewAsType(source, R.id.chat_avatar_other, "field 'chatAvatarOther'", SimpleDraweeView.class);
    target.chatTvOther = Utils.findRequiredViewAsType(source, R.id.chat_tv_other, "field 'chatTvOther'", TextView.class);
    target.chatLlOther = Utils.findRequiredViewAsType(source, R.id.chat_ll_other, "field 'chatLlOther'", LinearLayout.class);
    target.mailOtherLl = Utils.findRequiredViewAsType(source, R.id.mail_other_ll, "field 'mailOtherLl'", LinearLayout.class);
    target.chatTvMe = Utils.findRequiredViewAsType(source, R.id.chat_tv_me, "field 'chatTvMe'", TextView.class);
    target.chatLlMe = Utils.findRequiredViewAsType(source, R.id.chat_ll_me, "field 'chatLlMe'", LinearLayout.class);
    target.chatAvatarMe = Utils.findRequiredViewAsType(source, R.id.chat_avatar_me, "field 'chatAvatarMe'", SimpleDraweeView.class);
    target.mailMeLl = Utils.findRequiredViewAsType(source, R.id.mail_me_ll, "field 'mailMeLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null after the first unbind, so a repeat call fails here with a clear
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatAvatarOther = null;
    target.chatTvOther = null;
    target.chatLlOther = null;
    target.mailOtherLl = null;
    target.chatTvMe = null;
    target.chatLlMe = null;
    target.chatAvatarMe = null;
    target.mailMeLl = null;

    // The target is dropped last so that the check above can detect a repeat unbind.
    this.target = null;
  }
}
