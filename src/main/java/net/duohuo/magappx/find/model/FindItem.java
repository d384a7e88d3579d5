package net.duohuo.magappx.find.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A plain data holder that fastjson fills from JSON. The keys click_show, is_dated, create_time_cp
 * and cover_pic_url map to the camelCase fields, while title and link use their own names. isDated
 * is an int and the other fields are strings, each with a getter and setter.
 */
public class FindItem {
	private String title;
	private String link;
	@JSONField(name = "click_show")
	private String clickShow;
	@JSONField(name = "is_dated")
	private int isDated;
	@JSONField(name = "create_time_cp")
	private String createTimeCp;
	@JSONField(name = "cover_pic_url")
	private String coverPicUrl;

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

	public String getClickShow() {
		return clickShow;
	}

	public void setClickShow(String clickShow) {
		this.clickShow = clickShow;
	}

	public int getIsDated() {
		return isDated;
	}

	public void setIsDated(int isDated) {
		this.isDated = isDated;
	}

	public String getCreateTimeCp() {
		return createTimeCp;
	}

	public void setCreateTimeCp(String createTimeCp) {
		this.createTimeCp = createTimeCp;
	}

	public String getCoverPicUrl() {
		return coverPicUrl;
	}

	public void setCoverPicUrl(String coverPicUrl) {
		this.coverPicUrl = coverPicUrl;
	}
}
