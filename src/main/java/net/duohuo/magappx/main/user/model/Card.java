/*
 * Serializable membership-card model parsed from JSON. The keys card_pic, shop_name and card_des
 * map to camelCase fields, and the rest match by name. cardPic and shopName are public fields
 * without accessors, while the others use getters and setters.
 */
package net.duohuo.magappx.main.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 会员卡
 */
public class Card implements Serializable {

	private String id;

	private String icon;

	@JSONField(name = "card_pic")
	public String cardPic;

	@JSONField(name = "shop_name")
	public String shopName;

	@JSONField(name = "card_des")
	private String cardDes;

	private int num;

	private String status;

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

	public String getCardDes() {
		return cardDes;
	}

	public void setCardDes(String cardDes) {
		this.cardDes = cardDes;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
