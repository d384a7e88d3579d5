/*
 * Holds one reward record as parsed from JSON: the user's id, name and head, certificate picture
 * URL, remark, an integer reward type, and the reward value and time kept as strings.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RewardInfo {
	private String user_id;
	private String name;
	private String head;
	/**
	 * fastjson maps the cert_pic_url key to this field. The other fields bind through setter names
	 * that already match their snake_case keys.
	 */
	@JSONField(name = "cert_pic_url")
	private String certPicUrl;
	private String remark;
	/**
	 * This is a plain int, so a missing key leaves it at 0.
	 */
	private int reward_type;
	private String reward_value;
	private String reward_time_str;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getCertPicUrl() {
		return certPicUrl;
	}

	public void setCertPicUrl(String certPicUrl) {
		this.certPicUrl = certPicUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getReward_type() {
		return reward_type;
	}

	public void setReward_type(int reward_type) {
		this.reward_type = reward_type;
	}

	public String getReward_value() {
		return reward_value;
	}

	public void setReward_value(String reward_value) {
		this.reward_value = reward_value;
	}

	public String getReward_time_str() {
		return reward_time_str;
	}

	public void setReward_time_str(String reward_time_str) {
		this.reward_time_str = reward_time_str;
	}
}
