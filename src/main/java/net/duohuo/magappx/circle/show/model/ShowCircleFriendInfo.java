/*
 * Holds one user entry parsed from JSON: id, name and head, certificate picture, group icon, info
 * text, a joined flag and a list of content pictures.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ShowCircleFriendInfo {
	private String user_id;
	private String user_name;
	private String user_head;
	/**
	 * fastjson maps cert_pic_url to this camelCase field. The rest match their keys through their
	 * setters.
	 */
	@JSONField(name = "cert_pic_url")
	private String certPicUrl;
	private String group_ico_src;
	private String info;
	/**
	 * Defaults to false when the key is absent. The accessor is named isjoined() rather than
	 * following the usual get/is pattern.
	 */
	private boolean isjoined;
	/**
	 * Stays null when the JSON has no new_content_pics. Each element carries a pic string and a
	 * video_url string.
	 */
	private List<NewsContentPics> new_content_pics;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_head() {
		return user_head;
	}

	public void setUser_head(String user_head) {
		this.user_head = user_head;
	}

	public String getCertPicUrl() {
		return certPicUrl;
	}

	public void setCertPicUrl(String certPicUrl) {
		this.certPicUrl = certPicUrl;
	}

	public String getGroup_ico_src() {
		return group_ico_src;
	}

	public void setGroup_ico_src(String group_ico_src) {
		this.group_ico_src = group_ico_src;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public boolean isjoined() {
		return isjoined;
	}

	public void setIsjoined(boolean isjoined) {
		this.isjoined = isjoined;
	}

	public List<NewsContentPics> getNew_content_pics() {
		return new_content_pics;
	}

	public void setNew_content_pics(List<NewsContentPics> new_content_pics) {
		this.new_content_pics = new_content_pics;
	}
}
