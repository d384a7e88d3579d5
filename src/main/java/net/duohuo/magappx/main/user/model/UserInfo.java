/*
 * Holds a user's profile as read from JSON and extends DataObservable. Fields marked with
 * JSONField take their value from the snake_case key named there; the rest use their own names.
 * The private fields are reached through plain getters and setters with no logic. Several public
 * fields have no accessors and are read or written directly.
 */
package net.duohuo.magappx.main.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.core.dataview.DataObservable;

public class UserInfo extends DataObservable{
	private String name;
	private String head;
	private String sign;
	private String sex;
	private String score;
	public String calendar;
	private String birth;
	private String circleNumber;
	private String showTopicNumber;
	private String stars;
    private String groupName;

	/**
	 * Its accessors are isSelf and setSelf, so under the JavaBean rule for boolean getters its
	 * bean property is named self, not isSelf.
	 */
	private boolean isSelf;

	@JSONField(name = "gold_type")
	private String coinName;


	@JSONField(name = "business_type")
	private String businessType;

	@JSONField(name = "cert_pic_url")
	private String certPicUrl;

	@JSONField(name = "medal_pic_url")
	private String medalPicUrl;


	/**
	 * Birth year, month and day start at 1990, 1 and 1 and keep those values unless set directly.
	 */
	public int year = 1990, month=1, day=1;

	/**
	 * Kept apart from sign; no code here copies one into the other.
	 */
	public String signature;
	
	//用户基础信息头像 昵称
	@JSONField(name = "role_type")
	public int roleType;
	@JSONField(name = "role_des")
	public String roleDes;
	/**
	 * avatar, headpic and head are three distinct fields, and nothing here keeps them in step.
	 */
	public String avatar;
	private String headpic;
	public String merchant_card;
	/**
	 * A plain int; no values are defined or checked in this class.
	 */
	@JSONField(name = "relation_status")
	private int relationStatus;

	@JSONField(name = "fans_count")
	private int fansCount;

	@JSONField(name = "follow_count")
	private int followCount;

	@JSONField(name = "group_ico_src")
	private String groupIconSrc;

	@JSONField(name = "user_id")
	private String userId;

	/**
	 * Has no JSONField annotation, so it maps to a key named privacy; its text description comes
	 * from privacy_des.
	 */
	private int privacy;

	@JSONField(name = "chat_msg")
	private String chatMsg;

	@JSONField(name = "chat_code")
	private String chatCode;

	/**
	 * As with isSelf, the accessors isChat and setChat give this the bean property name chat.
	 */
	private boolean isChat;
	/**
	 * Public with no accessors, so it is read and written only as a field.
	 */
	public boolean isChatAppaly;

	@JSONField(name = "privacy_des")
	private String privacyDes;

	public String getCertPicUrl() {
		return certPicUrl;
	}

	public void setCertPicUrl(String certPicUrl) {
		this.certPicUrl = certPicUrl;
	}

	public String getMedalPicUrl() {
		return medalPicUrl;
	}

	public void setMedalPicUrl(String medalPicUrl) {
		this.medalPicUrl = medalPicUrl;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public int getPrivacy() {
		return privacy;
	}

	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCoinName() {
		return coinName;
	}

	public void setCoinName(String coinName) {
		this.coinName = coinName;
	}

	/**
	 * This setter sits apart from its getter further down; both are plain accessors.
	 */
	public void setBirth(String birth) {
		this.birth = birth;
	}

	public boolean isChat() {
		return isChat;
	}

	public void setChat(boolean chat) {
		isChat = chat;
	}

	public String getChatMsg() {
		return chatMsg;
	}

	public void setChatMsg(String chatMsg) {
		this.chatMsg = chatMsg;
	}

	public String getChatCode() {
		return chatCode;
	}

	public void setChatCode(String chatCode) {
		this.chatCode = chatCode;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public String getRoleDes() {
		return roleDes;
	}

	public void setRoleDes(String roleDes) {
		this.roleDes = roleDes;
	}

	public String getHeadpic() {
		return headpic;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}

	public String getGroupIconSrc() {
		return groupIconSrc;
	}

	public void setGroupIconSrc(String groupIconSrc) {
		this.groupIconSrc = groupIconSrc;
	}

	public int getRelationStatus() {
		return relationStatus;
	}
	
	public void setRelationStatus(int relationStatus) {
		this.relationStatus = relationStatus;
	}

	/**
	 * Returns the raw birth string; it is not derived from year, month and day, and they are not
	 * derived from it.
	 */
	public String getBirth() {
		return birth;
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
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getCircleNumber() {
		return circleNumber;
	}
	public void setCircleNumber(String circleNumber) {
		this.circleNumber = circleNumber;
	}
	public String getShowTopicNumber() {
		return showTopicNumber;
	}
	public void setShowTopicNumber(String showTopicNumber) {
		this.showTopicNumber = showTopicNumber;
	}
	public String getStars() {
		return stars;
	}
	public void setStars(String stars) {
		this.stars = stars;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * The counts are ints, while score, stars and the other number-like values above are kept as
	 * strings.
	 */
	public int getFansCount() {
		return fansCount;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public int getFollowCount() {
		return followCount;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public boolean isSelf() {
		return isSelf;
	}

	public void setSelf(boolean self) {
		isSelf = self;
	}

	public String getPrivacyDes() {
		return privacyDes;
	}

	public void setPrivacyDes(String privacyDes) {
		this.privacyDes = privacyDes;
	}
}
