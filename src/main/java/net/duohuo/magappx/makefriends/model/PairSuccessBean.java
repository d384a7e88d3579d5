/*
 * Holds the chat link and user image that fastjson reads from chat_url and user_image.
 */
package net.duohuo.magappx.makefriends.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PairSuccessBean {
	@JSONField(name = "chat_url")
	private String chatUrl;
	@JSONField(name = "user_image")
	private String userImage;

	public String getChatUrl() {
		return chatUrl;
	}

	public void setChatUrl(String chatUrl) {
		this.chatUrl = chatUrl;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}
}
