/*
 * Data bean for one recommended post read from JSON: text, link, author, a picture list with a
 * separate count, a video flag and applaud state; accessors only.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;

public class ShowInterestedItem {
	private int id;
	private String content;
	private String linkurl;
	private User user;
	/**
	 * pics_arr becomes pics; getPics returns null when the key is absent, since nothing creates a
	 * list here.
	 */
	@JSONField(name = "pics_arr")
	private List<Pic> pics;
	/**
	 * Read from pics_count on its own, so it can differ from the length of pics.
	 */
	@JSONField(name = "pics_count")
	private int picsCount;
	@JSONField(name = "is_video")
	private boolean isVideo;
	@JSONField(name = "is_applaud")
	private boolean isApplaud;
	/**
	 * Has no JSONField: the snake_case field name matches applaud_count directly, and the
	 * accessors keep the underscore.
	 */
	private int applaud_count;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<Pic> getPics() {
		return pics;
	}

	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	public int getPicsCount() {
		return picsCount;
	}

	public void setPicsCount(int picsCount) {
		this.picsCount = picsCount;
	}

	public boolean isVideo() {
		return isVideo;
	}

	public void setVideo(boolean video) {
		isVideo = video;
	}

	public boolean isApplaud() {
		return isApplaud;
	}

	public void setApplaud(boolean applaud) {
		isApplaud = applaud;
	}

	public int getApplaud_count() {
		return applaud_count;
	}

	public void setApplaud_count(int applaud_count) {
		this.applaud_count = applaud_count;
	}
}
