/*
 * Models one clock-in post with its author, media, text, comments and applause, as mapped from
 * JSON by fastjson. getComment_list never returns null, needShowMore decides whether long text
 * gets an expand toggle, and addMyApplaud and cancelMyApplaud edit the applauds list using the
 * signed-in user from UserPreference. Neither applause method touches applaud_count or the applaud
 * flag, so callers update those themselves.
 */
package net.duohuo.magappx.circle.clockin.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ClockInContentLists {

	private String id;
	private UsersInfo users;
	/**
	 * Read from the video_url key; is_applaud below maps onto applaud the same way.
	 */
	@JSONField(name = "video_url")
	private String videoUrl;
	private List<PicsInfo> pics_arr;
	private String content;
	private String create_time_str;
	private String location;
	private List<CommentInfo> comment_list;
	private int comment_total_count;
	private boolean has_more_comment;
	private List<Applauds> applauds;
	private int applaud_count;
	@JSONField(name = "is_applaud")
	private boolean applaud;

	private boolean readAll;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public UsersInfo getUsers() {
		return users;
	}

	public void setUsers(UsersInfo users) {
		this.users = users;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public List<PicsInfo> getPics_arr() {
		return pics_arr;
	}

	public void setPics_arr(List<PicsInfo> pics_arr) {
		this.pics_arr = pics_arr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time_str() {
		return create_time_str;
	}

	public void setCreate_time_str(String create_time_str) {
		this.create_time_str = create_time_str;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public List<CommentInfo> getComment_list() {
		// Creates and stores an empty list on first read, so items added through the returned list
		// stay on the post.
		if (comment_list == null) {
			comment_list = new ArrayList<>();
		}
		return comment_list;
	}

	public void setComment_list(List<CommentInfo> comment_list) {
		this.comment_list = comment_list;
	}

	public int getComment_total_count() {
		return comment_total_count;
	}

	public void setComment_total_count(int comment_total_count) {
		this.comment_total_count = comment_total_count;
	}

	public boolean isHas_more_comment() {
		return has_more_comment;
	}

	public void setHas_more_comment(boolean has_more_comment) {
		this.has_more_comment = has_more_comment;
	}

	public List<Applauds> getApplauds() {
		return applauds;
	}

	public void setApplauds(List<Applauds> applauds) {
		this.applauds = applauds;
	}

	public int getApplaud_count() {
		return applaud_count;
	}

	public void setApplaud_count(int applaud_count) {
		this.applaud_count = applaud_count;
	}

	public boolean is_applaud() {
		return applaud;
	}

	public void setApplaud(boolean applaud) {
		this.applaud = applaud;
	}

	public boolean isReadAll() {
		return readAll;
	}

	public void setReadAll(boolean readAll) {
		this.readAll = readAll;
	}

	/**
	 * 内容超过6行时显示 全文/收起
	 */
	public boolean needShowMore() {
		// Null or empty content never needs the toggle.
		if (TextUtils.isEmpty(content)) {
			return false;
		}
		// True above 120 characters or over 6 lines. Example: seven short lines split into 7 parts
		// and return true; split drops trailing empty strings, so trailing blank lines do not
		// count.
		return content.length() > 120 || content.split("\n").length > 6;
	}

	/**
	 * 点赞列表中加入自己
	 */
	public void addMyApplaud() {
		UserPreference user = Ioc.get(UserPreference.class);
		if (applauds == null) {
			applauds = new ArrayList<>();
		}
		Applauds my = new Applauds();
		my.setId(user.getUserId());
		my.setHead(user.getHead());
		// The new entry goes first. No duplicate check is made, and cancelMyApplaud removes every
		// entry with the user's id.
		applauds.add(0, my);
	}

	/**
	 * 点赞列表中去掉自己
	 */
	public void cancelMyApplaud() {
		if (applauds == null) {
			return;
		}
		int userId = Ioc.get(UserPreference.class).getUserId();
		// Removing through the iterator avoids a ConcurrentModificationException while scanning.
		Iterator<Applauds> it = applauds.iterator();
		while (it.hasNext()) {
			if (it.next().getId() == userId) {
				it.remove();
			}
		}
	}
}
