package net.duohuo.magappx.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.duohuo.magappx.chat.bean.ConversationListBean;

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
        return convertView != null ? convertView : new View(context);
    }
}
