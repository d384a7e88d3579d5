// Stand-in for the OpenIM SDK's message object: every message of the in-process IM is one of these; each side
// of a conversation holds its own copy (same msgId) with its own send state, read state and extra info.
package com.alibaba.mobileim.lib.model.message;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Message implements YWMessage {
	private long msgId;
	private final int subType;
	private final YWMessageBody body;
	private String authorUserId;
	private String authorAppkey;
	private String authorUserName;
	private String conversationId;
	private long time;
	private int atFlag;
	private List<String> atUserIds = new ArrayList<>();
	private boolean atAcked;
	private boolean read;
	private YWMessageType.SendState hasSend = YWMessageType.SendState.init;
	private final Map<String, String> msgExInfo = new HashMap<>();

	public Message(int subType, YWMessageBody body) {
		this.subType = subType;
		this.body = body;
	}

	/** The receiving side's copy: same id, author, time and body; a fresh state. */
	public Message copyForReceiver(String conversationId) {
		Message m = new Message(subType, body);
		m.msgId = msgId;
		m.authorUserId = authorUserId;
		m.authorAppkey = authorAppkey;
		m.authorUserName = authorUserName;
		m.conversationId = conversationId;
		m.time = time;
		m.atUserIds = atUserIds;
		m.hasSend = YWMessageType.SendState.sended;
		return m;
	}

	public void setAt(int atFlag, List<String> userIds) {
		this.atFlag = atFlag;
		this.atUserIds = userIds == null ? new ArrayList<String>() : new ArrayList<>(userIds);
	}

	public List<String> getAtUserIds() {
		return atUserIds;
	}

	public void setAtFlag(int atFlag) {
		this.atFlag = atFlag;
	}

	public boolean isAtAcked() {
		return atAcked;
	}

	public void setAtAcked(boolean atAcked) {
		this.atAcked = atAcked;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public void setAuthor(String userId, String appKey, String userName) {
		this.authorUserId = userId;
		this.authorAppkey = appKey;
		this.authorUserName = userName;
	}

	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setHasSend(YWMessageType.SendState hasSend) {
		this.hasSend = hasSend;
	}

	public Map<String, String> getMsgExInfo() {
		return msgExInfo;
	}

	@Override
	public long getMsgId() {
		return msgId;
	}

	@Override
	public int getSubType() {
		return subType;
	}

	@Override
	public YWMessageBody getMessageBody() {
		return body;
	}

	@Override
	public String getContent() {
		return body == null ? null : body.getContent();
	}

	@Override
	public String getAuthorUserId() {
		return authorUserId;
	}

	@Override
	public String getAuthorAppkey() {
		return authorAppkey;
	}

	@Override
	public String getAuthorUserName() {
		return authorUserName;
	}

	@Override
	public String getConversationId() {
		return conversationId;
	}

	@Override
	public long getTimeInMillisecond() {
		return time;
	}

	@Override
	public int getAtFlag() {
		return atFlag;
	}

	@Override
	public YWMessageType.SendState getHasSend() {
		return hasSend;
	}
}
