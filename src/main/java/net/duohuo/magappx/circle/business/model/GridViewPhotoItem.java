/*
 * One picture entry with picUrl bound from pic_url plus des. It is Serializable and both fields
 * are Strings, so an instance can be written with Java serialization.
 */
package net.duohuo.magappx.circle.business.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

public class GridViewPhotoItem implements Serializable {
	@JSONField(name = "pic_url")
	private String picUrl;
	private String des;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
