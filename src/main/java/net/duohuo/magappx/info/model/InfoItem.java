/*
 * Data holder for one info list entry, filled from JSON by fastjson, whose JSONField annotations
 * map snake_case keys such as cat_name and publish_time onto camelCase fields, while the other
 * fields match their keys directly. Each field has a plain getter and setter, and only the picture
 * list getter adds logic.
 */
package net.duohuo.magappx.info.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.ArrayList;
import java.util.List;
import net.duohuo.magappx.common.dataview.model.Pic;

public class InfoItem {
	private String title;
	private String link;
	@JSONField(name = "cat_name")
	private String catName;
	@JSONField(name = "pic_list")
	private List<Pic> picList;
	/**
	 * Plain int, so it reads 0 when the JSON has no pic_type key.
	 */
	@JSONField(name = "pic_type")
	private int picType;
	private String label;
	private String from;
	@JSONField(name = "publish_time")
	private String publishTime;
	@JSONField(name = "click_count")
	private String clickCount;
	@JSONField(name = "user_id")
	private String userId;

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

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public List<Pic> getPicList() {
		// Creates and stores an empty list on first read, so callers never get null here and items
		// they add are kept on this object.
		if (picList == null) {
			picList = new ArrayList<>();
		}
		return picList;
	}

	public void setPicList(List<Pic> picList) {
		this.picList = picList;
	}

	public int getPicType() {
		return picType;
	}

	public void setPicType(int picType) {
		this.picType = picType;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getClickCount() {
		return clickCount;
	}

	public void setClickCount(String clickCount) {
		this.clickCount = clickCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
