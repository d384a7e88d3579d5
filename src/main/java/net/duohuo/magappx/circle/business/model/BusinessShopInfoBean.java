/*
 * Shop summary parsed with fastjson. icon, name, level and link map to JSON keys of the same name,
 * while @JSONField maps send_price, delivery_price and xyg_activity onto camel-case fields. Prices
 * and level are kept as strings, so any numeric use needs parsing by the caller. xygActivity is a
 * list of strings and stays null when its key is absent.
 */
package net.duohuo.magappx.circle.business.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

public class BusinessShopInfoBean {
	private String icon;
	private String name;
	private String level;
	@JSONField(name = "send_price")
	private String sendPrice;
	@JSONField(name = "delivery_price")
	private String deliveryPrice;
	@JSONField(name = "xyg_activity")
	private List<String> xygActivity;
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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getSendPrice() {
		return sendPrice;
	}

	public void setSendPrice(String sendPrice) {
		this.sendPrice = sendPrice;
	}

	public String getDeliveryPrice() {
		return deliveryPrice;
	}

	public void setDeliveryPrice(String deliveryPrice) {
		this.deliveryPrice = deliveryPrice;
	}

	public List<String> getXygActivity() {
		return xygActivity;
	}

	public void setXygActivity(List<String> xygActivity) {
		this.xygActivity = xygActivity;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
