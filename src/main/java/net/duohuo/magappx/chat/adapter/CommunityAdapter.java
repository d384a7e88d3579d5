/*
 * Renders the stored assistant and service message history, held as CommunityDbBean rows, as plain
 * text, pictures and link cards. New messages are appended one at a time through add, and older
 * messages are inserted at the front in batches through addAll. Each row's type comes from the
 * bean's is_pic and is_json flags. Own messages use the bean's head, or the current user's avatar
 * when that is null; others use assistant_head. Taps on pictures and cards report the url or link
 * to a single listener, which is read at click time.
 */
package net.duohuo.magappx.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.util.DimenUtils;
import net.duohuo.magappx.chat.util.FrescoUtils;
import net.duohuo.magappx.chat.util.TimeStampUtil;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 社区助手 / 客服消息列表
 */
public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only these three view types exist. The numbers are local to this adapter and unrelated to
     * ChatMessageAdapter's constants.
     */
    public static final int TYPE_MSG = 0;
    public static final int TYPE_CARD = 1;
    public static final int TYPE_PIC = 5;

    private Activity context;
    /**
     * A null list is replaced by a new empty one. A non-null list is kept by reference, so add and
     * addAll change the caller's list.
     */
    private List<CommunityDbBean> mList;
    private OnItemClickListener onItemClickListener;

    public CommunityAdapter(Activity context, List<CommunityDbBean> list) {
        this.context = context;
        this.mList = list == null ? new ArrayList<CommunityDbBean>() : list;
    }

    public interface OnItemClickListener {
        /**
         * This adapter passes null for voiceNumsView and the tapped view as messageLayout. link
         * holds the picture url or the card link, either of which may be null.
         */
        void onItemClick(View view, ImageView voiceNumsView, View messageLayout, String link, int position, int type);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 加入更早的消息（已按时间升序排好）到列表前面
     */
    public void addAll(List<CommunityDbBean> list) {
        // The batch must already be in ascending time order so that the whole list stays ascending
        // and showTime compares true neighbours. A full refresh is needed because every existing
        // position shifts.
        mList.addAll(0, list);
        notifyDataSetChanged();
    }

    public void add(CommunityDbBean bean) {
        // Appends at the end and notifies only that one slot, so existing rows keep their
        // bindings.
        mList.add(bean);
        notifyItemInserted(mList.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        CommunityDbBean bean = mList.get(position);
        // is_pic is checked first, so a bean with both flags set renders as a picture.
        if (bean.is_pic == 1) {
            return TYPE_PIC;
        }
        if (bean.is_json == 1) {
            return TYPE_CARD;
        }
        return TYPE_MSG;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PIC:
                return new PicHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_pic, parent, false));
            case TYPE_CARD:
                return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_community_card, parent, false));
            default:
                return new MsgHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_msg, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommunityDbBean bean = mList.get(position);
        boolean own = bean.is_own == 1;
        // Read once per bind, as the fallback avatar for own messages without a head of their own.
        String myHead = Ioc.get(UserPreference.class).getHead();
        switch (getItemViewType(position)) {
            case TYPE_PIC: {
                PicHolder picHolder = (PicHolder) holder;
                showTime(position, picHolder.chatTimeTv, picHolder.chatTime);
                picHolder.chatOtherName.setVisibility(View.GONE);
                picHolder.msgState.setVisibility(View.GONE);
                // The pic field is JSON holding url, width and height. An empty field becomes an
                // empty object, which gives a null url and a ratio of 1. Example: 1080x1920 gives
                // a ratio of 0.5625 and a 120dp display width.
                JSONObject pic = TextUtils.isEmpty(bean.pic) ? new JSONObject() : JSON.parseObject(bean.pic);
                final String url = pic.getString("url");
                int width = pic.getIntValue("width");
                int height = pic.getIntValue("height");
                float ratio = width > 0 && height > 0 ? (float) width / (float) height : 1;
                int showWidth = DimenUtils.dip2px(context, width > height ? 160 : 120);
                picHolder.chatPicMeLl.setVisibility(own ? View.VISIBLE : View.GONE);
                picHolder.chatPicOtherLl.setVisibility(own ? View.GONE : View.VISIBLE);
                SimpleDraweeView picV = own ? picHolder.chatPicMe : picHolder.chatPicOther;
                if (own) {
                    // bean.head is used whenever it is non-null; only null falls back to the
                    // current user's head.
                    picHolder.chatAvatarMe.setImageURI(bean.head != null ? bean.head : myHead);
                } else {
                    picHolder.chatAvatarOther.setImageURI(bean.assistant_head);
                }
                FrescoUtils.loadNetImage(picV, url, showWidth, ratio);
                picV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // position is the one captured at bind time. The listener is checked
                            // on each tap, so it can be set after rows are already bound.
                            onItemClickListener.onItemClick(v, null, v, url, position, TYPE_PIC);
                        }
                    }
                });
                break;
            }
            case TYPE_CARD: {
                CardHolder cardHolder = (CardHolder) holder;
                showTime(position, cardHolder.chatTimeTv, cardHolder.chatTime);
                JSONObject content;
                // Malformed content throws inside parseObject and is caught. Both that case and a
                // null result become an empty object, so a bad card renders blank instead of
                // crashing.
                try {
                    content = JSON.parseObject(bean.content);
                } catch (Exception e) {
                    content = null;
                }
                if (content == null) {
                    content = new JSONObject();
                }
                // Cards exist only on the other side: the avatar is always the assistant's,
                // whatever is_own says.
                cardHolder.avatarV.setImageURI(bean.assistant_head);
                cardHolder.tagV.setText(content.getString("tag"));
                // The tag text is set before the visibility check, so a hidden tag never keeps a
                // recycled value.
                cardHolder.tagV.setVisibility(TextUtils.isEmpty(content.getString("tag")) ? View.GONE : View.VISIBLE);
                cardHolder.titleV.setText(TextFaceUtil.parseImgFaceLink(content.getString("title")));
                String des = content.getString("des");
                cardHolder.desV.setText(TextFaceUtil.parseImgFaceLink(des));
                cardHolder.desV.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
                String cardPic = content.getString("pic");
                // The card picture is hidden when there is no pic url, so a recycled row does not
                // show the previous card's image.
                if (TextUtils.isEmpty(cardPic)) {
                    cardHolder.picV.setVisibility(View.GONE);
                } else {
                    cardHolder.picV.setVisibility(View.VISIBLE);
                    cardHolder.picV.loadView(cardPic, R.color.image_def);
                }
                final String link = content.getString("link");
                cardHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, null, v, link, position, TYPE_CARD);
                        }
                    }
                });
                break;
            }
            default: {
                MsgHolder msgHolder = (MsgHolder) holder;
                showTime(position, msgHolder.chatTimeTv, msgHolder.chatTime);
                msgHolder.chatOtherName.setVisibility(View.GONE);
                msgHolder.msgState.setVisibility(View.GONE);
                msgHolder.chatMsgMeLl.setVisibility(own ? View.VISIBLE : View.GONE);
                msgHolder.chatMsgOtherLl.setVisibility(own ? View.GONE : View.VISIBLE);
                // Plain rows parse face codes but, unlike ChatMessageAdapter, add no URL links and
                // no click handler.
                CharSequence text = TextFaceUtil.chatParseFaceLink(bean.content);
                if (own) {
                    msgHolder.chatAvatarMe.setImageURI(bean.head != null ? bean.head : myHead);
                    msgHolder.chatTvMe.setText(text);
                } else {
                    msgHolder.chatAvatarOther.setImageURI(bean.assistant_head);
                    msgHolder.chatTvOther.setText(text);
                }
                break;
            }
        }
    }

    private long millis(long time) {
        // Timestamps below 100000000000 are treated as seconds and scaled to milliseconds, while
        // larger ones are already milliseconds. Example: 1600000000 becomes 1600000000000, and
        // 1600000000000 passes through unchanged.
        return time < 100000000000L ? time * 1000 : time;
    }

    /**
     * Hides the header when the previous row's time is less than five minutes (300000 ms) away in
     * either direction; the first row always shows it. Example: second values 1000 and 1200 differ
     * by 200000 ms and hide the second header, while 1000 and 1400 differ by 400000 ms and show
     * it.
     */
    private void showTime(int position, TextView timeV, View timeLayout) {
        long time = millis(mList.get(position).create_time);
        if (position > 0) {
            long prev = millis(mList.get(position - 1).create_time);
            if (Math.abs(time - prev) < 5 * 60 * 1000) {
                timeLayout.setVisibility(View.GONE);
                return;
            }
        }
        timeLayout.setVisibility(View.VISIBLE);
        timeV.setText(TimeStampUtil.getTime(time));
    }

    /**
     * Views are looked up by id in the constructor. An id missing from the layout leaves its field
     * null, and that fails only on first use in onBindViewHolder.
     */
    class MsgHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView chatAvatarOther;
        TextView chatTvOther;
        SimpleDraweeView chatAvatarMe;
        TextView chatTvMe;
        ImageView msgState;
        LinearLayout chatMsgOtherLl;
        LinearLayout chatMsgMeLl;
        TextView chatTimeTv;
        LinearLayout chatTime;
        TextView chatOtherName;

        MsgHolder(View itemView) {
            super(itemView);
            chatAvatarOther = (SimpleDraweeView) itemView.findViewById(R.id.chat_avatar_other);
            chatTvOther = (TextView) itemView.findViewById(R.id.chat_tv_other);
            chatAvatarMe = (SimpleDraweeView) itemView.findViewById(R.id.chat_avatar_me);
            chatTvMe = (TextView) itemView.findViewById(R.id.chat_tv_me);
            msgState = (ImageView) itemView.findViewById(R.id.item_msg_state);
            chatMsgOtherLl = (LinearLayout) itemView.findViewById(R.id.chat_msg_other_ll);
            chatMsgMeLl = (LinearLayout) itemView.findViewById(R.id.chat_msg_me_ll);
            chatTimeTv = (TextView) itemView.findViewById(R.id.chat_time_tv);
            chatTime = (LinearLayout) itemView.findViewById(R.id.chat_time);
            chatOtherName = (TextView) itemView.findViewById(R.id.chat_other_name);
        }
    }

    /**
     * Inflated from item_chat_pic, the same layout ChatMessageAdapter uses for pictures, so the
     * ids match.
     */
    class PicHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView chatAvatarOther;
        SimpleDraweeView chatPicOther;
        SimpleDraweeView chatPicMe;
        SimpleDraweeView chatAvatarMe;
        LinearLayout chatPicOtherLl;
        LinearLayout chatPicMeLl;
        TextView chatTimeTv;
        LinearLayout chatTime;
        ImageView msgState;
        TextView chatOtherName;

        PicHolder(View itemView) {
            super(itemView);
            chatAvatarOther = (SimpleDraweeView) itemView.findViewById(R.id.chat_avatar_other);
            chatPicOther = (SimpleDraweeView) itemView.findViewById(R.id.chat_pic_other);
            chatPicMe = (SimpleDraweeView) itemView.findViewById(R.id.chat_pic_me);
            chatAvatarMe = (SimpleDraweeView) itemView.findViewById(R.id.chat_avatar_me);
            chatPicOtherLl = (LinearLayout) itemView.findViewById(R.id.chat_pic_other_ll);
            chatPicMeLl = (LinearLayout) itemView.findViewById(R.id.chat_pic_me_ll);
            chatTimeTv = (TextView) itemView.findViewById(R.id.chat_time_tv);
            chatTime = (LinearLayout) itemView.findViewById(R.id.chat_time);
            msgState = (ImageView) itemView.findViewById(R.id.item_msg_state);
            chatOtherName = (TextView) itemView.findViewById(R.id.chat_other_name);
        }
    }

    /**
     * This layout has only the assistant side, so there are no own views and no send-state icon.
     */
    class CardHolder extends RecyclerView.ViewHolder {
        TextView chatTimeTv;
        LinearLayout chatTime;
        SimpleDraweeView avatarV;
        LinearLayout cardLayout;
        TextView tagV;
        TextView titleV;
        FrescoImageView picV;
        TextView desV;

        CardHolder(View itemView) {
            super(itemView);
            chatTimeTv = (TextView) itemView.findViewById(R.id.chat_time_tv);
            chatTime = (LinearLayout) itemView.findViewById(R.id.chat_time);
            avatarV = (SimpleDraweeView) itemView.findViewById(R.id.chat_avatar_other);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.card_layout);
            tagV = (TextView) itemView.findViewById(R.id.card_tag);
            titleV = (TextView) itemView.findViewById(R.id.card_title);
            picV = (FrescoImageView) itemView.findViewById(R.id.card_pic);
            desV = (TextView) itemView.findViewById(R.id.card_des);
        }
    }
}
