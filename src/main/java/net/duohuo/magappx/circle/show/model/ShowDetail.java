/*
 * Carries one post's details as parsed from JSON by fastjson, together with nested share info, and
 * builds two display texts from them on demand. getContentSpannable hands the content, topics and
 * digest/top values to TextFaceUtil and caches the result. getApplaudSpannable puts a scaled like
 * icon and the applaud count in front of the applauders' names, makes each name a link-coloured
 * clickable span, and caches that text too. Clicking a name goes through toUserHome, which opens
 * UserHomeActivity for that applauder.
 */
package net.duohuo.magappx.circle.show.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.common.dataview.model.Applaud;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.Topic;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.user.UserHomeActivity;

public class ShowDetail {
	private int id;
	private String title;
	private String location;
	private String content;
	@JSONField(name = "is_open_share")
	private boolean isOpenShare;
	@JSONField(name = "is_applaud")
	private boolean isApplaud;
	@JSONField(name = "is_fans")
	private boolean isFans;
	@JSONField(name = "create_time_str")
	private String createTimeStr;
	@JSONField(name = "pics_count")
	private int picsCount;
	@JSONField(name = "circle_manage")
	private String circleManage;
	@JSONField(name = "applaud_count")
	private int applaudCount;
	@JSONField(name = "comment_count")
	private int commentCount;
	private List<Topic> topic;
	/**
	 * The picture list comes from the pics_arr key, while picsCount is a separate value from
	 * pics_count; nothing here keeps the two in step.
	 */
	@JSONField(name = "pics_arr")
	private List<Pic> pics;
	private List<Applaud> applauds;
	private CircleItem circle;
	private User user;
	@JSONField(name="video_url")
	private String videoUrl;
	private ShareInfo sharedata;
	private int click;
	private int type;
	private int digest;
	private int top;
	/**
	 * Package-private flag that starts false for each new instance and changes only through
	 * setOpen.
	 */
	boolean isOpen = false;
	private String reason;
	private int reward_open_status;

	public boolean isOpenShare() {
		return isOpenShare;
	}

	public void setOpenShare(boolean openShare) {
		isOpenShare = openShare;
	}

	public int getClick() {
		return click;
	}

	public void setClick(int click) {
		this.click = click;
	}

	public ShareInfo getSharedata() {
		return sharedata;
	}

