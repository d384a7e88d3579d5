// Stand-in for the OpenIM SDK's message body (a text message's body is one of these).
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
	protected String content;

	public YWMessageBody() {
	}

	public YWMessageBody(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
