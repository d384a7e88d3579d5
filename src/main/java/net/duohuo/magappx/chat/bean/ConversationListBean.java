/*
 * Wraps one IM conversation for the conversation list, reading its latest-message time and unread
 * count straight from the conversation on each call.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.mobileim.conversation.YWConversation;

/**
 * 会话列表的一项
 */
public class ConversationListBean {
    private YWConversation conversation;

    public ConversationListBean(YWConversation conversation) {
        this.conversation = conversation;
    }

    public YWConversation getConversation() {
        return conversation;
    }

    /**
     * Gives 0 when the conversation has no latest message, so such entries report time 0 instead
     * of failing.
     */
    public long getTime() {
        return conversation.getLastestMessage() != null ? conversation.getLastestMessage().getTimeInMillisecond() : 0L;
    }

    public int getUnreadCount() {
        return conversation.getUnreadCount();
    }
}
