/*
 * Holds the details fastjson reads for a cash payment: title, description, amount text, available
 * pay ways as PayInfo.PayWayBean entries, a notify link, order and union order numbers, a type and
 * a chat link. Snake_case keys map through @JSONField names.
 */
package net.duohuo.magappx.makefriends.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;
import net.duohuo.magappx.common.pay.PayInfo;

public class CashPayBean {
	private String title;
	private String desc;
	/**
	 * The amount is kept as text, so this class does no number parsing or rounding.
	 */
	private String money;
	/**
	 * The list stays null if pay_way is missing from the JSON.
	 */
	@JSONField(name = "pay_way")
	private List<PayInfo.PayWayBean> payWay;
	@JSONField(name = "notify_url")
	private String notifyUrl;
	@JSONField(name = "order_num")
	private String orderNum;
	/**
	 * A second order number, separate from orderNum, read from union_order_num.
	 */
	@JSONField(name = "union_order_num")
	private String unionOrderNum;
	private String type;
	@JSONField(name = "chat_url")
	private String chatUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public List<PayInfo.PayWayBean> getPayWay() {
		return payWay;
	}

	public void setPayWay(List<PayInfo.PayWayBean> payWay) {
		this.payWay = payWay;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getUnionOrderNum() {
		return unionOrderNum;
	}

	public void setUnionOrderNum(String unionOrderNum) {
		this.unionOrderNum = unionOrderNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChatUrl() {
		return chatUrl;
	}

	public void setChatUrl(String chatUrl) {
		this.chatUrl = chatUrl;
	}
}
