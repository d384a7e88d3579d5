/*
 * JSON model of one reply in the user's reply list, shown by ReplyDataView. reply_info,
 * reply_content, create_time_str and from_name map to camelCase fields, while content and link
 * match by name.
 */
package net.duohuo.magappx.main.user.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 我的回复
 */
public class ReplyModel {

	@JSONField(name = "reply_info")
	private String replyInfo;

	@JSONField(name = "reply_content")
	private String replyContent;

	/**
	 * content may be empty, and ReplyDataView then hides its view.
	 */
	private String content;

	@JSONField(name = "create_time_str")
	private String createTimeStr;

	@JSONField(name = "from_name")
	private String fromName;

	/**
	 * An empty link makes a tap on the row do nothing.
	 */
	private String link;

	public String getReplyInfo() {
		return replyInfo;
	}

	public void setReplyInfo(String replyInfo) {
		this.replyInfo = replyInfo;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
