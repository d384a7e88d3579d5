/*
 * An order awaiting payment, parsed by fastjson and handed to PayPopWindow. The title, description
 * and amount are displayed, and the pay way decides which methods are offered. The order numbers,
 * notify URL, type and amount are posted back to the pay endpoint unchanged.
 */
package net.duohuo.magappx.common.pay;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 待支付的订单
 */
public class PayInfo {

	private String title;

	private String des;

	/**
	 * A float amount. PayPopWindow formats it with two decimals for display and sends the float
	 * itself to the server.
	 */
	private float money;

	/**
	 * Null when the key pay_way is missing; PayPopWindow then offers all three methods.
	 */
	@JSONField(name = "pay_way")
	private PayWayBean payWay;

	@JSONField(name = "notify_url")
	private String notifyUrl;

	@JSONField(name = "order_num")
	private String orderNum;

	@JSONField(name = "union_order_num")
	private String unionOrderNum;

	private String type;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public PayWayBean getPayWay() {
		return payWay;
	}

	public void setPayWay(PayWayBean payWay) {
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

	/**
	 * 可用的支付方式（1 可用）与钱包余额
	 */
	public static class PayWayBean {

		/**
		 * Each method flag counts as available only when it equals 1. Any other value hides that
		 * option in PayPopWindow.
		 */
		private int wallet;

		/**
		 * Balance kept as text, shown verbatim in the wallet label when not empty.
		 */
		private String balance;

		private int wxpay;

		private int alipay;

		public int getWallet() {
			return wallet;
		}

		public void setWallet(int wallet) {
			this.wallet = wallet;
		}

		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public int getWxpay() {
			return wxpay;
		}

		public void setWxpay(int wxpay) {
			this.wxpay = wxpay;
		}

		public int getAlipay() {
			return alipay;
		}

		public void setAlipay(int alipay) {
			this.alipay = alipay;
		}
	}
}
