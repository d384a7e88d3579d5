/*
 * One rank-list entry with a user id read from user_id and an avatar read from user_head, both
 * kept as strings.
 */
package net.duohuo.magappx.circle.clockin.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ClockInRankLists {

	@JSONField(name = "user_id")
	private String userid;
	@JSONField(name = "user_head")
	private String user_head;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUser_head() {
		return user_head;
	}

	public void setUser_head(String user_head) {
		this.user_head = user_head;
	}
}
