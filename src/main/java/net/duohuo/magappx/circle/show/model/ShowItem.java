/*
 * Data bean for one feed post read from JSON, plus helpers used after loading. getContentSpannable
 * builds the styled content once from content, topic, digest and top, then caches it. addMyApplaud
 * and cancelMyApplaud edit the applauds list for the current user, who is taken from
 * UserPreference through Ioc. The show_item entries are ShowItem subclasses, so the same fields
 * nest one level down.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.dataview.model.Applaud;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.Topic;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowItem {
	private int id;
	/**
	 * type, digest and top arrive as ints; digest and top are also passed into the content
	 * styling.
	 */
	private int type;
	private int digest;
	private int top;
	private String content;
	private String location;
	@JSONField(name = "create_time_str")
	private String createTimeStr;
	@JSONField(name = "video_url")
	private String videoUrl;
	private User user;
	private List<Topic> topic;
	@JSONField(name = "pics_arr")
	private List<Pic> pics;
	/**
	 * May stay null: addMyApplaud creates the list on demand, and cancelMyApplaud returns early
	 * while it is null.
	 */
	private List<Applaud> applauds;
	@JSONField(name = "applaud_count")
	private int applaudCount;
	@JSONField(name = "is_applaud")
	private boolean isApplaud;
	@JSONField(name = "comment_list")
	private List<Comment> commentList;
	@JSONField(name = "comment_total_count")
	private int commentTotalCount;
	@JSONField(name = "has_more_comment")
	private boolean hasMoreComment;
	private List<ShareInfo> sharedata;
	@JSONField(name = "show_item")
	private List<WetherFallyItem> wetherFallyItems;

	/**
	 * Not annotated, so it is set only from a key named readAll or through setReadAll; false by
	 * default.
	 */
	private boolean readAll;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDigest() {
		return digest;
	}

	public void setDigest(int digest) {
		this.digest = digest;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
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

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * topic has no getter; only getContentSpannable reads the list.
	 */
	public void setTopic(List<Topic> topic) {
		this.topic = topic;
	}

	public List<Pic> getPics() {
		// Replaces a missing pics_arr with a stored empty list, so callers never get null.
		if (pics == null) {
			pics = new ArrayList<>();
		}
		return pics;
	}

	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	public List<Applaud> getApplauds() {
		return applauds;
	}

	public void setApplauds(List<Applaud> applauds) {
		this.applauds = applauds;
	}

	public int getApplaudCount() {
		return applaudCount;
	}

	public void setApplaudCount(int applaudCount) {
		this.applaudCount = applaudCount;
	}

	public boolean isApplaud() {
		return isApplaud;
	}

	public void setApplaud(boolean applaud) {
		isApplaud = applaud;
	}

	public List<Comment> getCommentList() {
		// Same rule as getPics: an absent comment_list becomes a stored empty list, so comments
		// appended to it stay on the item.
		if (commentList == null) {
			commentList = new ArrayList<>();
		}
		return commentList;
	}

	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}

	public int getCommentTotalCount() {
		return commentTotalCount;
	}

	public void setCommentTotalCount(int commentTotalCount) {
		this.commentTotalCount = commentTotalCount;
	}

	public boolean isHasMoreComment() {
		return hasMoreComment;
	}

	public void setHasMoreComment(boolean hasMoreComment) {
		this.hasMoreComment = hasMoreComment;
	}

	public List<ShareInfo> getSharedata() {
		return sharedata;
	}

	public void setSharedata(List<ShareInfo> sharedata) {
		this.sharedata = sharedata;
	}

	public List<WetherFallyItem> getWetherFallyItems() {
		return wetherFallyItems;
	}

	public void setWetherFallyItems(List<WetherFallyItem> wetherFallyItems) {
		this.wetherFallyItems = wetherFallyItems;
	}

	public boolean isReadAll() {
		return readAll;
	}

	public void setReadAll(boolean readAll) {
		this.readAll = readAll;
	}

	/**
	 * Cache for getContentSpannable; null until the first call.
	 */
	private CharSequence contentSpannable;

	public CharSequence getContentSpannable() {
		// Built once: later calls to setContent, setTopic or the digest and top setters do not
		// refresh the cached text.
		if (contentSpannable == null) {
			contentSpannable = TextFaceUtil.parseTopicDigestAndTop(content, topic, digest, top);
		}
		return contentSpannable;
	}

	/**
	 * 点赞列表中加入自己
	 */
	public void addMyApplaud() {
		// The current user comes from the Ioc container; the new entry copies that user's id, name
		// and head.
		UserPreference user = Ioc.get(UserPreference.class);
		if (applauds == null) {
			applauds = new ArrayList<>();
		}
		Applaud my = new Applaud();
		my.setUserId(String.valueOf(user.getUserId()));
		my.setName(user.getName());
		my.setHead(user.getHead());
		// Index 0 puts the user at the head of the list; nothing checks for an existing entry, so
		// two calls add two entries.
		applauds.add(0, my);
	}

	/**
	 * 点赞列表中去掉自己
	 */
	public void cancelMyApplaud() {
		if (applauds == null) {
			return;
		}
		// Compared as a String because Applaud keeps userId as text, and addMyApplaud stores it
		// the same way with String.valueOf.
		String userId = String.valueOf(Ioc.get(UserPreference.class).getUserId());
		// Removing through the iterator avoids a ConcurrentModificationException, and every
		// matching entry is removed, not just the first.
		Iterator<Applaud> it = applauds.iterator();
		while (it.hasNext()) {
			if (userId.equals(it.next().getUserId())) {
				it.remove();
			}
		}
	}

	/**
	 * Share texts for one sharedata entry; all four fields are matched by their own names.
	 */
	public static class ShareInfo {
		private String title;
		private String des;
		private String linkurl;
		private String picurl;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDes() {
			return des;
		}

		public void setDes(String des) {
			this.des = des;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}
	}

	/**
	 * 瀑布流一行中的一条
	 */
	public static class WetherFallyItem extends ShowItem {
	}
}
