/*
 * Data holder for one coupon entry with icon, name, des, an int number and link. Every field binds
 * by its own name since no @JSONField is used, and number reads as 0 when absent.
 */
package net.duohuo.magappx.circle.business.model;

public class CouponItem {
	private String icon;
	private String name;
	private String des;
	private int number;
	private String link;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
