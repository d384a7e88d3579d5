/*
 * Wires the audio message holder's view fields to views found by id inside its item view, and
 * clears them again. The constructor looks up each id under source, casts the view to the field's
 * type and stores it on the holder. unbind nulls the same fields and then drops the holder
 * reference, so each instance supports one bind and one unbind.
 */
package net.duohuo.magappx.openimui.adaptre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.magapp.R;

/**
 * T is limited to the audio holder type, so every field written below must exist on that class
 * with a type the looked-up view can be assigned to.
 */
public class ChatMsgAdapter$AudioHolder_ViewBinding<T extends ChatMsgAdapter.AudioHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a sign it was already
   * called.
   */
  protected T target;

  @UiThread
  public ChatMsgAdapter$AudioHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description, if the id is absent
    // under source or the view has another class. The item layout must therefore hold both the me
    // and the other variant of every view listed.
    target.chatAvatarOther = Utils.findRequiredViewAsType(source, R.id.chat_avatar_other, "field 'chatAvatarOther'", SimpleDraweeView.class);
    target.chatVoiceProgressOther = Utils.findRequiredViewAsType(source, R.id.chat_voice_progress_other, "field 'chatVoiceProgressOther'", ProgressBar.class);
    target.chatVoiceLengthOther = Utils.findRequiredViewAsType(source, R.id.chat_voice_length_other, "field 'chatVoiceLengthOther'", TextView.class);
    target.chatVoiceOther = Utils.findRequiredViewAsType(source, R.id.chat_voice_other, "field 'chatVoiceOther'", RelativeLayout.class);
    target.chatAvatarMe = Utils.findRequiredViewAsType(source, R.id.chat_avatar_me, "field 'chatAvatarMe'", SimpleDraweeView.class);
    target.chatVoiceLengthMe = Utils.findRequiredViewAsType(source, R.id.chat_voice_length_me, "field 'chatVoiceLengthMe'", TextView.class);
    target.chatVoiceMe = Utils.findRequiredViewAsType(source, R.id.chat_voice_me, "field 'chatVoiceMe'", RelativeLayout.class);
    // Plain lookup with no cast, so this field stays a View and any view class under this id is
    // accepted.
    target.chatVoiceCircle = Utils.findRequiredView(source, R.id.chat_voice_circle, "field 'chatVoiceCircle'");
    target.chatAudioMeLl = Utils.findRequiredViewAsType(source, R.id.chat_audio_me_ll, "field 'chatAudioMeLl'", LinearLayout.class);
    target.chatAudioOtherLl = Utils.findRequiredViewAsType(source, R.id.chat_audio_other_ll, "field 'chatAudioOtherLl'", LinearLayout.class);
    target.chatTime = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'chatTime'", LinearLayout.class);
    target.chatTimeTv = Utils.findRequiredViewAsType(source, R.id.chat_time_tv, "field 'chatTimeTv'", TextView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.item_msg_state, "field 'msgState'", ImageView.class);
    target.chatOtherName = Utils.findRequiredViewAsType(source, R.id.chat_other_name, "field 'chatOtherName'", TextView.class);
    target.chatVoicePlayMeAni = Utils.findRequiredViewAsType(source, R.id.chat_voice_play_me_ani, "field 'chatVoicePlayMeAni'", ImageView.class);
    target.chatVoicePlayOtherAni = Utils.findRequiredViewAsType(source, R.id.chat_voice_play_other_ani, "field 'chatVoicePlayOtherAni'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of writing nulls into a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatAvatarOther = null;
    target.chatVoiceProgressOther = null;
    target.chatVoiceLengthOther = null;
    target.chatVoiceOther = null;
    target.chatAvatarMe = null;
    target.chatVoiceLengthMe = null;
    target.chatVoiceMe = null;
    target.chatVoiceCircle = null;
    target.chatAudioMeLl = null;
    target.chatAudioOtherLl = null;
    target.chatTime = null;
    target.chatTimeTv = null;
    target.msgState = null;
    target.chatOtherName = null;
    target.chatVoicePlayMeAni = null;
    target.chatVoicePlayOtherAni = null;

    // Cleared after the fields, so the check above throws on every later call.
    this.target = null;
  }
}
