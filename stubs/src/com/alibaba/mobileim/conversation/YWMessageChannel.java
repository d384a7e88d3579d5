// Stand-in for the OpenIM SDK's message factory.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.lib.model.message.Message;

import java.util.ArrayList;
import java.util.List;

public class YWMessageChannel {
	public static YWMessage createTextMessage(String text) {
		return new Message(YWMessageType.TEXT, new YWMessageBody(text));
	}

	public static YWMessage createImageMessage(String original, String preview, int width, int height, int size, String mimeType, YWEnum.SendImageResolutionType resolution) {
		return new Message(YWMessageType.IMAGE, new YWImageMessageBody(original, preview, width, height, size, mimeType));
	}

	public static YWMessage createAudioMessage(String path, int playTime, int fileSize, String mimeType) {
		return new Message(YWMessageType.AUDIO, new YWAudioMessageBody(path, playTime, fileSize, mimeType));
	}

	public static YWMessage createShortVideoMessage(String video, String framePic, int playTime, int fileSize, int width, int height) {
		return new Message(YWMessageType.SHORT_VIDEO, new YWVideoMessageBody(video, framePic, playTime, fileSize, width, height));
	}

	public static YWMessage createCustomMessage(YWCustomMessageBody body) {
		return new Message(YWMessageType.P2P_CUSTOM, body);
	}

	public static YWMessage createTribeCustomMessage(YWCustomMessageBody body) {
		return new Message(YWMessageType.TRIBE_CUSTOM, body);
	}

	/** A tribe text message addressed to the given user ids (atFlag 2 with no ids: to everyone). */
	public static YWMessage createTribeAtMessage(String text, List<String> userIds, int atFlag) {
		Message message = new Message(YWMessageType.TEXT, new YWMessageBody(text));
		message.setAt(atFlag, userIds);
		return message;
	}

	/** A tribe text message addressed to the given members. */
	public static YWMessage createTribeAtMessageWithNick(List<YWTribeMember> members, String text, int atFlag) {
		List<String> ids = new ArrayList<>();
		if (members != null) {
			for (YWTribeMember m : members) ids.add(m.getUserId());
		}
		Message message = new Message(YWMessageType.TEXT, new YWMessageBody(text));
		message.setAt(atFlag, ids);
		return message;
	}
}
