/*
 * Feeds a list of IM conversations, one row each with avatar, display name, a preview of the
 * latest message, its time and an unread badge. getView takes name and avatar from the group
 * (Tribe) or from the contact profile of the other user. A ConversationInfo stored in
 * SharedPreferencesUtil under the same id can then replace both. The list given to the constructor
 * is held by reference and never copied, so edits to it reach the rows once the adapter is told to
 * redraw.
 */
package net.duohuo.magappx.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.text.SimpleDateFormat;
import java.util.Date;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ConversationInfo;
import net.duohuo.magappx.chat.bean.ConversationListBean;
import net.duohuo.magappx.chat.util.ConversationUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * 会话列表
 */
public class ConversationAdapter extends BaseAdapter {
    private Context context;
    private List<ConversationListBean> conversationList;

    public ConversationAdapter(Context context, List<ConversationListBean> conversationList) {
        this.context = context;
        this.conversationList = conversationList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return conversationList == null ? 0 : conversationList.size();
    }

    @Override
    public Object getItem(int position) {
        return conversationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every widget below is set on every call, hidden
        // ones included, to leave nothing from an earlier position.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.chat_conversation_item, parent, false);
        YWConversation conversation = conversationList.get(position).getConversation();
        String name;
        String head;
        String id;
        // Every type other than Tribe is read as a one-to-one conversation. The group id is turned
        // into a string so both branches share one id for the stored override and the message
        // preview.
        if (conversation.getConversationType() == YWConversationType.Tribe) {
            YWTribe tribe = ((YWTribeConversationBody) conversation.getConversationBody()).getTribe();
            id = tribe.getTribeId() + "";
            name = tribe.getTribeName();
            head = tribe.getTribeIcon();
        } else {
            IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
            id = contact.getUserId();
            IYWContact profile = AlichatHelper.getInstance().getImCore().getContactService().getContactProfileInfo(id, contact.getAppKey());
            // The name falls back to the user id when there is no profile or its show name is
            // empty, and the avatar falls back to an empty string.
            name = profile == null || TextUtils.isEmpty(profile.getShowName()) ? id : profile.getShowName();
            head = profile == null ? "" : profile.getAvatarPath();
        }
        // When the stored text parses into a ConversationInfo, it replaces both name and avatar
        // unconditionally, even if its own fields are empty.
        ConversationInfo info = JSON.parseObject(Ioc.get(SharedPreferencesUtil.class).getConversationInfo(id), ConversationInfo.class);
        if (info != null) {
            name = info.getName();
            head = info.getAvatar();
        }
        ((FrescoImageView) view.findViewById(R.id.conversation_head)).loadView(head, R.drawable.default_avatar, true);
        ((TextView) view.findViewById(R.id.conversation_name)).setText(name);
        YWMessage last = conversation.getLastestMessage();
        // Without a latest message the preview and time stay blank. Otherwise ConversationUtils
        // turns the message into preview text, whose face links are then parsed. The time prints
        // as month-day plus 24-hour clock, so a message sent at 14:05 on 1 March shows 03-01
        // 14:05.
        String content = last == null ? "" : ConversationUtils.getMessageType(last, id, null, null);
        ((TextView) view.findViewById(R.id.conversation_content)).setText(TextFaceUtil.parseFaceLink(content));
        ((TextView) view.findViewById(R.id.conversation_time)).setText(last == null ? "" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(last.getTimeInMillisecond())));
        TextView unread = (TextView) view.findViewById(R.id.conversation_unread);
        // The badge is hidden when nothing is unread, but its text is still set.
        unread.setVisibility(conversation.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped: 150 shows 99+, while 7 shows 7.
        unread.setText(conversation.getUnreadCount() > 99 ? "99+" : conversation.getUnreadCount() + "");
        return view;
    }
}
