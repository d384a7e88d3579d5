/*
 * Binds the sixteen view fields of a location message holder to views found by resource id in the
 * row view, and later clears them. The constructor fills every field at once from the source view
 * it is given, and unbind() nulls the same sixteen fields and drops the holder reference, so each
 * binding can be unbound only once. Both the "Me" and the "Other" sets of map, title, location and
 * container views are looked up, along with the shared time, name and state views, so the row
 * layout must contain all of them.
 */
package net.duohuo.magappx.chat.adapter;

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

public class ChatMessageAdapter$LocationHolder_ViewBinding<T extends ChatMessageAdapter.LocationHolder> implements Unbinder {
  /**
   * Holder whose fields are written here. It becomes null after unbind(), and that null is how a
   * second unbind() call is detected.
   */
  protected T target;

  @UiThread
  public ChatMessageAdapter$LocationHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view in source by id and casts it to the given class. ButterKnife's
    // Utils throws IllegalStateException, naming the quoted field, if the id is absent or the view
    // has another type. A layout that drops any of these ids therefore fails as soon as the holder
    // is bound.
    target.chatMapOther = Utils.findRequiredViewAsType(source, R.id.chat_map_other, "field 'chatMapOther'", SimpleDraweeView.class);
    target.chatMapLocationOther = Utils.findRequiredViewAsType(source, R.id.chat_map_location_other, "field 'chatMapLocationOther'", TextView.class);
    target.chatLlOther = Utils.findRequiredViewAsType(source, R.id.chat_ll_other, "field 'chatLlOther'", LinearLayout.class);
    target.chatAvatarMe = Utils.findRequiredViewAsType(source, R.id.chat_avatar_me, "field 'chatAvatarMe'", SimpleDraweeView.class);
    target.chatAvatarOther = Utils.findRequiredViewAsType(source, R.id.chat_avatar_other, "field 'chatAvatarOther'", SimpleDraweeView.class);
    target.chatMapMe = Utils.findRequiredViewAsType(source, R.id.chat_map_me, "field 'chatMapMe'", SimpleDraweeView.class);
    target.chatMapLocationMe = Utils.findRequiredViewAsType(source, R.id.chat_map_location_me, "field 'chatMapLocationMe'", TextView.class);
    target.chatLlMe = Utils.findRequiredViewAsType(source, R.id.chat_ll_me, "field 'chatLlMe'", LinearLayout.class);
    target.chatLocationMeLl = Utils.findRequiredViewAsType(source, R.id.chat_location_me_ll, "field 'chatLocationMeLl'", LinearLayout.class);
    target.chatLocationOtherLl = Utils.findRequiredViewAsType(source, R.id.chat_location_other_ll, "field 'chatLocationOtherLl'", LinearLayout.class);
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chatTime'", LinearLayout.class);
    target.chatTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'chatTimeTv'", TextView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.item_msg_state, "field 'msgState'", ImageView.class);
    target.chatMapTitleMe = Utils.findRequiredViewAsType(source, R.id.chat_map_location_title_me, "field 'chatMapTitleMe'", TextView.class);
    target.chatMapTitleOther = Utils.findRequiredViewAsType(source, R.id.chat_map_location_title_other, "field 'chatMapTitleOther'", TextView.class);
    target.chatOtherName = Utils.findRequiredViewAsType(source, R.id.chat_other_name, "field 'chatOtherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call finds target already null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatMapOther = null;
    target.chatMapLocationOther = null;
    target.chatLlOther = null;
    target.chatAvatarMe = null;
    target.chatAvatarOther = null;
    target.chatMapMe = null;
    target.chatMapLocationMe = null;
    target.chatLlMe = null;
    target.chatLocationMeLl = null;
    target.chatLocationOtherLl = null;
    target.chatTime = null;
    target.chatTimeTv = null;
    target.msgState = null;
    target.chatMapTitleMe = null;
    target.chatMapTitleOther = null;
    target.chatOtherName = null;

    // The reference is cleared last, after every field is nulled, so the guard above rejects later
    // calls and this binding no longer holds the holder.
    this.target = null;
  }
}
