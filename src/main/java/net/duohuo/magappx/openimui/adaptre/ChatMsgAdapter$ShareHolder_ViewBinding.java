/*
 * Looks up every child view that a shared-content chat row needs inside the row's root view,
 * stores each one in the matching field of the holder, and later clears those fields. The
 * constructor does all of the lookups at once from a single source view. That means the row layout
 * has to contain both the "other" and the "me" halves, including their view1/view2/view3 groups,
 * the timestamp and the send-state icon. The holder and this binder share state only through those
 * fields. Call unbind after construction and only once, because a second call finds the target
 * already cleared and throws.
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

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class ChatMsgAdapter$ShareHolder_ViewBinding<T extends ChatMsgAdapter.ShareHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each lookup searches source by id. Per ButterKnife's Utils, it fails with an
   * IllegalStateException whose message includes the quoted field description when the id is
   * absent. A layout missing any of these ids therefore fails here rather than at a later null
   * dereference.
   */
  @UiThread
  public ChatMsgAdapter$ShareHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.chatTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'chatTimeTv'", TextView.class);
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chatTime'", LinearLayout.class);
    // chatllOther, listLineOther and listLineMe come from findRequiredView rather than the typed
    // form, so they are plain View fields and no class check applies to them.
    target.chatllOther = Utils.findRequiredView(source, R.id.chat_ll_other, "field 'chatllOther'");
    target.chatllOtherMe = Utils.findRequiredViewAsType(source, R.id.chat_ll_other_me, "field 'chatllOtherMe'", LinearLayout.class);
    target.chatNameOther = Utils.findRequiredViewAsType(source, R.id.chat_name_other, "field 'chatNameOther'", TextView.class);
    target.chatShareOther = Utils.findRequiredViewAsType(source, R.id.chat_share_other_ll, "field 'chatShareOther'", LinearLayout.class);
    target.chatAvatarOther = Utils.findRequiredViewAsType(source, R.id.chat_avatar_other, "field 'chatAvatarOther'", SimpleDraweeView.class);
    target.view1Other = Utils.findRequiredViewAsType(source, R.id.view1_other, "field 'view1Other'", LinearLayout.class);
    target.headOther = Utils.findRequiredViewAsType(source, R.id.head_other, "field 'headOther'", SimpleDraweeView.class);
    target.nameOther = Utils.findRequiredViewAsType(source, R.id.name_other, "field 'nameOther'", TextView.class);
    target.sexOther = Utils.findRequiredViewAsType(source, R.id.sex_other, "field 'sexOther'", SimpleDraweeView.class);
    target.titleOther = Utils.findRequiredViewAsType(source, R.id.title_other, "field 'titleOther'", TextView.class);
    target.view2Other = Utils.findRequiredViewAsType(source, R.id.view2_other, "field 'view2Other'", LinearLayout.class);
    target.title1Other = Utils.findRequiredViewAsType(source, R.id.title1_other, "field 'title1Other'", TextView.class);
    target.des2Other = Utils.findRequiredViewAsType(source, R.id.des2_other, "field 'des2Other'", TextView.class);
    target.iconOther = Utils.findRequiredViewAsType(source, R.id.icon_other, "field 'iconOther'", FrescoImageView.class);
    target.view3Other = Utils.findRequiredViewAsType(source, R.id.view3_other, "field 'view3Other'", LinearLayout.class);
    target.picOther = Utils.findRequiredViewAsType(source, R.id.pic_other, "field 'picOther'", FrescoImageView.class);
    target.title2Other = Utils.findRequiredViewAsType(source, R.id.title2_other, "field 'title2Other'", TextView.class);
    target.listLineOther = Utils.findRequiredView(source, R.id.list_line_other, "field 'listLineOther'");
    target.typetextOther = Utils.findRequiredViewAsType(source, R.id.type_text_other, "field 'typetextOther'", TextView.class);
    // From here on the lookups are the "me" counterparts of the views above, all resolved from the
    // same source view.
    target.chatShareMe = Utils.findRequiredViewAsType(source, R.id.chat_share_me, "field 'chatShareMe'", LinearLayout.class);
    target.view1Me = Utils.findRequiredViewAsType(source, R.id.view1_me, "field 'view1Me'", LinearLayout.class);
    target.headMe = Utils.findRequiredViewAsType(source, R.id.head_me, "field 'headMe'", SimpleDraweeView.class);
    target.nameMe = Utils.findRequiredViewAsType(source, R.id.name_me, "field 'nameMe'", TextView.class);
    target.sexMe = Utils.findRequiredViewAsType(source, R.id.sex_me, "field 'sexMe'", SimpleDraweeView.class);
    target.titleMe = Utils.findRequiredViewAsType(source, R.id.title_me, "field 'titleMe'", TextView.class);
    target.itemMsgState = Utils.findRequiredViewAsType(source, R.id.item_msg_state, "field 'itemMsgState'", ImageView.class);
    target.view2Me = Utils.findRequiredViewAsType(source, R.id.view2_me, "field 'view2Me'", LinearLayout.class);
    target.title1Me = Utils.findRequiredViewAsType(source, R.id.title1_me, "field 'title1Me'", TextView.class);
    target.des2Me = Utils.findRequiredViewAsType(source, R.id.des2_me, "field 'des2Me'", TextView.class);
    target.iconMe = Utils.findRequiredViewAsType(source, R.id.icon_me, "field 'iconMe'", FrescoImageView.class);
    target.view3Me = Utils.findRequiredViewAsType(source, R.id.view3_me, "field 'view3Me'", LinearLayout.class);
    target.picMe = Utils.findRequiredViewAsType(source, R.id.pic_me, "field 'picMe'", FrescoImageView.class);
    target.title2Me = Utils.findRequiredViewAsType(source, R.id.title2_me, "field 'title2Me'", TextView.class);
    target.listLineMe = Utils.findRequiredView(source, R.id.list_line_me, "field 'listLineMe'");
    target.typeTextMe = Utils.findRequiredViewAsType(source, R.id.type_text_me, "field 'typeTextMe'", TextView.class);
    target.chatAvatarMe = Utils.findRequiredViewAsType(source, R.id.chat_avatar_me, "field 'chatAvatarMe'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and all of the clearing act on the same
    // reference.
    T target = this.target;
    // On a second call the first call has already nulled this.target, so this line throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each reference lets the row's view tree be collected even if the holder object
    // stays alive. After this the holder's view fields are null and must not be used.
    target.chatTimeTv = null;
    target.chatTime = null;
    target.chatllOther = null;
    target.chatllOtherMe = null;
    target.chatNameOther = null;
    target.chatShareOther = null;
    target.chatAvatarOther = null;
    target.view1Other = null;
    target.headOther = null;
    target.nameOther = null;
    target.sexOther = null;
    target.titleOther = null;
    target.view2Other = null;
    target.title1Other = null;
    target.des2Other = null;
    target.iconOther = null;
    target.view3Other = null;
    target.picOther = null;
    target.title2Other = null;
    target.listLineOther = null;
    target.typetextOther = null;
    target.chatShareMe = null;
    target.view1Me = null;
    target.headMe = null;
    target.nameMe = null;
    target.sexMe = null;
    target.titleMe = null;
    target.itemMsgState = null;
    target.view2Me = null;
    target.title1Me = null;
    target.des2Me = null;
    target.iconMe = null;
    target.view3Me = null;
    target.picMe = null;
    target.title2Me = null;
    target.listLineMe = null;
    target.typeTextMe = null;
    target.chatAvatarMe = null;

    // This is cleared last, after the fields, so the state check above only trips once an unbind
    // has fully finished.
    this.target = null;
  }
}
