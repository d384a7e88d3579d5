/*
 * Wraps one entry of a conversation list, which is either an IM conversation or a service entry
 * with its state, and gives a single sort time for both kinds.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.mobileim.conversation.YWConversation;

public class AliConversationListBean {
    private YWConversation conversation;
    private boolean isService;
    private ServiceStateBean stateBean;
    public long getTime(){
        // Service entries take last_time from stateBean, which must be set or this throws. Other
        // entries use the latest message's millisecond time, or 0 when the conversation has no
        // message yet.
        return isService() ? this.stateBean.getLast_time() : conversation.getLastestMessage() != null ? conversation.getLastestMessage().getTimeInMillisecond() : 0L ;
    }

    public ServiceStateBean getStateBean() {
        return stateBean;
    }

    public void setStateBean(ServiceStateBean stateBean) {
        this.stateBean = stateBean;
    }

    public YWConversation getConversation() {
        return conversation;
    }

    public void setConversation(YWConversation conversation) {
        this.conversation = conversation;
    }

    public boolean isService() {
        return isService;
    }

    public void setService(boolean service) {
        isService = service;
    }
}
