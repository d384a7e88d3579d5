/*
 * Describes one picture by url and pixel size; width and height read 0 when absent.
 */
package net.duohuo.magappx.circle.clockin.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PicsInfo {

	private String url;
	private int width;
	private int height;
	/**
	 * Skipped by fastjson in both directions, so it only holds a value set in code and never goes
	 * out in JSON.
	 */
	@JSONField(serialize = false, deserialize = false)
	private String videoThumbnail;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getVideoThumbnail() {
		return videoThumbnail;
	}

	public void setVideoThumbnail(String videoThumbnail) {
		this.videoThumbnail = videoThumbnail;
	}
}