	public void setSharedata(ShareInfo sharedata) {
		this.sharedata = sharedata;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean open) {
		isOpen = open;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getReward_open_status() {
		return reward_open_status;
	}

	public void setReward_open_status(int reward_open_status) {
		this.reward_open_status = reward_open_status;
	}

	/**
	 * Nested holder for the sharedata object, with plain fields and accessors and no logic.
	 */
	public static class  ShareInfo{
		private String link;
		private String title;
		private String des;
		private String linkurl;
		private String picurl;

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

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
	public ShowDetail(){
		
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isApplaud() {
		return isApplaud;
	}

	public void setApplaud(boolean applaud) {
		isApplaud = applaud;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public boolean isFans() {
		return isFans;
	}

	public void setFans(boolean fans) {
		isFans = fans;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPicsCount() {
		return picsCount;
	}

	public void setPicsCount(int picsCount) {
		this.picsCount = picsCount;
	}

	public int getApplaudCount() {
		return applaudCount;
	}

	public void setApplaudCount(int applaudCount) {
		this.applaudCount = applaudCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public List<Topic> getTopic() {
		return topic;
	}

	public void setTopic(List<Topic> topic) {
		this.topic = topic;
	}

	public List<Pic> getPics() {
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

	public CircleItem getCircle() {
		return circle;
	}

	public void setCircle(CircleItem circle) {
		this.circle = circle;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Cache for getContentSpannable; it stays null until the first call.
	 */
	private CharSequence contentSpannable;
	
	/**
	 * Built from content, topic, digest and top as they are at the first call; later setters on
	 * those fields do not rebuild it, and a null result is rebuilt on each call.
	 */
	public CharSequence getContentSpannable(){
		if(contentSpannable == null){
			contentSpannable = TextFaceUtil.parseTopicDigestAndTop(getContent(), getTopic(), digest, top);
		}
		return contentSpannable;
	}

	public String getCircleManage() {
		return circleManage;
	}

	public void setCircleManage(String circleManage) {
		this.circleManage = circleManage;
	}

	/**
	 * Built on first call and never cleared, so later setApplauds or setApplaudCount calls leave
	 * the returned text unchanged.
	 */
	private SpannableString applaudSpannable;
	/**
	 * Builds text in the order icon, count, space, names; it makes the icon an image and each name
	 * that fits a clickable link, and returns the same object on every later call.
	 */
	public SpannableString getApplaudSpannable() {
		if(applaudSpannable == null){
			List<Applaud> applauds = getApplauds();
			// Names are joined with a single full-width comma, so each separator takes exactly one
			// character; the span offsets below depend on that.
			StringBuffer applaudsBuffer = new StringBuffer();
			if(applauds != null){
				for(Applaud applaud : applauds){
					if(applaudsBuffer.length() > 0){
						applaudsBuffer.append("，");
					}
					applaudsBuffer.append(applaud.getName());
				}
			}
			// A count of zero or below leaves size empty, so no number appears and the names start
			// one character earlier.
			String size = "";
			if(applaudCount > 0){
				size = "" + applaudCount;
			}
			String appludsText =  "I" + size +" " + applaudsBuffer.toString();
			applaudSpannable = new SpannableString(appludsText);
			// The icon drawable is turned into a bitmap and scaled to a 16dp square, converted to
			// pixels for the display density.
			Bitmap icon_zan = ImageUtil.drawableToBitmap(Ioc.getApplicationContext().getResources().getDrawable(R.drawable.icon_zan_face));
			icon_zan = ImageUtil.zoomBitmap(icon_zan, IUtil.dip2px(Ioc.getApplicationContext(), 16), IUtil.dip2px(Ioc.getApplicationContext(), 16));
			ImageSpan imageSpan = new ImageSpan(Ioc.getApplicationContext(),icon_zan);
			applaudSpannable.setSpan(imageSpan, 0, 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(applauds != null){
				// names start after the icon, the count and the space
				int po = size.length() + 2;
				// Tracing that example: po starts at 3, Ann gets span 3 to 6 and po becomes 7,
				// skipping the comma, then Bo gets 7 to 9, which equals the text length.
				for(final Applaud applaud : applauds){
					// A name whose span would run past the end of the text gets no span, and po is
					// not advanced for it.
					if(applaud.getName().length() + po <= applaudSpannable.length()){
						applaudSpannable.setSpan(new ClickableSpan() {
							@Override
							public void updateDrawState(TextPaint ds) {
								// The link colour and the lack of underline are applied whenever
								// the span is drawn, replacing the default link style.
								int colorLink = Color.parseColor("#586b94");
								ds.setColor(colorLink);// 设置字体颜色
								ds.setUnderlineText(false);
							}

							@Override
							public void onClick(View widget) {
								toUserHome(applaud.getUserId());
							}
						}, po, applaud.getName().length() + po, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						po = applaud.getName().length() + po + 1;
					}
				}
			}
		}
		return applaudSpannable;
	}
	
	/**
	 * Opens the profile screen for the given user and passes the id as a string extra named
	 * userId.
	 */
	private void toUserHome(String userId) {
        Context context = Ioc.getCurrentActivity();
        Intent intent = new Intent();
        // With no current activity it falls back to the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity outside an existing task.
        if (context == null) {
            context = Ioc.getApplicationContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, UserHomeActivity.class);
        intent.putExtra("userId", "" + userId);
        context.startActivity(intent);
    }
}
