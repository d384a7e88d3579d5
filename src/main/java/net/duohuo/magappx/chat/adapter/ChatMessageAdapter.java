/*
 * Renders a one-to-one or group chat transcript in a RecyclerView, choosing a row layout from each
 * message's type string. getItemViewType maps the type to a constant, onCreateViewHolder inflates
 * the matching layout into a holder, and onBindViewHolder fills it through the shared helpers
 * showSide, showTime and setOnClickListener. Messages flagged as own go into the "me" views and
 * all others into the "other" views, and the sender's name is shown only in group chats. Taps are
 * reported to one listener with the row position and a type code; some of those codes are avatar
 * codes that never appear as view types.
 */
package net.duohuo.magappx.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ChatMessageBean;
import net.duohuo.magappx.chat.util.DimenUtils;
import net.duohuo.magappx.chat.util.FrescoUtils;
import net.duohuo.magappx.chat.util.TimeStampUtil;
import net.duohuo.magappx.common.util.TextFaceUtil;

/**
 * 聊天消息列表
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values play two roles: view types returned by getItemViewType, and type codes passed
     * to OnItemClickListener. TYPE_RESEND and both avatar codes are only ever click codes. The
     * numbers are not contiguous, so it is the switch statements, not array indexes, that tie them
     * to layouts.
     */
    public static final int TYPE_MSG = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_LOCATION = 3;
    public static final int TYPE_RESEND = 4;
    public static final int TYPE_NOTICE = 5;
    public static final int TYPE_REDPACKET = 7;
    public static final int TYPE_REDPACKET_NOTICE = 8;
    public static final int TYPE_AVATAR_OTHER_CLICK = 9;
    public static final int TYPE_TICKET = 10;
    public static final int TYPE_TICKET_NOTICE = 13;
    public static final int TYPE_AVATAR_ME_CLICK = 14;

    /**
     * The list is kept by reference, not copied, so the caller changes it in place and must notify
     * this adapter afterwards.
     */
    private Activity context;
    private List<ChatMessageBean> mList;
    /**
     * When true, incoming messages also show the sender's name in chatOtherName.
     */
    private boolean isGroup;
    private OnItemClickListener mOnItemClickListener;

    public ChatMessageAdapter(Activity context, List<ChatMessageBean> mList, boolean isGroup) {
        this.context = context;
        this.mList = mList;
        this.isGroup = isGroup;
    }

    /**
     * type is one of the TYPE_ constants above. position is the adapter position at the time the
     * row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    /**
     * Only rows bound after this call get click handlers, because setOnClickListener attaches
     * nothing while the listener is null. Set it before the list is attached.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Types that are unknown, null or plain text all fall through to TYPE_MSG. equals is
        // called on the literal, so a null type does not throw. Example: "card_tips" gives 13, and
        // "text" gives 0.
        String type = mList.get(position).getType();
        if ("image".equals(type)) {
            return TYPE_PIC;
        } else if ("location".equals(type)) {
            return TYPE_LOCATION;
        } else if ("redpacket".equals(type)) {
            return TYPE_REDPACKET;
        } else if ("redpacket_tips".equals(type)) {
            return TYPE_REDPACKET_NOTICE;
        } else if ("card".equals(type)) {
            return TYPE_TICKET;
        } else if ("card_tips".equals(type)) {
            return TYPE_TICKET_NOTICE;
        } else if ("notice".equals(type)) {
            return TYPE_NOTICE;
        }
        return TYPE_MSG;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Ticket notices reuse the red-packet notice layout, which is why TickNoticeHolder binds
        // the same ids. Types without a case, including TYPE_MSG, get the plain text layout.
        switch (viewType) {
            case TYPE_PIC:
                return new PicHolder(inflater.inflate(R.layout.item_chat_pic, parent, false));
            case TYPE_LOCATION:
                return new LocationHolder(inflater.inflate(R.layout.item_chat_location, parent, false));
            case TYPE_REDPACKET:
                return new RedPacketHolder(inflater.inflate(R.layout.item_chat_redpacket, parent, false));
            case TYPE_REDPACKET_NOTICE:
                return new RedPacketNoticeHolder(inflater.inflate(R.layout.item_chat_red_packet_notice, parent, false));
            case TYPE_TICKET:
                return new TicketHolder(inflater.inflate(R.layout.item_chat_ticket, parent, false));
            case TYPE_TICKET_NOTICE:
                return new TickNoticeHolder(inflater.inflate(R.layout.item_chat_red_packet_notice, parent, false));
            case TYPE_NOTICE:
                return new NoticeHolder(inflater.inflate(R.layout.item_chat_notice, parent, false));
            default:
                return new MsgHolder(inflater.inflate(R.layout.item_chat_msg, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessageBean message = mList.get(position);
        boolean own = message.isOwn();
        // A missing data object is replaced by an empty one, so the getters below yield 0 or null
        // instead of throwing.
        JSONObject data = message.getData() == null ? new JSONObject() : message.getData();
        // This switch must match the one in onCreateViewHolder, because each case casts the holder
        // to the class created there for the same type.
        switch (getItemViewType(position)) {
            case TYPE_PIC: {
                PicHolder h = (PicHolder) holder;
                showTime(position, h.chatTimeTv, h.chatTime);
                showSide(own, h.chatPicMeLl, h.chatPicOtherLl, h.chatAvatarMe, h.chatAvatarOther, h.chatOtherName, message);
                // The send-state icon is hidden on every bind, so a recycled row never keeps it
                // showing.
                h.msgState.setVisibility(View.GONE);
                int width = data.getIntValue("width");
                int height = data.getIntValue("height");
                // The aspect ratio falls back to 1 when either dimension is missing or zero.
                // Example: 800x600 gives a ratio of 1.33 and a 160dp width; 600x800, 500x500 or no
                // size at all gives a 120dp width.
                float ratio = width > 0 && height > 0 ? (float) width / (float) height : 1;
                // The image url is the message content itself, not a field of data.
                FrescoUtils.loadNetImage(own ? h.chatPicMe : h.chatPicOther, message.getContent(),
                        DimenUtils.dip2px(context, width > height ? 160 : 120), ratio);
                setOnClickListener(own ? h.chatPicMe : h.chatPicOther, position, TYPE_PIC);
                setOnClickListener(h.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                setOnClickListener(h.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                break;
            }
            case TYPE_LOCATION: {
                LocationHolder h = (LocationHolder) holder;
                showTime(position, h.chatTimeTv, h.chatTime);
                showSide(own, h.chatLocationMeLl, h.chatLocationOtherLl, h.chatAvatarMe, h.chatAvatarOther, h.chatOtherName, message);
                h.msgState.setVisibility(View.GONE);
                // Only the visible side's texts are set. The hidden side keeps whatever a recycled
                // row held, and that does not matter because showSide has already hidden it.
                if (own) {
                    h.chatMapTitleMe.setText(data.getString("location_name"));
                    h.chatMapLocationMe.setText(data.getString("detail_address"));
                    FrescoUtils.loadResPic(context, h.chatMapMe, R.drawable.map_location);
                } else {
                    h.chatMapTitleOther.setText(data.getString("location_name"));
                    h.chatMapLocationOther.setText(data.getString("detail_address"));
                    FrescoUtils.loadResPic(context, h.chatMapOther, R.drawable.map_location);
                }
                // Both bubbles get a handler, but only the one showSide made visible can be
                // tapped.
                setOnClickListener(h.chatLlMe, position, TYPE_LOCATION);
                setOnClickListener(h.chatLlOther, position, TYPE_LOCATION);
                setOnClickListener(h.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                setOnClickListener(h.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                break;
            }
            case TYPE_REDPACKET: {
                RedPacketHolder h = (RedPacketHolder) holder;
                showTime(position, h.chatTimeTv, h.chatTime);
                showSide(own, h.chatRedPacketMeLl, h.chatRedPacketOtherLl, h.chatAvatarMe, h.chatAvatarOther, h.chatOtherName, message);
                h.itemMsgState.setVisibility(View.GONE);
                (own ? h.chatRedPacketTitleMe : h.chatRedPacketTitleOther).setText(data.getString("des"));
                (own ? h.chatRedPacketTypeMe : h.chatRedPacketTypeOther).setText(data.getString("type_text"));
                setOnClickListener(h.chatLlMe, position, TYPE_REDPACKET);
                setOnClickListener(h.chatLlOther, position, TYPE_REDPACKET);
                setOnClickListener(h.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                setOnClickListener(h.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                break;
            }
            // Ticket rows read the same des and type_text keys as red-packet rows and differ from
            // them only in layout and in the click code they report.
            case TYPE_TICKET: {
                TicketHolder h = (TicketHolder) holder;
                showTime(position, h.chatTimeTv, h.chatTime);
                showSide(own, h.chatTicketMeLl, h.chatTicketOtherLl, h.chatAvatarMe, h.chatAvatarOther, h.chatOtherName, message);
                h.itemMsgState.setVisibility(View.GONE);
                (own ? h.chatTicketTitleMe : h.chatTicketTitleOther).setText(data.getString("des"));
                (own ? h.chatTicketTypeMe : h.chatTicketTypeOther).setText(data.getString("type_text"));
                setOnClickListener(h.chatLlMe, position, TYPE_TICKET);
                setOnClickListener(h.chatLlOther, position, TYPE_TICKET);
                setOnClickListener(h.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                setOnClickListener(h.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                break;
            }
            // Notice rows show only the content text: they have no time header, avatar, side or
            // click handler.
            case TYPE_REDPACKET_NOTICE: {
                RedPacketNoticeHolder h = (RedPacketNoticeHolder) holder;
                h.chatRedPacketNoticeTv.setText(message.getContent());
                break;
            }
            case TYPE_TICKET_NOTICE: {
                TickNoticeHolder h = (TickNoticeHolder) holder;
                h.chatTicketNoticeTv.setText(message.getContent());
                break;
            }
            case TYPE_NOTICE: {
                NoticeHolder h = (NoticeHolder) holder;
                h.chatNoticeTv.setText(message.getContent());
                break;
            }
            default: {
                MsgHolder h = (MsgHolder) holder;
                showTime(position, h.chatTimeTv, h.chatTime);
                showSide(own, h.chatMsgMeLl, h.chatMsgOtherLl, h.chatAvatarMe, h.chatAvatarOther, h.chatOtherName, message);
                h.msgState.setVisibility(View.GONE);
                // Face codes are turned into spans first, and then Linkify adds web-URL links on
                // top of that text.
                TextView textV = own ? h.chatTvMe : h.chatTvOther;
                textV.setText(TextFaceUtil.chatParseFaceLink(message.getContent()));
                Linkify.addLinks(textV, Linkify.WEB_URLS);
                // Tapping the state icon reports TYPE_RESEND for this row.
                setOnClickListener(h.msgState, position, TYPE_RESEND);
                setOnClickListener(h.chatAvatarOther, position, TYPE_AVATAR_OTHER_CLICK);
                setOnClickListener(h.chatAvatarMe, position, TYPE_AVATAR_ME_CLICK);
                break;
            }
        }
    }

    /**
     * Shows exactly one of the two bubbles and loads the avatar only into the visible side. The
     * name text is set on every call, even when it is hidden, so a recycled view never keeps a
     * stale name. Example: own=false, isGroup=true and a non-empty name give the other bubble with
     * the name visible, while the same message in a one-to-one chat hides the name.
     */
    private void showSide(boolean own, View meLayout, View otherLayout, SimpleDraweeView avatarMe,
                          SimpleDraweeView avatarOther, TextView otherName, ChatMessageBean message) {
        meLayout.setVisibility(own ? View.VISIBLE : View.GONE);
        otherLayout.setVisibility(own ? View.GONE : View.VISIBLE);
        if (own) {
            avatarMe.setImageURI(message.getHead());
        } else {
            avatarOther.setImageURI(message.getHead());
        }
        boolean showName = !own && isGroup && !TextUtils.isEmpty(message.getName());
        otherName.setVisibility(showName ? View.VISIBLE : View.GONE);
        otherName.setText(message.getName());
    }

    /**
     * Hides the time header when this message is less than 60 seconds from the previous one, in
     * either direction; the first row always shows it. Example: times of 1000000 and 1045000 ms
     * are 45000 ms apart, so the second header is hidden; 1000000 and 1065000 ms are 65000 ms
     * apart, so it is shown.
     */
    private void showTime(int position, TextView tv, LinearLayout layout) {
        long time = mList.get(position).getTime();
        if (position > 0 && Math.abs(time - mList.get(position - 1).getTime()) < 60 * 1000) {
            layout.setVisibility(View.GONE);
        } else {
            tv.setText(TimeStampUtil.getTime(time));
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each bind replaces the view's earlier handler, so a recycled row reports its new position
     * and code.
     */
    private void setOnClickListener(View view, final int position, final int type) {
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, position, type);
                }
            });
        }
    }

    /**
     * Fields are bound by annotation in the constructor, so every id listed must exist in the
     * inflated layout. MsgHolder covers both sides, the time header and the name.
     */
    class MsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_tv_other) TextView chatTvOther;
        @BindView(R.id.chat_ll_other) LinearLayout chatLlOther;
        @BindView(R.id.chat_tv_me) TextView chatTvMe;
        @BindView(R.id.chat_ll_me) LinearLayout chatLlMe;
        @BindView(R.id.chat_avatar_other) SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_avatar_me) SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_msg_me_ll) LinearLayout chatMsgMeLl;
        @BindView(R.id.chat_msg_other_ll) LinearLayout chatMsgOtherLl;
        @BindView(R.id.chat_time) LinearLayout chatTime;
        @BindView(R.id.chat_time_tv) TextView chatTimeTv;
        @BindView(R.id.item_msg_state) ImageView msgState;
        @BindView(R.id.chat_other_name) TextView chatOtherName;

        MsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Picture rows share the time header, avatars, state icon and name ids with text rows.
     */
    class PicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar_other) SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_avatar_me) SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_pic_other) SimpleDraweeView chatPicOther;
        @BindView(R.id.chat_pic_me) SimpleDraweeView chatPicMe;
        @BindView(R.id.chat_pic_me_ll) LinearLayout chatPicMeLl;
        @BindView(R.id.chat_pic_other_ll) LinearLayout chatPicOtherLl;
        @BindView(R.id.chat_time) LinearLayout chatTime;
        @BindView(R.id.chat_time_tv) TextView chatTimeTv;
        @BindView(R.id.item_msg_state) ImageView msgState;
        @BindView(R.id.chat_other_name) TextView chatOtherName;

        PicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Location rows carry a map image, a title and an address for each side.
     */
    class LocationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_map_other) SimpleDraweeView chatMapOther;
        @BindView(R.id.chat_map_location_other) TextView chatMapLocationOther;
        @BindView(R.id.chat_ll_other) LinearLayout chatLlOther;
        @BindView(R.id.chat_avatar_me) SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_avatar_other) SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_map_me) SimpleDraweeView chatMapMe;
        @BindView(R.id.chat_map_location_me) TextView chatMapLocationMe;
        @BindView(R.id.chat_ll_me) LinearLayout chatLlMe;
        @BindView(R.id.chat_location_me_ll) LinearLayout chatLocationMeLl;
        @BindView(R.id.chat_location_other_ll) LinearLayout chatLocationOtherLl;
        @BindView(R.id.chat_time) LinearLayout chatTime;
        @BindView(R.id.chat_time_tv) TextView chatTimeTv;
        @BindView(R.id.item_msg_state) ImageView msgState;
        @BindView(R.id.chat_map_location_title_me) TextView chatMapTitleMe;
        @BindView(R.id.chat_map_location_title_other) TextView chatMapTitleOther;
        @BindView(R.id.chat_other_name) TextView chatOtherName;

        LocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Red-packet and ticket holders mirror each other, and each has a clickable container per
     * side.
     */
    class RedPacketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_time_tv) TextView chatTimeTv;
        @BindView(R.id.chat_time) LinearLayout chatTime;
        @BindView(R.id.chat_avatar_other) SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_other_name) TextView chatOtherName;
        @BindView(R.id.chat_red_packet_title_other) TextView chatRedPacketTitleOther;
        @BindView(R.id.chat_red_packet_type_other) TextView chatRedPacketTypeOther;
        @BindView(R.id.chat_ll_other) LinearLayout chatLlOther;
        @BindView(R.id.chat_red_packet_other_ll) LinearLayout chatRedPacketOtherLl;
        @BindView(R.id.chat_red_packet_title_me) TextView chatRedPacketTitleMe;
        @BindView(R.id.chat_red_packet_type_me) TextView chatRedPacketTypeMe;
        @BindView(R.id.chat_ll_me) LinearLayout chatLlMe;
        @BindView(R.id.chat_avatar_me) SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_red_packet_me_ll) LinearLayout chatRedPacketMeLl;
        @BindView(R.id.item_msg_state) ImageView itemMsgState;

        RedPacketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TicketHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_time_tv) TextView chatTimeTv;
        @BindView(R.id.chat_time) LinearLayout chatTime;
        @BindView(R.id.chat_avatar_other) SimpleDraweeView chatAvatarOther;
        @BindView(R.id.chat_other_name) TextView chatOtherName;
        @BindView(R.id.chat_ticket_title_other) TextView chatTicketTitleOther;
        @BindView(R.id.chat_ticket_type_other) TextView chatTicketTypeOther;
        @BindView(R.id.chat_ll_other) LinearLayout chatLlOther;
        @BindView(R.id.chat_ticket_other_ll) LinearLayout chatTicketOtherLl;
        @BindView(R.id.item_msg_state) ImageView itemMsgState;
        @BindView(R.id.chat_ticket_title_me) TextView chatTicketTitleMe;
        @BindView(R.id.chat_ticket_type_me) TextView chatTicketTypeMe;
        @BindView(R.id.chat_ll_me) LinearLayout chatLlMe;
        @BindView(R.id.chat_avatar_me) SimpleDraweeView chatAvatarMe;
        @BindView(R.id.chat_ticket_me_ll) LinearLayout chatTicketMeLl;

        TicketHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its layout is also inflated for ticket notices.
     */
    class RedPacketNoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_red_packet_notice_tv) TextView chatRedPacketNoticeTv;
        @BindView(R.id.chat_red_packet) LinearLayout chatRedPacket;

        RedPacketNoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds the red-packet notice ids because TYPE_TICKET_NOTICE inflates that same layout.
     */
    class TickNoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_red_packet_notice_tv) TextView chatTicketNoticeTv;
        @BindView(R.id.chat_red_packet) LinearLayout chatTicket;

        TickNoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain notices use their own layout with a single text view.
     */
    class NoticeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_notice_tv) TextView chatNoticeTv;
        @BindView(R.id.chat_notice) LinearLayout chatNotice;

        NoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
