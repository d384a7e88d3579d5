/*
 * Turns a list of chat messages into RecyclerView rows, each laid out as a bubble on the sender's
 * side or the other side. getItemViewType maps each message's subtype to a view type, and
 * onCreateViewHolder inflates the holder for that type. For custom subtypes 66 and 17, the body is
 * unpacked first and its type string picks the view type. onBindViewHolder fills the holder: a
 * message counts as the user's own when its author id equals the app code followed by the
 * logged-in user id. The row shows a timestamp when it is at least a minute from the previous row.
 * Contact profiles that are missing are fetched once per author, and the whole list is refreshed
 * when one arrives. Taps and avatar long-presses go to two optional listeners, and those listeners
 * must be set before rows are bound.
 */
package net.duohuo.magappx.openimui.adaptre;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWAudioMessageBody;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.conversation.YWVideoMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.util.DimenUtils;
import net.duohuo.magappx.chat.util.FrescoUtils;
import net.duohuo.magappx.chat.util.TimeStampUtil;
import net.duohuo.magappx.common.base.IconImageGet;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * Adapter over a list of messages that the caller owns. The adapter keeps the list reference and
 * reads it by position, so the caller must notify after changing it.
 */
public class ChatMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Type codes shared by two roles. Most of them are view types returned by getItemViewType. The
    * others are click codes handed to OnItemClickListener: TYPE_RESEND, TYPE_AUDIO_ME,
    * TYPE_AUDIO_OTHER and the two avatar codes.
    */
   public static final int TYPE_MSG = 0;
   public static final int TYPE_PIC = 1;
   public static final int TYPE_AUDIO = 2;
   public static final int TYPE_LOCATION = 3;
   /**
    * Click code for the failed-send marker. It is never returned as a view type.
    */
   public static final int TYPE_RESEND = 4;
   public static final int TYPE_NOTICE = 5;
   public static final int TYPE_ANNOUNCEMENT = 6;
   public static final int TYPE_REDPACKET = 7;
   public static final int TYPE_REDPACKET_NOTICE = 8;
   public static final int TYPE_TICKET = 10;
   public static final int TYPE_BLACK_NOTICE = 11;
   public static final int TYPE_TICKET_TIPS = 13;
   /**
    * Value -99. getItemViewType returns it for subtypes it does not map, and onBindViewHolder then
    * skips binding. The default branch of onCreateViewHolder gives such rows an empty announcement
    * layout.
    */
   public static final int Type_unknown = -99;
   /**
    * View type for subtype -3. The row is bound as a notice with a fixed blocked-by-user text.
    */
   public static final int Type_black = 15;
   public static final int Type_WELCOME = 16;
   public static final int Type_SHARE = 17;
   public static final int TYPE_VIDEO = 18;
   /**
    * Click code sent when the user's own voice bubble is tapped. It is passed with the play
    * animation view so the listener can drive playback.
    */
   public static final int TYPE_AUDIO_ME = 12;
   /**
    * Click code for a tap on another user's voice bubble. It has the value 13, the same as
    * TYPE_TICKET_TIPS, but it only ever travels as a click code and is never returned as a view
    * type.
    */
   public static final int TYPE_AUDIO_OTHER = 13;
   /**
    * Avatar click codes. They let the listener tell a tap on another user's avatar from a tap on
    * the user's own avatar.
    */
   public static final int TYPE_AVATAR_OTHER_CLICK = 9;
   public static final int TYPE_AVATAR_ME_CLICK = 14;
    /**
     * The activity is needed so results can be posted back with runOnUiThread. It is also used to
     * start the dialer intent and to show the action sheet.
     */
    private Activity context;
    private List<YWMessage> mList;
    private String chatId;
    /**
     * Chooses whether sender names and avatar long-press handling are shown for other users'
     * messages.
     */
    boolean isGroup;
    /**
     * Scratch field written by getTitleSpannable. Each call overwrites it, so it holds only the
     * latest result.
     */
    private SpannableString contentSpannable;
    public ChatMsgAdapter(Activity context, List<YWMessage> mList,String chatId,boolean isGroup) {
        this.context = context;
        this.mList = mList;
        this.chatId=chatId;
        this.isGroup = isGroup;
    }

    /**
     * Inflates the layout for a view type. Several types share layouts and holder classes. Welcome
     * rows reuse the text-message layout. Ticket tips, general notices, block notices and the
     * blocked state all reuse the red-packet notice layout through NoticeHolder. Announcement rows
     * and any unlisted type get an empty layout. Each view type gets its own holder pool, so a
     * holder only ever binds messages of the type it was created for.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType){
            case TYPE_MSG:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_msg,parent,false);
                holder = new MsgHolder(view);
                break;
            case TYPE_PIC:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_pic,parent,false);
                holder = new PicHolder(view);
                break;
            case TYPE_LOCATION:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_location,parent,false);
                holder = new LocationHolder(view);
                break;
            case TYPE_AUDIO:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_audio,parent,false);
                holder = new AudioHolder(view);
                break;
              // Announcements get only the inflated layout. The bind switch has no case for this
              // type, so nothing is filled in.
              case TYPE_ANNOUNCEMENT:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_announcement,parent,false);
                holder = new EmptyHolder(view);
                break;
              case TYPE_REDPACKET:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_redpacket,parent,false);
                holder = new RedPacketHolder(view);
                break;
              case TYPE_REDPACKET_NOTICE:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_red_packet_notice,parent,false);
                holder = new RedPacketNoticeHolder(view);
                break;
              case TYPE_TICKET_TIPS:
                  view = LayoutInflater.from(context).inflate(R.layout.item_chat_red_packet_notice,parent,false);
                  holder = new NoticeHolder(view);
                  break;
              case TYPE_TICKET:
                  view = LayoutInflater.from(context).inflate(R.layout.item_chat_ticket,parent,false);
                  holder = new TicketHolder(view);
                  break;
              case TYPE_NOTICE:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_red_packet_notice,parent,false);
                holder = new NoticeHolder(view);
                break;
              case Type_WELCOME:
                  view = LayoutInflater.from(context).inflate(R.layout.item_chat_msg,parent,false);
                  holder = new MsgHolder(view);
                  break;
             case TYPE_BLACK_NOTICE:
                  view = LayoutInflater.from(context).inflate(R.layout.item_chat_red_packet_notice,parent,false);
                  holder = new NoticeHolder(view);
                  break;
              case Type_SHARE:
                  view = LayoutInflater.from(context).inflate(R.layout.item_chat_share,parent,false);
                  holder = new ShareHolder(view);
                  break;
              case Type_black:
                  view = LayoutInflater.from(context).inflate(R.layout.item_chat_red_packet_notice,parent,false);
                  holder = new NoticeHolder(view);
                  break;
              case TYPE_VIDEO:
                  view = LayoutInflater.from(context).inflate(R.layout.item_chat_video,parent,false);
                  holder = new VideoHolder(view);
                  break;
            // Covers Type_unknown and any type not listed above. The row still occupies a slot in
            // the list but has no bound content.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_announcement,parent,false);
                holder = new EmptyHolder(view);
                break;
        }
        return holder;
    }
    /**
     * Link span that keeps the link colour but drops the underline. Its tap goes to
     * UrlScheme.toUrl with the adapter's activity instead of URLSpan's default handling.
     */
    private class URLSpanNoUnderline extends URLSpan {
        String url;
        public URLSpanNoUnderline(String url) {
            super(url);
            this.url = url;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            //设置链接颜色
            int colorLink=Color.parseColor("#586b94");
            ds.setColor(colorLink);
            //将下划线去除
            ds.setUnderlineText(false);

        }
        @Override
        public void onClick(View widget) {
            UrlScheme.toUrl(context, url);
        }

    }

    /**
     * Replaces every URLSpan in the view's text with URLSpanNoUnderline over the same start and
     * end, then sets the text again. The view's current text is cast to Spannable, so this must
     * run after Linkify has added its spans.
     */
    private void stripUnderlines(TextView textView) {
        Spannable s = (Spannable)textView.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            // Rebuilds the span from the old span's URL. The stored url field is what the click
            // handler opens.
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }
    /**
     * Re-read from Ioc on every bind, and used for the logged-in user's id in the checks below.
     */
    UserPreference preference;
    /**
     * Author ids already sent to fetchUserProfiles. Set.add returns false for an id already
     * present, so each author is requested at most once per adapter. A failed fetch leaves its id
     * in the set and is not retried.
     */
    private Set<String> requestedProfileIds = new HashSet<String>();
    /**
     * Binds one row. Subtypes 0, 1, 2, 3 and -3 use the message body directly. Every other subtype
     * is unpacked as a custom body inside a try block, and any exception there leaves the row as
     * inflated or as last recycled. Each path decides the side first, shows one of the "me" and
     * "other" containers and hides the other, fills avatar, content and failed-send state, then
     * wires click codes. Listeners capture the position at bind time.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        // Type_unknown rows have nothing to bind. Returning here also skips the profile lookup for
        // them.
        if(-99 == getItemViewType(position))return;
        String otherName = "";
        String otherHead = "";
        final YWMessage message = mList.get(position);
        // Subtype picks the branch further down. Values 0 to 3 and -3 are handled by the first
        // switch. Anything else is treated as a custom message whose body holds a type string.
        int subType = message.getSubType();

        preference = Ioc.get(UserPreference.class);
            // Local contact cache lookup by author id under the app key. A null contact or an
            // empty name or avatar leaves otherName and otherHead as empty strings for this bind.
            IYWContact contact = AlichatHelper.getInstance().getImCore().getContactService()
                    .getContactProfileInfo(message.getAuthorUserId(),
                            context.getResources().getString(R.string.im_appkey));
            if (contact != null) {
                otherHead = contact.getAvatarPath();
                otherName = contact.getShowName();
            }
            // Triggers a fetch only when the profile is incomplete and this author has not been
            // requested before. Requesting again from every rebind would repeat the call on each
            // scroll.
            if ((contact == null || TextUtils.isEmpty(contact.getShowName())||TextUtils.isEmpty(contact.getAvatarPath())) && requestedProfileIds.add(message.getAuthorUserId())) {
                List<String> idLists= new ArrayList<String>();
                idLists.add(message.getAuthorUserId());
                AlichatHelper.getInstance().getImCore().getContactService()
                        .fetchUserProfiles(idLists,
                                new IWxCallback() {
                                    @Override
                                    public void onSuccess(final Object... results) {
                                        // Refreshes only when the first result list is non-empty.
                                        // The refresh rebinds every row so the new name and avatar
                                        // appear. It is posted to the UI thread with
                                        // runOnUiThread, because adapter notifications must happen
                                        // there.
                                        if ((((ArrayList) results[0]).size()) > 0) {
                                            context.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }


                                    @Override
                                    public void onProgress(int progress) {
                                    }

                                    @Override
                                    public void onError(int errCode, String description) {

                                    }
                                });
            }
            // SDK-native kinds: text 0, image 1, voice 2, video 3, plus -3 for the blocked state.
            if (subType == 0 ||
                    subType == 1 ||
                    subType == 2 ||
                    subType == -3 ||
                    subType == 3
                    ) {
                String myHead = Ioc.get(UserPreference.class).getHead();
                String otherId = message.getAuthorUserId();
                // Author ids carry the app code as a prefix. A prefix "X" and user id 42 give
                // "X42", and only an author id equal to that counts as the user's own message.
                String uid = Ioc.getApplicationContext().getString(R.string.app_code) + preference.getUserId();
                // View type is recomputed from the message. For these subtypes it is always
                // TYPE_MSG, TYPE_PIC, TYPE_AUDIO, TYPE_VIDEO or Type_black.
                switch (getItemViewType(position)) {
                    case TYPE_MSG:
                        MsgHolder msgHolder = (MsgHolder) holder;
                        showTime(message, msgHolder.chatTimeTv, position, msgHolder.chatTime);
                        // Own message: only the right-hand container is visible. Both containers
                        // are toggled on every bind because the holder may have last shown the
                        // other side.
                        if (uid.equals(otherId)) {
                            hideView(msgHolder.chatMsgOtherLl);
                            showView(msgHolder.chatMsgMeLl);
                            // Emoji codes in the content are turned into face images before links
                            // are added. Linkify then works on the already-parsed text.
                            CharSequence text = TextFaceUtil.chatParseFaceLink(message.getMessageBody().getContent());
                            msgHolder.chatAvatarMe.setImageURI(myHead);
                            msgHolder.chatTvMe.setText(text);
                            // First pass links ordinary web URLs.
                            Linkify.addLinks(msgHolder.chatTvMe, Linkify.WEB_URLS);
                            String appCode = context.getResources().getString(R.string.app_code)+"://";
                            Pattern p = Pattern.compile("[a-zA-z]+://[^\\s]*");
                            Linkify.addLinks(msgHolder.chatTvMe,p,appCode);
                            // Swaps the spans added by both passes for underline-free spans that
                            // open through UrlScheme.
                            stripUnderlines(msgHolder.chatTvMe);
                            if (message.getSubType() == -3) {
                                msgHolder.msgState.setVisibility(View.VISIBLE);
                            }
                            // Shows the marker only when the send state is failed. This line sets
                            // the marker's final visibility, and a tap on it reports TYPE_RESEND.
                            msgHolder.msgState.setVisibility(message.getHasSend() == YWMessageType.SendState.failed ? View.VISIBLE : View.GONE);
                        } else {
                            // In group chats the sender's name is shown above the bubble, and a
                            // long-press on the avatar hands that name to headLongClickListener.
                            // One-to-one chats hide the name.
                            if (isGroup){
                                showView(msgHolder.chatOtherName);
                                msgHolder.chatOtherName.setText(otherName);
                                setOnLongClickListener(msgHolder.chatAvatarOther,otherName);
                            }else{
                                hideView(msgHolder.chatOtherName);
                            }
                            showView(msgHolder.chatMsgOtherLl);
                            hideView(msgHolder.chatMsgMeLl);
                            ((MsgHolder) holder).chatAvatarOther.setImageURI(otherHead);

                            // 文字处理
                            CharSequence text = TextFaceUtil.chatParseFaceLink(message.getContent());
                            msgHolder.chatTvOther.setText(text);
                            Linkify.addLinks(msgHolder.chatTvOther, Linkify.WEB_URLS);
                            String appCode = context.getResources().getString(R.string.app_code)+"://";
                             Pattern p = Pattern.compile("[a-zA-z]+://[^\\s]*");
                            Linkify.addLinks(msgHolder.chatTvOther,p,appCode);
                            stripUnderlines(msgHolder.chatTvOther);
                        }
                        // Listeners are attached to both sides' views whatever side is visible.
                        // They are only attached if mOnItemClickListener was set before this bind.
                        setOnClickListener(msgHolder.msgState, position, TYPE_RESEND);
                        setOnClickListener(((MsgHolder) holder).chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                        setOnClickListener(((MsgHolder) holder).chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);


                        break;
                    case TYPE_PIC:
                        PicHolder picHolder = (PicHolder) holder;
                        showTime(message, picHolder.chatTimeTv, position, picHolder.chatTime);
                        YWImageMessageBody messageBody = (YWImageMessageBody) message.getMessageBody();
                        if (uid.equals(otherId)) {
                            showView(picHolder.chatPicMeLl);
                            hideView(picHolder.chatPicOtherLl);
                            picHolder.chatAvatarMe.setImageURI(myHead);
                            // Width over height of the image. An 800×600 image gives about 1.33
                            // and is drawn 160dp wide, while a portrait image is drawn 120dp wide.
                            // FrescoUtils receives that width in pixels together with the ratio.
                            float s = (float) messageBody.getWidth() / (float) messageBody.getHeight();
                           // Loads the thumbnail rendition, not the original.
                           FrescoUtils.loadNetImage(picHolder.chatPicMe,messageBody.getContent(YWEnum.ShowImageResolutionType.THUMNAIL_IMAGE),DimenUtils.dip2px(context,messageBody.getWidth()>messageBody.getHeight()?160:120),s);
                            picHolder.msgState.setVisibility(message.getHasSend() == YWMessageType.SendState.failed ? View.VISIBLE : View.GONE);
                        } else {
                            if (isGroup){
                                showView(picHolder.chatOtherName);
                                picHolder.chatOtherName.setText(otherName);
                                setOnLongClickListener(picHolder.chatAvatarOther,otherName);
                            }else{
                                hideView(picHolder.chatOtherName);
                            }

                            YWImageMessageBody messageImageBody = (YWImageMessageBody) message.getMessageBody();
                            float s = (float) messageBody.getWidth() / (float) messageBody.getHeight();
                            messageImageBody.getContent(YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE);
                            showView(picHolder.chatPicOtherLl);
                            hideView(picHolder.chatPicMeLl);
                            picHolder.chatAvatarOther.setImageURI(otherHead);
                            FrescoUtils.loadNetImage(picHolder.chatPicOther,messageBody.getContent(YWEnum.ShowImageResolutionType.THUMNAIL_IMAGE),DimenUtils.dip2px(context,messageBody.getWidth()>messageBody.getHeight()?160:120),s);

                        }
                        // Image taps report TYPE_PIC with the position. Opening the image is left
                        // to the listener.
                        setOnClickListener(picHolder.chatPicMe, position, TYPE_PIC);
                        setOnClickListener(picHolder.chatPicOther, position, TYPE_PIC);
                        setOnClickListener(picHolder.msgState, position, TYPE_RESEND);
                        setOnClickListener(picHolder.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                        setOnClickListener(picHolder.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                        break;

                    case TYPE_AUDIO:
                        final AudioHolder audioHolder = (AudioHolder) holder;
                        showTime(message, audioHolder.chatTimeTv, position, audioHolder.chatTime);
                        if (uid.equals(otherId)) {
                            showView(audioHolder.chatAudioMeLl);
                            hideView(audioHolder.chatAudioOtherLl);
                            ((AudioHolder) holder).chatAvatarMe.setImageURI(myHead);
                            // Play time of the clip, shown with two apostrophes as a seconds
                            // marker. The same value sizes the bubble through setLayoutParams.
                            int time = ((YWAudioMessageBody) message.getMessageBody()).getPlayTime();
                            audioHolder.chatVoiceLengthMe.setText(time + "\'\'");
                            setLayoutParams(audioHolder.chatVoiceMe, time);
                            audioHolder.msgState.setVisibility(message.getHasSend() == YWMessageType.SendState.failed ? View.VISIBLE : View.GONE);
                        } else {
                            if (isGroup){
                                showView(audioHolder.chatOtherName);
                                audioHolder.chatOtherName.setText(otherName);
                                setOnLongClickListener(audioHolder.chatAvatarOther,otherName);
                            }else{
                                hideView(audioHolder.chatOtherName);
                            }
                            showView(audioHolder.chatAudioOtherLl);
                            hideView(audioHolder.chatAudioMeLl);
                            audioHolder.chatAvatarOther.setImageURI(otherHead);
                            // The unread dot is hidden once SharedPreferencesUtil reports the
                            // message id, as a string, as listened. Otherwise it stays visible.
                            audioHolder.chatVoiceCircle.setVisibility(Ioc.get(SharedPreferencesUtil.class).getListenState(message.getMsgId()+"") ? View.GONE : View.VISIBLE);
                            int time = ((YWAudioMessageBody) message.getMessageBody()).getPlayTime();
                            audioHolder.chatVoiceLengthOther.setText(time + "\'\'");
                            setLayoutParams(audioHolder.chatVoiceOther, time);
                        }
                        setOnClickListener(audioHolder.msgState, position, TYPE_RESEND);
                        setOnClickListener(audioHolder.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                        setOnClickListener(audioHolder.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);

                        // Voice bubbles pass their animation ImageView and the unread dot to the
                        // listener, so it can start the animation and clear the dot. The other
                        // rows pass null for both.
                        if (mOnItemClickListener != null) {
                            audioHolder.chatVoiceOther.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mOnItemClickListener.onItemClick(audioHolder.chatVoiceOther, audioHolder.chatVoicePlayOtherAni,audioHolder.chatVoiceCircle, position, TYPE_AUDIO_OTHER);
                                }
                            });

                            audioHolder.chatVoiceMe.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mOnItemClickListener.onItemClick(audioHolder.chatVoiceMe, audioHolder.chatVoicePlayMeAni,audioHolder.chatVoiceCircle, position,TYPE_AUDIO_ME);
                                }
                            });
                        }


                        break;

                    // Blocked-state row. It only sets a fixed notice text, with no timestamp or
                    // avatar.
                    case Type_black:
                        NoticeHolder blackHolder = (NoticeHolder) holder;
                        blackHolder.noticeV.setText("你已被该用户拉黑，暂时不能聊天");
                        break;

                    case TYPE_VIDEO:
                        VideoHolder videoHolder = (VideoHolder) holder;
                        showTime(message, videoHolder.chatTimeTv, position, videoHolder.chatTime);
                        YWVideoMessageBody videoMessageBody = (YWVideoMessageBody) message.getMessageBody();
                        if (uid.equals(otherId)) {
                            showView(videoHolder.chatPicMeLl);
                            hideView(videoHolder.chatPicOtherLl);
                            videoHolder.chatAvatarMe.setImageURI(myHead);
                            // Guards against zero sizes before dividing. With a missing size the
                            // frame is drawn 120dp wide at ratio 1.
                            if(videoMessageBody.getWidth()!=0&&videoMessageBody.getHeight()!=0){
                                float  s = (float) videoMessageBody.getWidth() / (float)videoMessageBody.getHeight();
                                FrescoUtils.loadNetImage(videoHolder.chatPicMe, videoMessageBody.getFramePic(),DimenUtils.dip2px(context,videoMessageBody.getWidth()>videoMessageBody.getHeight()?160:120), s);
                            }else{
                                FrescoUtils.loadNetImage(videoHolder.chatPicMe, videoMessageBody.getFramePic(),DimenUtils.dip2px(context,120),1);
                            }
                       videoHolder.msgState.setVisibility(message.getHasSend() == YWMessageType.SendState.failed ? View.VISIBLE : View.GONE);
                        } else {
                            if (isGroup) {
                                showView(videoHolder.chatOtherName);
                                videoHolder.chatOtherName.setText(otherName);
                                setOnLongClickListener(videoHolder.chatAvatarOther, otherName);
                            } else {
                                hideView(videoHolder.chatOtherName);
                            }
                            showView(videoHolder.chatPicOtherLl);
                            hideView(videoHolder.chatPicMeLl);
                            videoHolder.chatAvatarOther.setImageURI(otherHead);
                            if(videoMessageBody.getWidth()!=0&&videoMessageBody.getHeight()!=0){
                                float  s = (float) videoMessageBody.getWidth() / (float)videoMessageBody.getHeight();
                                FrescoUtils.loadNetImage(videoHolder.chatPicOther, videoMessageBody.getFramePic(),DimenUtils.dip2px(context,videoMessageBody.getWidth()>videoMessageBody.getHeight()?160:120), s);
                            }else{
                                FrescoUtils.loadNetImage(videoHolder.chatPicOther, videoMessageBody.getFramePic(),DimenUtils.dip2px(context,120),1);
                            }
                            videoHolder.msgState.setVisibility(message.getHasSend() == YWMessageType.SendState.failed ? View.VISIBLE : View.GONE);
                        }

                        setOnClickListener(videoHolder.chatPicMe, position, TYPE_VIDEO);
                        setOnClickListener(videoHolder.chatPicOther, position, TYPE_VIDEO);
                        setOnClickListener(videoHolder.msgState, position, TYPE_RESEND);
                        setOnClickListener(videoHolder.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                        setOnClickListener(videoHolder.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                        break;
                }

            } else {
                // 系统提示 通知
                try {
                    // Custom payload. CustomMessageBody.unpack parses the body content, and
                    // getData and getUser return keyed objects read with getString.
                    YWMessageBody body = message.getMessageBody();
                    final CustomMessageBody messageBody = CustomMessageBody.unpack(body.getContent());
                    String myHead = Ioc.get(UserPreference.class).getHead();
                    String otherId = message.getAuthorUserId();
                    // Applies the contact's name and avatar to custom messages, except for block
                    // and welcome notices.
                    if (contact != null && !messageBody.getType().equals("blocks") && !messageBody.getType().equals("welcome")) {
                        otherHead = contact.getAvatarPath();
                        otherName = contact.getShowName();
                    }
                    // Same own-message id as above: the app code followed by the logged-in user
                    // id.
                    String uid = Ioc.getApplicationContext().getString(R.string.app_code) + preference.getUserId();
               int type=getItemViewType(position);
                switch (type) {
                    case TYPE_LOCATION:
                        LocationHolder locationHolder = (LocationHolder) holder;
                        showTime(message, locationHolder.chatTimeTv, position, locationHolder.chatTime);
                        if (uid.equals(otherId)) {
                            showView((locationHolder.chatLocationMeLl));
                            hideView((locationHolder.chatLocationOtherLl));
                            locationHolder.chatAvatarMe.setImageURI(myHead);
                            // Shows the address and place name taken from the payload. The map
                            // image is a fixed local drawable, not a rendered map.
                            locationHolder.chatMapLocationMe.setText(messageBody.getData().getString("detail_address"));
                            locationHolder.chatMapTitleMe.setText(messageBody.getData().getString("location_name"));
                            FrescoUtils.loadResPic(context,locationHolder.chatMapMe,R.drawable.map_location);
                            locationHolder.msgState.setVisibility(message.getHasSend() == YWMessageType.SendState.failed ? View.VISIBLE : View.GONE);
                        } else {
                            if (isGroup){
                                showView(locationHolder.chatOtherName);
                                locationHolder.chatOtherName.setText(otherName);
                                setOnLongClickListener(locationHolder.chatAvatarOther,otherName);
                            }else{
                                hideView(locationHolder.chatOtherName);
                            }
                            showView(locationHolder.chatLocationOtherLl);
                            hideView((locationHolder.chatLocationMeLl));
                            locationHolder.chatAvatarOther.setImageURI(otherHead);
                            locationHolder.chatMapLocationOther.setText(messageBody.getData().getString("detail_address"));
                            locationHolder.chatMapTitleOther.setText(messageBody.getData().getString("location_name"));
                            FrescoUtils.loadResPic(context,locationHolder.chatMapOther,R.drawable.map_location);
                        }
                        // Location taps report TYPE_LOCATION for either side. Coordinates are read
                        // by the listener, not here.
                        setOnClickListener(locationHolder.chatLlMe, position, TYPE_LOCATION);
                        setOnClickListener(locationHolder.chatLlOther, position, TYPE_LOCATION);
                        setOnClickListener(locationHolder.msgState, position, TYPE_RESEND);
                        setOnClickListener(locationHolder.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                        setOnClickListener(locationHolder.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                           break;
                    //红包
                    case TYPE_REDPACKET:
                        RedPacketHolder packetHolder = (RedPacketHolder) holder;
                        showTime(message, packetHolder.chatTimeTv, position, packetHolder.chatTime);
                        if (uid.equals(otherId)) {
                            showView(packetHolder.chatRedPacketMeLl);
                            hideView(packetHolder.chatRedPacketOtherLl);
                            packetHolder.chatAvatarMe.setImageURI(myHead);
                            // Text and label for the red packet come from the payload's des and
                            // type_text. The failed-send marker appears only on the user's own
                            // side.
                            packetHolder.chatRedPacketTitleMe.setText(messageBody.getData().getString("des"));
                            packetHolder.chatRedPacketTypeMe.setText(messageBody.getData().getString("type_text"));
                            packetHolder.itemMsgState.setVisibility(message.getHasSend() == YWMessageType.SendState.failed ? View.VISIBLE : View.GONE);
                        } else {
                            if (isGroup) {
                                showView(packetHolder.chatOtherName);
                                packetHolder.chatOtherName.setText(otherName);
                                setOnLongClickListener(packetHolder.chatAvatarOther, otherName);
                            } else {
                                hideView(packetHolder.chatOtherName);
                            }
                            showView(packetHolder.chatRedPacketOtherLl);
                            hideView(packetHolder.chatRedPacketMeLl);
                            packetHolder.chatAvatarOther.setImageURI(otherHead);
                            packetHolder.chatRedPacketTitleOther.setText(messageBody.getData().getString("des"));
                            packetHolder.chatRedPacketTypeOther.setText(messageBody.getData().getString("type_text"));
                        }
                        setOnClickListener(packetHolder.chatRedPacketOtherLl, position, TYPE_REDPACKET);
                        setOnClickListener(packetHolder.chatRedPacketMeLl, position, TYPE_REDPACKET);
                        setOnClickListener(packetHolder.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                        setOnClickListener(packetHolder.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                        setOnClickListener(packetHolder.itemMsgState, position, TYPE_RESEND);
                        break;
                    //红包通知
                    case TYPE_REDPACKET_NOTICE:
                        RedPacketNoticeHolder packetNoticeHolder = (RedPacketNoticeHolder) holder;
                        // Payload gives the red packet owner (user_id and user_name) and the
                        // claimer (touser_id and touser_name). Only the owner id gets the app code
                        // stripped before comparison, because myUserid is the bare user id.
                        String froumUserid = messageBody.getData().getString("user_id");
                        String froumUserName = messageBody.getData().getString("user_name");
                        String userId = messageBody.getData().getString("touser_id");
                        String username = messageBody.getData().getString("touser_name");
                        // The row's layout params are changed in place. They are then reapplied
                        // with setLayoutParams further down.
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) packetNoticeHolder.itemView.getLayoutParams();
                        String myUserid = preference.getUserId() + "";
                        // Removes the app code wherever it appears in the id. With prefix "X",
                        // "X42" becomes "42", which can then match the user id 42.
                        if (froumUserid.startsWith(context.getResources().getString(R.string.app_code))) {
                            froumUserid = froumUserid.replace(context.getResources().getString(R.string.app_code), "");
                        }
                        // 我发的红包被领取
                        if (myUserid.equals(froumUserid)) {
                            // A shown row is reset to full width and content height. A recycled
                            // holder of this type may have been collapsed by an earlier bind.
                            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                            showView(packetNoticeHolder.itemView);
                            if (myUserid.equals(userId)) {
                                packetNoticeHolder.chatRedPacketNoticeTv.setText("你领取了自己的红包");
                            } else {
                                packetNoticeHolder.chatRedPacketNoticeTv.setText(username + "领取了你的红包");
                            }
                        } else if (myUserid.equals(userId)) {
                            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                            showView(packetNoticeHolder.itemView);
                            packetNoticeHolder.chatRedPacketNoticeTv.setText("你领取了" + froumUserName + "的红包");
                        } else {
                            // Neither party is the current user, so the notice is hidden. It is
                            // also shrunk to 1×1 px, so the row takes almost no space in the list.
                            params.width = 1;
                            params.height = 1;
                            hideView(packetNoticeHolder.itemView);
                        }
                        packetNoticeHolder.itemView.setLayoutParams(params);
                        // Tapping the notice text reports TYPE_REDPACKET_NOTICE.
                        setOnClickListener(packetNoticeHolder.chatRedPacketNoticeTv, position, TYPE_REDPACKET_NOTICE);
                        break;
                    case TYPE_TICKET:
                        TicketHolder ticketHolder = (TicketHolder) holder;
                        showTime(message, ticketHolder.chatTimeTv, position, ticketHolder.chatTime);
                        if (uid.equals(otherId)) {
                            showView(ticketHolder.chatTicketMeLl);
                            hideView(ticketHolder.chatTicketOtherLl);
                            ticketHolder.chatTicketTitleMe.setText(messageBody.getData().getString("des"));
                            ticketHolder.chatTicketTypeMe.setText(messageBody.getData().getString("type_text"));
                            ticketHolder.chatAvatarMe.setImageURI(myHead);
                            ticketHolder.itemMsgState.setVisibility(message.getHasSend() == YWMessageType.SendState.failed ? View.VISIBLE : View.GONE);
                        } else {
                            if (isGroup){
                                showView(ticketHolder.chatOtherName);
                                ticketHolder.chatOtherName.setText(otherName);
                                setOnLongClickListener(ticketHolder.chatAvatarOther,otherName);
                            }else{
                                hideView(ticketHolder.chatOtherName);
                            }
                            showView(ticketHolder.chatTicketOtherLl);
                            hideView(ticketHolder.chatTicketMeLl);
                            ticketHolder.chatTicketTypeOther.setText(messageBody.getData().getString("type_text"));
                            ticketHolder.chatTicketTitleOther.setText(messageBody.getData().getString("des"));
                            ticketHolder.chatAvatarOther.setImageURI(otherHead);
                        }
                        setOnClickListener(ticketHolder.chatLlMe, position, TYPE_TICKET);
                        setOnClickListener(ticketHolder.chatLlOther, position, TYPE_TICKET);
                        setOnClickListener(ticketHolder.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                        setOnClickListener(ticketHolder.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                        setOnClickListener(ticketHolder.itemMsgState, position, TYPE_RESEND);
                        break;
                    case TYPE_BLACK_NOTICE:
                        NoticeHolder blackHolder = (NoticeHolder) holder;
                        String content = messageBody.getData().getString("content");
                        // The block notice text comes from the payload's content field. The row is
                        // forced to full width and content height.
                        RecyclerView.LayoutParams blackParams = (RecyclerView.LayoutParams) blackHolder.itemView.getLayoutParams();
                        blackParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                        blackParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                        blackHolder.itemView.setLayoutParams(blackParams);
                        blackHolder.noticeV.setText(content);
                        break;
                     //卡券通知
                    case TYPE_TICKET_TIPS:
                        NoticeHolder tickNoticeHolder = (NoticeHolder) holder;
                        // Same owner, claimer and visibility rules as the red-packet notice,
                        // applied to card claims. The owner id gets the app code stripped in the
                        // same way.
                        String froumTicketid = messageBody.getData().getString("user_id");
                        String froumTicketName = messageBody.getData().getString("user_name");
                        String TicketUserId = messageBody.getData().getString("touser_id");
                        String TicketUsername = messageBody.getData().getString("touser_name");
                        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) tickNoticeHolder.itemView.getLayoutParams();
                        if (froumTicketid.startsWith(context.getResources().getString(R.string.app_code))) {
                            froumTicketid = froumTicketid.replace(context.getResources().getString(R.string.app_code), "");
                        }
                        String myTicketUserid = preference.getUserId() + "";
                        // 我发的卡券被领取
                        if (myTicketUserid.equals(froumTicketid)) {
                            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                            showView(tickNoticeHolder.itemView);
                            if (myTicketUserid.equals(TicketUserId)) {
                                tickNoticeHolder.noticeV.setText("你领取了自己的卡券");
                            } else {
                                tickNoticeHolder.noticeV.setText(TicketUsername + "领取了你的卡券");
                            }
                        } else if (myTicketUserid.equals(TicketUserId)) {
                            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                            showView(tickNoticeHolder.itemView);
                            tickNoticeHolder.noticeV.setText("你领取了" + froumTicketName + "的卡券");
                        } else {
                            param.width = 1;
                            param.height = 1;
                            hideView(tickNoticeHolder.itemView);
                        }
                        tickNoticeHolder.itemView.setLayoutParams(param);
                        // Card-claim notices report TYPE_REDPACKET_NOTICE, not TYPE_TICKET_TIPS.
                        // The listener handles both kinds of notice under one code.
                        setOnClickListener(tickNoticeHolder.noticeV, position, TYPE_REDPACKET_NOTICE);
                        break;
                    case Type_WELCOME:
                        MsgHolder welcomeHolder = (MsgHolder) holder;
                        showView(welcomeHolder.chatMsgOtherLl);
                        hideView(welcomeHolder.chatMsgMeLl);
                        // Welcome rows always sit on the other side. They take their avatar and
                        // time from the payload, not from the contact or the message.
                        welcomeHolder.chatAvatarOther.setImageURI(messageBody.getData().getString("faceUrl"));
                        //电话解析相关
                        Pattern pattern = Pattern.compile("[-0-9]{7,}");
                        final Matcher mather = pattern.matcher(messageBody.getData().getString("content"));
                        SpannableString spannableString = new SpannableString(messageBody.getData().getString("content"));
                        // Without LinkMovementMethod the ClickableSpans would be drawn but taps on
                        // them would not reach onClick.
                        welcomeHolder.chatTvOther.setMovementMethod(LinkMovementMethod.getInstance());
                        // Each match gets its own span over the match range. Each span's click
                        // handler keeps that match's number in telphone.
                        while (mather.find()) {
                            // 截取号码
                            final String telphone = messageBody.getData().getString("content").substring(mather.start(), mather.end());
                            ClickableSpan clickableSpan = new ClickableSpan() {

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    int colorLink = Color.parseColor("#FF0000");
                                    ds.setColor(colorLink);
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(View widget) {
                                    // The action sheet offers calling or copying the number. Item
                                    // 0 opens the dialer with a tel: URI through ACTION_DIAL,
                                    // which only fills in the number. Item 1 puts the number on
                                    // the clipboard and shows a short toast.
                                    final ActionSheet sheet = new ActionSheet(context);
                                    sheet.setItems("呼叫", "复制号码");
                                    sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener() {
                                        @Override
                                        public void onAction(Object object) {
                                            if (object instanceof Integer) {
                                                int which = (Integer) object;
                                                if (which == 0) {
                                                    Intent it = new Intent();
                                                    it.setAction(Intent.ACTION_DIAL);
                                                    Uri data = Uri.parse("tel:" + telphone);
                                                    it.setData(data);
                                                    context.startActivity(it);
                                                } else if (which == 1) {
                                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                                    cmb.setText(telphone);
                                                    cmb.getText();
                                                    Ioc.get(IDialog.class).showToastShort(context, "复制成功");
                                                }

                                            }

                                        }
                                    });
                                    sheet.show(context);
                                }
                            };
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the
                            // match out of the span.
                            spannableString.setSpan(clickableSpan, mather.start(), mather.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        welcomeHolder.chatTvOther.setText(spannableString);
                        // Time comes from the payload's time value, and the time container's
                        // visibility is left unchanged.
                        welcomeHolder.chatTimeTv.setText(TimeStampUtil.getTime(messageBody.getData().getLongValue("time")));
                        setOnClickListener(welcomeHolder.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                        hideView(welcomeHolder.chatOtherName);
                        break;
                    case Type_SHARE:
                        ShareHolder shareHolder = (ShareHolder) holder;
                        showTime(message, shareHolder.chatTimeTv, position, shareHolder.chatTime);
                        // Margins on both bubble containers are set on every bind, keeping a 30dp
                        // gap on the far side of each share bubble.
                        LinearLayout.LayoutParams otherParams= (LinearLayout.LayoutParams)shareHolder.chatShareOther.getLayoutParams();
                        otherParams.rightMargin=IUtil.dip2px(context, 30.f);
                        shareHolder.chatShareOther.setLayoutParams(otherParams);
                        LinearLayout.LayoutParams meParams=(LinearLayout.LayoutParams)shareHolder.chatShareMe.getLayoutParams();
                        meParams.leftMargin=IUtil.dip2px(context, 30.f);
                        shareHolder.chatShareMe.setLayoutParams(meParams);
                        if (uid.equals(otherId)) {
                            shareHolder.chatShareOther.setVisibility(View.GONE);
                            shareHolder.chatShareMe.setVisibility(View.VISIBLE);
                            shareHolder.chatAvatarMe.setImageURI(myHead);
                            shareHolder.itemMsgState.setVisibility(message.getHasSend() == YWMessageType.SendState.failed ? View.VISIBLE : View.GONE);
                            // Share payload type "2" uses layout view1, with avatar, tag icon,
                            // title, description and a labelled footer. Type "1" uses view2, a
                            // link with icon, title and description and no footer. Type "3" uses
                            // view3, a wide picture with a title and labelled footer. Each branch
                            // shows its own view and hides the other two.
                            if("2".equals(messageBody.getData().getString("type"))){
                                shareHolder.view1Me.setVisibility(View.VISIBLE);
                                shareHolder.view2Me.setVisibility(View.GONE);
                                shareHolder.view3Me.setVisibility(View.GONE);
                                shareHolder.listLineMe.setVisibility(View.VISIBLE);
                                shareHolder.typeTextMe.setVisibility(View.VISIBLE);
                                shareHolder.headMe.setImageURI(messageBody.getData().getString("pic_url"));
                                FrescoResizeUtil.loadPic(shareHolder.sexMe,messageBody.getData().getString("tag_url"));
                                shareHolder.titleMe.setText(messageBody.getData().getString("des"));
                                shareHolder.typeTextMe.setText(messageBody.getData().getString("type_text"));
                                shareHolder.nameMe.setText(getTitleSpannable(messageBody.getData().getString("title")));
                            }
                            if("1".equals(messageBody.getData().getString("type"))){
                                shareHolder.view1Me.setVisibility(View.GONE);
                                shareHolder.view2Me.setVisibility(View.VISIBLE);
                                shareHolder.view3Me.setVisibility(View.GONE);
                                shareHolder.listLineMe.setVisibility(View.GONE);
                                shareHolder.typeTextMe.setVisibility(View.GONE);
                                shareHolder.title1Me.setText(getTitleSpannable(messageBody.getData().getString("title")));
                                shareHolder.des2Me.setText(getTitleSpannable(messageBody.getData().getString("des")));
                                shareHolder.iconMe.loadView(messageBody.getData().getString("pic_url"), R.drawable.icon_default_link);
                            }
                            if("3".equals(messageBody.getData().getString("type"))){
                                shareHolder.view1Me.setVisibility(View.GONE);
                                shareHolder.view2Me.setVisibility(View.GONE);
                                shareHolder.view3Me.setVisibility(View.VISIBLE);
                                shareHolder.listLineMe.setVisibility(View.VISIBLE);
                                shareHolder.typeTextMe.setVisibility(View.VISIBLE);
                                shareHolder.picMe.loadView(messageBody.getData().getString("pic_url"), R.drawable.icon_default_link);
                                shareHolder.title2Me.setText(getTitleSpannable(messageBody.getData().getString("title")));
                                shareHolder.typeTextMe.setText(messageBody.getData().getString("type_text"));
                            }
                            // Tapping the bubble opens the payload's link through UrlScheme, not
                            // through the item listener.
                            shareHolder.chatllOtherMe.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                   UrlScheme.toUrl(context,messageBody.getData().getString("link"));
                                }
                            });
                        } else {
                            shareHolder.chatShareOther.setVisibility(View.VISIBLE);
                            shareHolder.chatShareMe.setVisibility(View.GONE);
                            // The other side's avatar comes from the payload's user object,
                            // face_url, not from the contact profile.
                            shareHolder.chatAvatarOther.setImageURI(messageBody.getUser().getString("face_url"));
                            if (isGroup){
                                shareHolder.chatNameOther.setVisibility(View.VISIBLE);
                                shareHolder.chatNameOther.setText(otherName);
                                setOnLongClickListener(shareHolder.chatAvatarOther,otherName);
                            }else{
                                shareHolder.chatNameOther.setVisibility(View.GONE);
                            }
                            if("2".equals(messageBody.getData().getString("type"))){
                                shareHolder.view1Other.setVisibility(View.VISIBLE);
                                shareHolder.view2Other.setVisibility(View.GONE);
                                shareHolder.view3Other.setVisibility(View.GONE);
                                shareHolder.listLineOther.setVisibility(View.VISIBLE);
                                shareHolder.typetextOther.setVisibility(View.VISIBLE);
                                shareHolder.headOther.setImageURI(messageBody.getData().getString("pic_url"));
                                shareHolder.nameOther.setText(messageBody.getData().getString("title"));
                                FrescoResizeUtil.loadPic(shareHolder.sexOther,messageBody.getData().getString("tag_url"));
                                shareHolder.titleOther.setText(getTitleSpannable(messageBody.getData().getString("des")));
                                shareHolder.typetextOther.setText(messageBody.getData().getString("type_text"));
                            }
                            if("1".equals(messageBody.getData().getString("type"))){
                                shareHolder.view1Other.setVisibility(View.GONE);
                                shareHolder.view2Other.setVisibility(View.VISIBLE);
                                shareHolder.view3Other.setVisibility(View.GONE);
                                shareHolder.listLineOther.setVisibility(View.GONE);
                                shareHolder.typetextOther.setVisibility(View.GONE);
                                shareHolder.title1Other.setText(getTitleSpannable(messageBody.getData().getString("title")));
                                shareHolder.des2Other.setText(getTitleSpannable(messageBody.getData().getString("des")));
                                shareHolder.iconOther.loadView(messageBody.getData().getString("pic_url"), R.drawable.icon_default_link);
                            }
                            if("3".equals(messageBody.getData().getString("type"))){
                                shareHolder.view1Other.setVisibility(View.GONE);
                                shareHolder.view2Other.setVisibility(View.GONE);
                                shareHolder.view3Other.setVisibility(View.VISIBLE);
                                shareHolder.listLineOther.setVisibility(View.VISIBLE);
                                shareHolder.typetextOther.setVisibility(View.VISIBLE);
                                shareHolder.picOther.loadView(messageBody.getData().getString("pic_url"), R.drawable.icon_default_link);
                                shareHolder.title2Other.setText(getTitleSpannable(messageBody.getData().getString("title")));
                                shareHolder.typetextOther.setText(messageBody.getData().getString("type_text"));
                            }
                            shareHolder.chatllOther.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UrlScheme.toUrl(context,messageBody.getData().getString("link"));
                                }
                            });
                        }
                        // Share rows still report avatar and failed-send taps through the item
                        // listener.
                        setOnClickListener(shareHolder.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                        setOnClickListener(shareHolder.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                        setOnClickListener(shareHolder.itemMsgState, position, TYPE_RESEND);
                        break;
                }
                } catch (Exception e) {
                    // 消息体解析或绑定出错时不处理
                }
            }
        }
    /**
     * Converts HTML in the string to a Spanned, with images fetched through IconImageGet, and
     * wraps it as a SpannableString. Because the field is cleared first, every call parses its
     * input again.
     */
    public SpannableString getTitleSpannable(String str){
        contentSpannable = null;
        if (contentSpannable == null) {
            Spanned contentSpan = StrUtil.htmlToSpan(str,
                    IconImageGet.instance(), null);
            contentSpannable = new SpannableString(contentSpan);
        }
        return contentSpannable;
    }

    /**
     * Maps a message to a view type. Subtypes 0, 1, 2 and 3 map directly, and -3 maps to
     * Type_black. Subtypes 66 and 17 are unpacked, and the body's type string picks the custom
     * view type. Any other subtype returns Type_unknown.
     */
    @Override
    public int getItemViewType(int position) {
        int type=Type_unknown;
        YWMessage message = mList.get(position);
        int subType = message.getSubType();
        // -3 is checked first and returns early.
        if(subType==-3){
            type=Type_black;
            return type;
        }
        if (subType == 0) {
            type=TYPE_MSG;
            return type;
        }
        else if (subType == 1) {
            type = TYPE_PIC;
            return type;
        } else if (subType == 2){
            type = TYPE_AUDIO;
            return  type;
        }else if (subType == 3) {
            type = TYPE_VIDEO;
            return type;
        }
       // 自定义消息
       if (subType == 66 || subType == 17) {
            // Unpacking runs on every call, and it runs again in onBindViewHolder for the same
            // message.
            try {
                YWMessageBody body = message.getMessageBody();
                CustomMessageBody nbody = CustomMessageBody.unpack(body.getContent());
                String nsubType = nbody.getType();
                if(nsubType.equals("location")){
                    type=TYPE_LOCATION;
                } else if (nsubType.equals("redpacket")) {
                    type = TYPE_REDPACKET;
                } else if (nsubType.equals("card")) {
                    type = TYPE_TICKET;
                } else if (nsubType.equals("redpacket_tips")) {
                    type = TYPE_REDPACKET_NOTICE;
                } else if (nsubType.equals("card_tips")) {
                    type = TYPE_TICKET_TIPS;
                } else if (nsubType.equals("announcement")) {
                    type = TYPE_ANNOUNCEMENT;
                } else if (nsubType.equals("blocks")) {
                    type = TYPE_BLACK_NOTICE;
                } else if(nsubType.equals("welcome")){
                    type=Type_WELCOME;
                }else if(nsubType.equals("share")){
                    type=Type_SHARE;
                } else {
                    // An unlisted custom type falls back to the base adapter's value 0, so the row
                    // gets the text-message layout. The custom bind switch has no case for that
                    // value.
                    type = super.getItemViewType(position);
                }
            } catch (Exception e) {
               // A failed unpack or a null type returns the type set so far, which is Type_unknown
               // unless an assignment came first.
               return type;
            }
       }
        return type;
    }

    /**
     * One row per message, with no extra header or footer rows.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * True when the two times are less than 60,000 ms apart in either direction. 45,000 ms apart
     * is close, and exactly 60,000 ms is not.
     */
    private boolean isCloseEnough(long a, long b) {
        long diff = a - b;
        if (diff < 0) {
            diff = -diff;
        }
        return diff < 60 * 1000;
    }

    /**
     * Shows the time above a row when it is the first row, or when it is at least a minute from
     * the previous row. Otherwise the whole time container is hidden. A null TextView leaves
     * everything untouched.
     */
    private void showTime(YWMessage message, TextView tv, int position, LinearLayout layout) {
        YWMessage mesg = mList.get(position);
        if (tv != null) {
            if (position == 0) {
                tv.setText(TimeStampUtil.getTime(mesg.getTimeInMillisecond()));
                layout.setVisibility(View.VISIBLE);
            } else {
                YWMessage prevMessage = mList.get(position - 1);
                // Compares with the message directly above. With the previous message at 10:00:00,
                // a message at 10:00:45 hides its time, and one at 10:01:00 shows it.
                if (prevMessage != null && isCloseEnough(message.getTimeInMillisecond(), prevMessage.getTimeInMillisecond())) {
                    layout.setVisibility(View.GONE);
                } else {
                    tv.setText(TimeStampUtil.getTime(message.getTimeInMillisecond()));
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Sizes a voice bubble from its length in seconds: 3dp per second plus 60dp, capped at 200dp,
     * with a fixed height of 40dp. A 10s clip gives 90dp, and a 50s clip would give 210dp and is
     * capped at 200dp.
     */
    private void setLayoutParams(RelativeLayout layout, int length) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        int width = DimenUtils.dip2px(context, length * 3 + 60);
        // Clamps after converting both values to pixels, so the cap is applied in the same units.
        width = width > DimenUtils.dip2px(context, 200) ? DimenUtils.dip2px(context, 200) : width;
        params.width = width;
        params.height = DimenUtils.dip2px(context, 40);
        layout.setLayoutParams(params);
    }

    /**
     * Attaches a tap handler that reports the view, the bind-time position and the click code,
     * with no animation or dot views. If no listener is set when this runs, the view keeps
     * whatever handler it had before.
     */
    private void setOnClickListener(View view, final int position, final int type) {
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = position;
                    mOnItemClickListener.onItemClick(view, null,null, pos,type);
                }
            });
        }
    }
    /**
     * Long-press on an avatar passes the name with a trailing space to headLongClickListener and
     * consumes the event. The handler is attached only when that listener is already set.
     */
    private void setOnLongClickListener(View view, final String name) {
        if (headLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    headLongClickListener.onLongClick(name+" ");
                    return true;
                }
            });
        }
    }
    /**
     * Receives every tap the adapter reports. Set it before the adapter binds rows, because
     * handlers are attached at bind time only when this is non-null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }
    /**
     * Receives avatar long-presses in group chats. It also has to be set before binding.
     */
    private HeadLongClickListener headLongClickListener;

    public void setHeadLongClickListener(HeadLongClickListener itemClickListener) {
        this.headLongClickListener = itemClickListener;
    }

    /**
     * playAni and circle are non-null only for voice-bubble taps. The type argument is one of the
     * click codes defined at the top.
     */
    public interface OnItemClickListener {
        void onItemClick(View view,ImageView playAni,View circle,int position,int type);
    }
    /**
     * name is the sender's display name followed by a single space.
     */
    public interface HeadLongClickListener {
        void onLongClick(String name);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view takes no space in the row.
     */
    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Holder with no bound fields, used for announcements and unknown types.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        EmptyHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Text bubble holder with both a "me" and an "other" container. Bind code shows exactly one of
     * them. Welcome rows use it too, with only the other side filled.
     */
    class MsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar_other)SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_tv_other)TextView chatTvOther;
        @BindView(R.id.chat_avatar_me)SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_tv_me)TextView chatTvMe;
        @BindView(R.id.item_msg_state)ImageView msgState;
        @BindView(R.id.chat_msg_other_ll)LinearLayout chatMsgOtherLl;
        @BindView(R.id.chat_msg_me_ll)LinearLayout chatMsgMeLl;
        @BindView(R.id.chat_time_tv)TextView chatTimeTv;
        @BindView(R.id.chat_time)LinearLayout chatTime;
        @BindView(R.id.chat_ll_me)LinearLayout chatLlMe;
        @BindView(R.id.chat_ll_other)LinearLayout chatLlOther;
        @BindView(R.id.chat_other_name)TextView chatOtherName;

        MsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Image bubble holder. Each side has its own avatar, picture, container and time view.
     */
    class PicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar_other)SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_pic_other)SimpleDraweeView chatPicOther;
        @BindView(R.id.chat_pic_me)SimpleDraweeView chatPicMe;
        @BindView(R.id.chat_avatar_me)SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_pic_other_ll)LinearLayout chatPicOtherLl;
        @BindView(R.id.chat_pic_me_ll)LinearLayout chatPicMeLl;
        @BindView(R.id.chat_time_tv)TextView chatTimeTv;
        @BindView(R.id.chat_time)LinearLayout chatTime;
        @BindView(R.id.item_msg_state)ImageView msgState;
        @BindView(R.id.chat_other_name)TextView chatOtherName;

        PicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Location bubble holder. chatLlMe and chatLlOther are the tap targets, and the title and
     * address views show the place.
     */
    class LocationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar_other)SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_map_other)SimpleDraweeView chatMapOther;
        @BindView(R.id.chat_map_me)SimpleDraweeView chatMapMe;
        @BindView(R.id.chat_avatar_me)SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_location_other_ll)LinearLayout chatLocationOtherLl;
        @BindView(R.id.chat_location_me_ll)LinearLayout chatLocationMeLl;
        @BindView(R.id.chat_time_tv)TextView chatTimeTv;
        @BindView(R.id.chat_time)LinearLayout chatTime;
        @BindView(R.id.chat_map_location_other)TextView chatMapLocationOther;
        @BindView(R.id.chat_map_location_title_other)TextView chatMapTitleOther;
        @BindView(R.id.chat_map_location_title_me)TextView chatMapTitleMe;
        @BindView(R.id.chat_map_location_me)TextView chatMapLocationMe;
        @BindView(R.id.item_msg_state)ImageView msgState;
        @BindView(R.id.chat_ll_me)LinearLayout chatLlMe;
        @BindView(R.id.chat_ll_other)LinearLayout chatLlOther;
        @BindView(R.id.chat_other_name)TextView chatOtherName;

        LocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Voice bubble holder. The two RelativeLayouts are resized by setLayoutParams and take the
     * play taps.
     */
    class AudioHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar_other)SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_voice_other)RelativeLayout chatVoiceOther;
        @BindView(R.id.chat_voice_play_other_ani)ImageView chatVoicePlayOtherAni;
        @BindView(R.id.chat_voice_length_other)TextView chatVoiceLengthOther;
        /**
         * Unread dot for voice messages, shown until the message id is marked as listened.
         */
        @BindView(R.id.chat_voice_circle)View chatVoiceCircle;
        @BindView(R.id.chat_avatar_me)SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_voice_me)RelativeLayout chatVoiceMe;
        @BindView(R.id.chat_voice_play_me_ani)ImageView chatVoicePlayMeAni;
        @BindView(R.id.chat_voice_length_me)TextView chatVoiceLengthMe;
        @BindView(R.id.chat_voice_progress_other)ProgressBar chatVoiceProgressOther;
        @BindView(R.id.chat_audio_me_ll)LinearLayout chatAudioMeLl;
        @BindView(R.id.chat_audio_other_ll)LinearLayout chatAudioOtherLl;
        @BindView(R.id.chat_time_tv)TextView chatTimeTv;
        @BindView(R.id.chat_time)LinearLayout chatTime;
        @BindView(R.id.item_msg_state)ImageView msgState;
        @BindView(R.id.chat_other_name)TextView chatOtherName;

        AudioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Red packet bubble holder. The "me" and "other" containers themselves are the tap targets.
     */
    class RedPacketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar_other)SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_red_packet_title_other)TextView chatRedPacketTitleOther;
        @BindView(R.id.chat_red_packet_type_other)TextView chatRedPacketTypeOther;
        @BindView(R.id.chat_red_packet_other_ll)LinearLayout chatRedPacketOtherLl;
        @BindView(R.id.chat_avatar_me)SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_red_packet_title_me)TextView chatRedPacketTitleMe;
        @BindView(R.id.chat_red_packet_type_me)TextView chatRedPacketTypeMe;
        @BindView(R.id.chat_red_packet_me_ll)LinearLayout chatRedPacketMeLl;
        @BindView(R.id.chat_time_tv)TextView chatTimeTv;
        @BindView(R.id.chat_time)LinearLayout chatTime;
        @BindView(R.id.item_msg_state)ImageView itemMsgState;
        @BindView(R.id.chat_ll_me)LinearLayout chatLlMe;
        @BindView(R.id.chat_ll_other)LinearLayout chatLlOther;
        @BindView(R.id.chat_other_name)TextView chatOtherName;

        RedPacketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Card bubble holder. chatLlMe and chatLlOther take the TYPE_TICKET taps.
     */
    class TicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar_other)SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_ticket_title_other)TextView chatTicketTitleOther;
        @BindView(R.id.chat_ticket_type_other)TextView chatTicketTypeOther;
        @BindView(R.id.chat_ticket_other_ll)LinearLayout chatTicketOtherLl;
        @BindView(R.id.chat_avatar_me)SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_ticket_title_me)TextView chatTicketTitleMe;
        @BindView(R.id.chat_ticket_type_me)TextView chatTicketTypeMe;
        @BindView(R.id.chat_ticket_me_ll)LinearLayout chatTicketMeLl;
        @BindView(R.id.chat_time_tv)TextView chatTimeTv;
        @BindView(R.id.chat_time)LinearLayout chatTime;
        @BindView(R.id.item_msg_state)ImageView itemMsgState;
        @BindView(R.id.chat_ll_me)LinearLayout chatLlMe;
        @BindView(R.id.chat_ll_other)LinearLayout chatLlOther;
        @BindView(R.id.chat_other_name)TextView chatOtherName;

        TicketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Single-line notice holder for red-packet claim rows.
     */
    class RedPacketNoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_red_packet_notice_tv)TextView chatRedPacketNoticeTv;
        @BindView(R.id.chat_red_packet)LinearLayout chatRedPacket;

        RedPacketNoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single-line notice holder for card claims, general notices, block notices and the blocked
     * state. It binds to the same view ids as RedPacketNoticeHolder.
     */
    class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_red_packet_notice_tv)TextView noticeV;
        @BindView(R.id.chat_red_packet)LinearLayout chatRedPacket;

        NoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Share bubble holder. It has three alternative content layouts per side, chosen by the
     * payload type during binding.
     */
    class ShareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar_other)SimpleDraweeView chatAvatarOther;
        @BindView(R.id.head_other)SimpleDraweeView headOther;
        @BindView(R.id.name_other)TextView nameOther;
        @BindView(R.id.title_other)TextView titleOther;
        @BindView(R.id.sex_other)SimpleDraweeView sexOther;
        @BindView(R.id.type_text_other)TextView typetextOther;
        @BindView(R.id.list_line_other)View listLineOther;
        @BindView(R.id.pic_other)FrescoImageView picOther;
        @BindView(R.id.title1_other)TextView title1Other;
        @BindView(R.id.des2_other)TextView des2Other;
        @BindView(R.id.title2_other)TextView title2Other;
        @BindView(R.id.icon_other)FrescoImageView iconOther;
        @BindView(R.id.chat_share_me)LinearLayout chatShareMe;
        @BindView(R.id.chat_share_other_ll)LinearLayout chatShareOther;
        @BindView(R.id.view1_other)LinearLayout view1Other;
        @BindView(R.id.view2_other)LinearLayout view2Other;
        @BindView(R.id.view3_other)LinearLayout view3Other;
        @BindView(R.id.chat_avatar_me)SimpleDraweeView chatAvatarMe;
        @BindView(R.id.head_me)SimpleDraweeView headMe;
        @BindView(R.id.name_me)TextView nameMe;
        @BindView(R.id.sex_me)SimpleDraweeView sexMe;
        @BindView(R.id.title_me)TextView titleMe;
        @BindView(R.id.type_text_me)TextView typeTextMe;
        @BindView(R.id.list_line_me)View listLineMe;
        @BindView(R.id.pic_me)FrescoImageView picMe;
        @BindView(R.id.title1_me)TextView title1Me;
        @BindView(R.id.des2_me)TextView des2Me;
        @BindView(R.id.title2_me)TextView title2Me;
        @BindView(R.id.chat_time_tv)TextView chatTimeTv;
        @BindView(R.id.chat_time)LinearLayout chatTime;
        @BindView(R.id.item_msg_state)ImageView itemMsgState;
        @BindView(R.id.chat_name_other)TextView chatNameOther;
        @BindView(R.id.view1_me)LinearLayout view1Me;
        @BindView(R.id.view2_me)LinearLayout view2Me;
        @BindView(R.id.view3_me)LinearLayout view3Me;
        @BindView(R.id.chat_ll_other_me)LinearLayout chatllOtherMe;
        @BindView(R.id.icon_me)FrescoImageView iconMe;
        @BindView(R.id.chat_ll_other)View chatllOther;

        ShareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Starts with all six content layouts hidden, along with both footer lines and labels.
            // Binding then shows only the layout for the payload type.
            List<LinearLayout> views=new ArrayList<LinearLayout>();
            views.add(view1Other);
            views.add(view2Other);
            views.add(view3Other);
            views.add(view1Me);
            views.add(view2Me);
            views.add(view3Me);
            for(int i=0;i<views.size();i++){
                views.get(i).setVisibility(View.GONE);
            }
            listLineOther.setVisibility(View.GONE);
            typetextOther.setVisibility(View.GONE);
            listLineMe.setVisibility(View.GONE);
            typeTextMe.setVisibility(View.GONE);
            // Picture width is the display width minus 100dp, and height is half of that. For
            // example, 1080px minus 300px gives 780×390. The width uses the adapter's activity
            // through the enclosing instance.
            int w = IUtil.getDisplayWidth() - IUtil.dip2px(context, 100);
            ViewGroup.LayoutParams param = picOther.getLayoutParams();
            param.width = w;
            param.height = w/2;
            picOther.setLayoutParams(param);
            // The size is passed to the image view as well as set in its layout params, so both
            // agree on 2:1.
            picOther.setWidthAndHeight(w,w/2);

            ViewGroup.LayoutParams params = picMe.getLayoutParams();
            params.width = w;
            params.height = w/2;
            picMe.setLayoutParams(params);
            picMe.setWidthAndHeight(w,w/2);

        }
    }

    /**
     * Video bubble holder. The pic-named fields point at the video frame views, and video binding
     * reuses the image sizing rules.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar_other)SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_video_other)SimpleDraweeView chatPicOther;
        @BindView(R.id.chat_video_me)SimpleDraweeView chatPicMe;
        @BindView(R.id.chat_avatar_me)SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_video_other_ll)LinearLayout chatPicOtherLl;
        @BindView(R.id.chat_video_me_ll)LinearLayout chatPicMeLl;
        @BindView(R.id.chat_time_tv)TextView chatTimeTv;
        @BindView(R.id.chat_time)LinearLayout chatTime;
        @BindView(R.id.item_msg_state)ImageView msgState;
        @BindView(R.id.chat_other_name)TextView chatOtherName;

        VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
