/*
 * One store location parsed from JSON: a title, a place description read from the place_des key,
 * and latitude and longitude as doubles, which stay 0.0 when their keys are absent.
 */
package net.duohuo.magappx.circle.business.model;

import com.alibaba.fastjson.annotation.JSONField;

public class StoreItem {
	private String title;
	@JSONField(name = "place_des")
	private String placeDes;
	private double lat;
	private double lng;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPlaceDes() {
		return placeDes;
	}

	public void setPlaceDes(String placeDes) {
		this.placeDes = placeDes;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
