/*
 * Data bean for a topic page read from JSON: ids and names of the topic and its circle, image
 * urls, counts, rules text, the initiator and a list of user heads. Fields map from snake_case
 * keys through JSONField; accessors only.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class TopicInfo {
	private int id;
	private String name;
	/**
	 * circle_id is kept as a String, while id is an int.
	 */
	@JSONField(name = "circle_id")
	private String circleId;
	@JSONField(name = "circle_name")
	private String circleName;
	@JSONField(name = "cover_pic_tburl")
	private String coverPicTburl;
	@JSONField(name = "icon_tburl")
	private String iconTburl;
	/**
	 * The three counts are Strings, not numbers, so they are shown as sent and need parsing for
	 * any arithmetic.
	 */
	@JSONField(name = "watch_count")
	private String watchCount;
	@JSONField(name = "participation_count")
	private String participationCount;
	@JSONField(name = "dynamic_count")
	private String dynamicCount;
	@JSONField(name = "activity_rules")
	private String activityRules;
	/**
	 * An int from open_content_text, 0 when absent.
	 */
	@JSONField(name = "open_content_text")
	private int openContentText;
	/**
	 * initiator_user is read into InitiatorItem; null when the key is missing.
	 */
	@JSONField(name = "initiator_user")
	private InitiatorItem initiatorUser;
	/**
	 * Null rather than empty when user_list is absent.
	 */
	@JSONField(name = "user_list")
	private List<UserListBean> userList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public String getCoverPicTburl() {
		return coverPicTburl;
	}

	public void setCoverPicTburl(String coverPicTburl) {
		this.coverPicTburl = coverPicTburl;
	}

	public String getIconTburl() {
		return iconTburl;
	}

	public void setIconTburl(String iconTburl) {
		this.iconTburl = iconTburl;
	}

	public String getWatchCount() {
		return watchCount;
	}

	public void setWatchCount(String watchCount) {
		this.watchCount = watchCount;
	}

	public String getParticipationCount() {
		return participationCount;
	}

	public void setParticipationCount(String participationCount) {
		this.participationCount = participationCount;
	}

	public String getDynamicCount() {
		return dynamicCount;
	}

	public void setDynamicCount(String dynamicCount) {
		this.dynamicCount = dynamicCount;
	}

	public String getActivityRules() {
		return activityRules;
	}

	public void setActivityRules(String activityRules) {
		this.activityRules = activityRules;
	}

	public int getOpenContentText() {
		return openContentText;
	}

	public void setOpenContentText(int openContentText) {
		this.openContentText = openContentText;
	}

	public InitiatorItem getInitiatorUser() {
		return initiatorUser;
	}

	public void setInitiatorUser(InitiatorItem initiatorUser) {
		this.initiatorUser = initiatorUser;
	}

	public List<UserListBean> getUserList() {
		return userList;
	}

	public void setUserList(List<UserListBean> userList) {
		this.userList = userList;
	}

	/**
	 * Keeps only head from each user_list entry; other keys in an entry are not read into it.
	 */
	public static class UserListBean {
		private String head;

		public String getHead() {
			return head;
		}

		public void setHead(String head) {
			this.head = head;
		}
	}
}
