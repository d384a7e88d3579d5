/*
 * JSON model of one profile card in the make-friends list. It holds identity, a list of slide
 * images, birth data, distance, last-login text, sex, and two jump targets: one for the profile
 * and one for chat. Snake_case keys are mapped through JSONField, and SlideImageArrBean wraps each
 * image's url.
 */
package net.duohuo.magappx.makefriends.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

public class MakeFriendsListItem {
	@JSONField(name = "user_id")
	private String userid;
	private String nickname;
	@JSONField(name = "slide_image_arr")
	private List<SlideImageArrBean> slideImageArr;
	@JSONField(name = "birth_start")
	private String birthStart;
	/**
	 * birthAge is an int, while birthStart is kept as a string.
	 */
	@JSONField(name = "birth_age")
	private int birthAge;
	/**
	 * distance is a String, so any unit or formatting comes with the data.
	 */
	private String distance;
	@JSONField(name = "last_login_str")
	private String lastLoginStr;
	/**
	 * sex is a plain int code whose values this class does not define.
	 */
	private int sex;
	@JSONField(name = "profile_jump")
	private String profileJump;
	@JSONField(name = "chat_url")
	private String chatUrl;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public List<SlideImageArrBean> getSlideImageArr() {
		return slideImageArr;
	}

	public void setSlideImageArr(List<SlideImageArrBean> slideImageArr) {
		this.slideImageArr = slideImageArr;
	}

	public String getBirthStart() {
		return birthStart;
	}

	public void setBirthStart(String birthStart) {
		this.birthStart = birthStart;
	}

	public int getBirthAge() {
		return birthAge;
	}

	public void setBirthAge(int birthAge) {
		this.birthAge = birthAge;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLastLoginStr() {
		return lastLoginStr;
	}

	public void setLastLoginStr(String lastLoginStr) {
		this.lastLoginStr = lastLoginStr;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getProfileJump() {
		return profileJump;
	}

	public void setProfileJump(String profileJump) {
		this.profileJump = profileJump;
	}

	public String getChatUrl() {
		return chatUrl;
	}

	public void setChatUrl(String chatUrl) {
		this.chatUrl = chatUrl;
	}

	/**
	 * The class is static nested, so fastjson can create it without an outer instance.
	 */
	public static class SlideImageArrBean {
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
