/*
 * Holds one comment decoded from JSON through fastjson's @JSONField key mapping and turns its text
 * into display spans. Both span builders fill and return the same cached contentSpannable field,
 * so whichever runs first decides the cached form, and the other returns that form until
 * setContentSpannable replaces it. getReplyContentSpannable builds a fresh result on each call
 * instead. The list form puts the author name, and the reply target when there is one, in front of
 * the text as clickable names that open each user's home page.
 */
package net.duohuo.magappx.circle.clockin.model;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magappx.common.base.IconImageGet;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class CommentInfo {
    public  int id;
	@JSONField(name = "user_id")
	private int userId;
	private String name;
	private String content;
	@JSONField(name = "pic_count")
	private int picCount;
	@JSONField(name = "is_reply")
	private boolean isReply;
	@JSONField(name = "reply_id")
	private int replyId;
	@JSONField(name = "reply_name")
	private String replyName;
	/**
	 * Shared cache for getContentForListSpannable and getContentSpannable; null means neither has
	 * built it yet.
	 */
	private SpannableString contentSpannable;
	@JSONField(name = "reply_info")
	public String replyInfo;
	@JSONField(name = "reply_content")
	public String replyContent;

	public User user;//发布用户
	@JSONField(name = "content_id")
	public String contentId;//内容ID
	@JSONField(name = "applaud_count")
	public int applaudCount;//点赞数
	@JSONField(name = "isApplaud")
	public boolean isApplaud;//是否点赞
	@JSONField(name = "pubdate_str")
	public String createTimeStr;//发布时间
	@JSONField(name = "is_hot")
	public boolean hot;//是否热门推荐
	@JSONField(name = "pic_arr")
	public List<Pic> pics;//图片集合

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
	 * Never returns null: missing content is replaced by an empty string and stored, so later
	 * reads and both span builders see the same value.
	 */
	public String getContent() {
		if(content==null){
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

	/**
	 * Reads the same flag as isReply(); the two accessors differ only in name.
	 */
	public boolean is_reply() {
		return isReply;
	}

	public void setReply(boolean isReply) {
		this.isReply = isReply;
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

	/**
	 * Builds "name回复replyName:content", adding the 回复replyName part only when replyName is
	 * non-empty. It passes that text through TextFaceUtil.parseFaceLink, then makes the names
	 * clickable in #586b94 with no underline. For name "Ann" and replyName "Bo" the text starts
	 * "Ann回复Bo:", so the author span covers [0,3) and the reply span covers [5,7). The click
	 * handlers keep the given context to open the author's home page with userId, or the reply
	 * target's with replyId.
	 */
	public SpannableString getContentForListSpannable(final Context context){
		if(contentSpannable == null){
			String pre = getName();
			if(!TextUtils.isEmpty(getReplyName())){
				pre = pre + "回复" + getReplyName();
			}
			pre = pre+":";
			CharSequence spanned = TextFaceUtil.parseFaceLink(pre+getContent(), true);
			contentSpannable = new SpannableString(spanned);
			contentSpannable.setSpan(new ClickableSpan() {
				public void updateDrawState(TextPaint ds) {  
				    int color = Color.parseColor("#586b94");
				    ds.setColor(color);  
				    ds.setUnderlineText(false); //去掉下划线  
				}  
				
				@Override
				public void onClick(View widget) {
					 UrlSchemeProxy.userHome(context).userId(userId).go();
				}
			}, 0,getName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if(!TextUtils.isEmpty(getReplyName())){
				// The reply span starts two characters after the author name, skipping 回复. Its
				// offsets come from the unparsed prefix, so they stay right only while parsing
				// leaves those characters in place.
				contentSpannable.setSpan(new ClickableSpan() {
					public void updateDrawState(TextPaint ds) {  
						int color = Color.parseColor("#586b94");
						ds.setColor(color);  
						ds.setUnderlineText(false); //去掉下划线  
					}  
					
					@Override
					public void onClick(View widget) {
						 UrlSchemeProxy.userHome(context).userId(replyId).go();
					}
				}, getName().length()+2, getName().length()+2+getReplyName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}

		}
		return contentSpannable;
	}
	
	/**
	 * Renders content as HTML, with IconImageGet supplying inline images and no custom tag
	 * handler, and stores the result in the shared cache.
	 */
	public SpannableString getContentSpannable(){
		if(contentSpannable == null){
			Spanned spanned = Html.fromHtml(getContent(),IconImageGet.instance(), null);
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

	public void setApplaud(boolean isApplaud) {
		this.isApplaud = isApplaud;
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

    /**
     * Not cached: every call parses replyContent again and treats null as an empty string.
     */
    public SpannableString getReplyContentSpannable(){
		Spanned spanned = Html.fromHtml(replyContent == null ? "" : replyContent,IconImageGet.instance(), null);
		return new SpannableString(spanned);
    }

	/**
	 * Replaces the shared cache; setting null makes the next builder call rebuild from the current
	 * fields.
	 */
	public void setContentSpannable(
			SpannableString contentSpannable) {
		this.contentSpannable=contentSpannable;
		
	}
}
