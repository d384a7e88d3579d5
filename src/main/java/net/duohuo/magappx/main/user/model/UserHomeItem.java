/*
 * JSON model of one item on a user's home page: title, link, forum name, two counts, creation-time
 * text, an optional video URL and a list of Pic images. Snake_case keys are mapped through
 * JSONField.
 */
package net.duohuo.magappx.main.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.dataview.model.Pic;

/**
 * 个人主页的内容
 */
public class UserHomeItem {

	private String title;

	private String link;

	@JSONField(name = "forum_name")
	private String forumName;

	@JSONField(name = "comment_count")
	private String commentCount;

	@JSONField(name = "applaud_count")
	private int applaudCount;

	@JSONField(name = "create_time_str")
	private String createTimeStr;

	@JSONField(name = "video_url")
	private String videoUrl;

	@JSONField(name = "pics_arr")
	private List<Pic> picsArr;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getForumName() {
		return forumName;
	}

	public void setForumName(String forumName) {
		this.forumName = forumName;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public int getApplaudCount() {
		return applaudCount;
	}

	public void setApplaudCount(int applaudCount) {
		this.applaudCount = applaudCount;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public List<Pic> getPicsArr() {
		return picsArr;
	}

	public void setPicsArr(List<Pic> picsArr) {
		this.picsArr = picsArr;
	}
}
