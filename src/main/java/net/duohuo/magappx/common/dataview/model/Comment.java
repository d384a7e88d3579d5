/*
 * Models one comment parsed from JSON, with JSONField mapping the server's snake_case keys onto
 * fields, and builds styled text for display. getContentForListSpannable puts the author's name in
 * front of the content, and the replied-to name too when present, and links each name to that
 * user's home page. getContentSpannable instead renders the content as HTML. Both share the
 * contentSpannable cache, so whichever runs first decides what later calls of either return, and
 * setContentSpannable can replace or clear it. Reply content has a separate cache.
 */
package net.duohuo.magappx.common.dataview.model;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.base.IconImageGet;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class Comment {
	@JSONField(name = "reply_id")
	private int replyId;
	
	@JSONField(name = "is_reply")
	private boolean isReply;

	@JSONField(name = "user_id")
	private int userId;
	
	@JSONField(name = "id")
	private int id;
	
	@JSONField(name = "reply_name")
	private String replyName;

	private String name;

	private String content;
	
	@JSONField(name = "content_id")
	public String contentId;
	
	@JSONField(name = "applaud_count")
	public int applaudCount;
	
	@JSONField(name = "is_applaud")
	public boolean isApplaud;
	
	@JSONField(name = "pubdate_str")
	public String createTimeStr;

	@JSONField(name = "is_hot")
	public boolean hot ;
	
	@JSONField(name = "reply_content")
	public String replyContent;
	
	@JSONField(name = "reply_info")
	public String replyInfo;

	@JSONField(name = "pic_count")
	private int picCount;
	
	@JSONField(name = "pic_arr")
    public List<Pic> pics;
	
	public User user;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A null content is replaced by an empty string and stored, so the span builders never receive
	 * null.
	 */
	public String getContent() {
		if(content == null){
			content = "";
		} 
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPicCount() {
		return picCount;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public boolean is_reply() {
		return isReply;
	}

	public void setReply(boolean is_reply) {
		this.isReply = is_reply;
	}

	public String getReplyName() {
		return replyName;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public int getReplyId() {
		return replyId;
	}

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}
	private SpannableString contentSpannable;
	
	public SpannableString getContentForListSpannable(final Context context){
		if(contentSpannable == null){
		// Measured before the reply text is appended, so the first link covers only the author's
		// name.
		int userNameLength  =  TextUtils.isEmpty(getName()) ? 0 : getName().length();
		//回复评论
		String userName = getName();
		//昵称    :  评论
		//昵称    回复 某某 : 评论
		if(!TextUtils.isEmpty(getReplyName())){
			// Example: name "A", reply name "B" and content "hi" give "A回复B:hi"; the author link
			// spans 0 to 1 and the reply link spans 3 to 4.
			userName = userName + "回复" + getReplyName();
		} 
		userName = userName + ":";
		
		// The span offsets below are computed from the raw strings, so they assume the returned
		// text keeps the name prefix at the same positions.
		CharSequence content = TextFaceUtil.parseFaceLink(userName + getContent(), true);
		
		contentSpannable = new SpannableString(content);
		// SPAN_INCLUSIVE_EXCLUSIVE lets the span grow with text inserted at its start but not at
		// its end.
		contentSpannable.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				// Replaces the default link look with a fixed color and no underline.
				int colorLink = Color.parseColor("#586b94");
				ds.setColor(colorLink);
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				// Opens the author's home page, while the reply link below uses replyId.
				UrlSchemeProxy.userHome(context).userId(userId).go();
			}
		}, 0, userNameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		
		// Added only when a reply name exists, matching the prefix built above.
		if(!TextUtils.isEmpty(getReplyName())) {
			contentSpannable.setSpan(new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					int colorLink = Color.parseColor("#586b94");
					ds.setColor(colorLink);
					ds.setUnderlineText(false);
				}

				@Override
				public void onClick(View widget) {
					UrlSchemeProxy.userHome(context).userId(replyId).go();
				}
			}, userNameLength + "回复".length(), (userNameLength + "回复".length() + getReplyName().length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}
		return contentSpannable;
	}

	public SpannableString getContentSpannable() {
		if (contentSpannable == null) {
			// Content is treated as HTML here, with IconImageGet passed as the image source.
			Spanned spanned = StrUtil.htmlToSpan(getContent(), IconImageGet.instance(), null);
			contentSpannable = new SpannableString(spanned);
		}
		return contentSpannable;
	}
	
	
	public boolean isReply() {
		return isReply;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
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
		this.isApplaud = applaud;
	}

	

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public boolean isHot() {
		return hot;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	public List<Pic> getPics() {
		return pics;
	}

	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	public String getReplyInfo() {
		return replyInfo;
	}

	public void setReplyInfo(String replyInfo) {
		this.replyInfo = replyInfo;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private SpannableString replyContentSpannable;

	public SpannableString getReplyContentSpannable() {
		if (replyContentSpannable == null) {
			// A null replyContent renders as empty text; unlike getContent, the field itself stays
			// null.
			Spanned spanned = StrUtil.htmlToSpan(replyContent == null ? "" : replyContent, IconImageGet.instance(), null);
			replyContentSpannable = new SpannableString(spanned);
		}
		return replyContentSpannable;
	}

	/**
	 * Passing null clears the cache so the next getter call rebuilds it.
	 */
	public void setContentSpannable(SpannableString contentSpannable) {
		this.contentSpannable = contentSpannable;
	}

}
