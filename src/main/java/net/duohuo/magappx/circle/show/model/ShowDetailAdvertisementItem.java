/*
 * Holds one advertisement: a link and a list of Pic objects read from the pic_arr key.
 */
package net.duohuo.magappx.circle.show.model;

import java.util.List;

import net.duohuo.magappx.common.dataview.model.Pic;

public class ShowDetailAdvertisementItem {
	private String link;
	/**
	 * Stays null when pic_arr is missing, so readers must check before iterating.
	 */
	private List<Pic> pic_arr;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public List<Pic> getPic_arr() {
		return pic_arr;
	}

	public void setPic_arr(List<Pic> pic_arr) {
		this.pic_arr = pic_arr;
	}
}
