/*
 * Holds a single place string behind plain getter and setter accessors.
 */
package net.duohuo.magappx.info.model;

public class InfoHeadItem {
	private String place;

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}
}
