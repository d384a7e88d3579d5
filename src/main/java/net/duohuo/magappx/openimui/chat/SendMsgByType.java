/*
 * Sends chat messages through the IM core held by AlichatHelper, either to a one-to-one
 * conversation found by a string id or to a group (tribe) conversation found by a long id. The two
 * custom variants first pack the CustomMessageBody into its own content field and then wrap it in
 * a message; the other two take a message that is already built. Every path then gets a
 * conversation and passes the message to its sender together with the caller's callback, which
 * receives the send outcome.
 */
package net.duohuo.magappx.openimui.chat;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;

import net.duohuo.magappx.openimui.AlichatHelper;

public class SendMsgByType {

	public static void send(CustomMessageBody body,String id, IWxCallback sendCallback){
		// The body is packed into its own content before it is wrapped, because
		// createCustomMessage builds the message from this body.
		body.setContent(CustomMessageBody.pack(body));
		//创建自定义的消息对象
		YWMessage message = YWMessageChannel.createCustomMessage(body);
		
		//创建会话，这里与单聊一致，不再赘述
		YWConversationCreater conversationCreater =
				AlichatHelper.getInstance().getImCore().getConversationService().getConversationCreater();
		// Reuses the conversation for this id when one exists and creates it otherwise, so
		// repeated sends go to the same conversation.
		YWConversation conversation = conversationCreater.createConversationIfNotExist(id);
		
		//发送自定义消息
		conversation.getMessageSender().sendMessage(message, 10, sendCallback);
	}


	public static void sendMessage(YWMessage message,String id, IWxCallback sendCallback){
		//创建会话，这里与单聊一致，不再赘述
		YWConversationCreater conversationCreater =
				AlichatHelper.getInstance().getImCore().getConversationService().getConversationCreater();
		YWConversation conversation = conversationCreater.createConversationIfNotExist(id);

		//发送自定义消息
		conversation.getMessageSender().sendMessage(message, 10, sendCallback);
	}


	/**
	 * Takes a finished message and sends it unchanged; the group is addressed by the long tribe
	 * id, not by a string.
	 */
	public static void sendGroupMessage(YWMessage message,long groupId, IWxCallback sendCallback){
		YWConversationCreater creater = AlichatHelper.getInstance().getImCore().getConversationService().getConversationCreater();
		YWConversation conversation = creater.createTribeConversation(groupId);
		conversation.getMessageSender().sendMessage(message, 10, sendCallback);
	}
	/**
	 * 当套件包内消息不能满足你的需求时，可以考虑使用自定义消息
	 */
	public static void sendCustomGroupMessage(CustomMessageBody body,long groupId, IWxCallback sendCallback){
	    //创建自定义的消息对象
	    body.setContent(CustomMessageBody.pack(body));
	    // Group sends wrap the body with createTribeCustomMessage instead of the one-to-one
	    // createCustomMessage used in send.
	    YWMessage message = YWMessageChannel.createTribeCustomMessage(body);
	    YWConversationCreater creater = AlichatHelper.getInstance().getImCore().getConversationService().getConversationCreater();
	    YWConversation conversation = creater.createTribeConversation(groupId);
	    //发送自定义消息
	    conversation.getMessageSender().sendMessage(message, 10, sendCallback);
	}

}
