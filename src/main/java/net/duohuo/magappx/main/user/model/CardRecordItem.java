/*
 * One card-record entry mapped from JSON, with business_name, business_icon and card_pic renamed
 * to businessName, businessIconUrl and cardPicUrl.
 */
package net.duohuo.magappx.main.user.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 卡券记录
 */
public class CardRecordItem {

	public String name;

	@JSONField(name = "business_name")
	public String businessName;

	@JSONField(name = "business_icon")
	public String businessIconUrl;

	public String type;

	@JSONField(name = "card_pic")
	public String cardPicUrl;

	public String link;
}
