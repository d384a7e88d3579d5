/*
 * Carries one friend-activity entry as fastjson reads it from JSON: ids, type, title, link, forum
 * name, counts, creation time text, video link, pictures, author and share text. Snake_case JSON
 * keys reach camelCase fields through @JSONField names. Fields without the annotation, including
 * the four share fields, bind to keys spelled like their field names. Every field has a plain
 * getter and setter except pics, which is public and has no accessors.
 */
package net.duohuo.magappx.main.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;

/**
 * 好友动态
 */
public class FriendDynamicBean {

	private String id;

	private String tid;

	private String type;

	@JSONField(name = "type_info")
	private String type_info;

	private String title;

	private String link;

	@JSONField(name = "forum_name")
	private String forumName;

	/**
	 * Click and comment counts are kept as text, so no number parsing happens in this class.
	 */
	private String click;

	@JSONField(name = "comment_count")
	private String commentCount;

	/**
	 * Unlike click and commentCount, this count is an int; it is 0 when applaud_count is absent.
	 */
	@JSONField(name = "applaud_count")
	private int applaudCount;

	/**
	 * Whether the current user has applauded; code reads it through is_applaud() rather than a get
	 * or is prefix on a camelCase name.
	 */
	@JSONField(name = "is_applaud")
	private boolean is_applaud;

	/**
	 * Creation time arrives as a ready display string, not a parsed date.
	 */
	@JSONField(name = "create_time_str")
	private String createTimeStr;

	@JSONField(name = "video_url")
	private String videoUrl;

	/**
	 * Public and without accessors, so callers read the picture list directly. It stays null
	 * unless pics_arr is present in the JSON.
	 */
	@JSONField(name = "pics_arr")
	public List<Pic> pics;

	private User user;

	private String shareTitle;

	private String shareDes;

	private String shareLinkurl;

	private String sharepicurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType_info() {
		return type_info;
	}

	public void setType_info(String type_info) {
		this.type_info = type_info;
	}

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

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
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

	public boolean is_applaud() {
		return is_applaud;
	}

	public void setIs_applaud(boolean is_applaud) {
		this.is_applaud = is_applaud;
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

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareDes() {
		return shareDes;
	}

	public void setShareDes(String shareDes) {
		this.shareDes = shareDes;
	}

	public String getShareLinkurl() {
		return shareLinkurl;
	}

	public void setShareLinkurl(String shareLinkurl) {
		this.shareLinkurl = shareLinkurl;
	}

	public String getSharepicurl() {
		return sharepicurl;
	}

	public void setSharepicurl(String sharepicurl) {
		this.sharepicurl = sharepicurl;
	}
}
