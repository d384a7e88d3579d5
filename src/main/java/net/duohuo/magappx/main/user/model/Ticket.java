/*
 * Serializable coupon model parsed from JSON. shop_name, ticket_des, end_time and is_publish map
 * to camelCase fields, while id, icon, num, status and link are read by name.
 */
package net.duohuo.magappx.main.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 优惠券
 */
public class Ticket implements Serializable {

	private String id;

	private String icon;

	@JSONField(name = "shop_name")
	private String shoopName;

	@JSONField(name = "ticket_des")
	private String ticketDes;

	private int num;

	@JSONField(name = "end_time")
	private String endTime;

	private String status;

	@JSONField(name = "is_publish")
	private int isPublish;

	private String link;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getShoopName() {
		return shoopName;
	}

	public void setShoopName(String shoopName) {
		this.shoopName = shoopName;
	}

	public String getTicketDes() {
		return ticketDes;
	}

	public void setTicketDes(String ticketDes) {
		this.ticketDes = ticketDes;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getIsPublish() {
		return isPublish;
	}

	public void setIsPublish(int isPublish) {
		this.isPublish = isPublish;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
