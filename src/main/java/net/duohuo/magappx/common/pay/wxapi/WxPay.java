/*
 * Holds the pending payment callback on the instance obtained through Ioc. The pay entry activity
 * reads it and resets it to null once a result arrives.
 */
package net.duohuo.magappx.common.pay.wxapi;

/**
 * 微信支付的结果回调（由 Ioc 单例持有，支付结果页 UserWXPayEntryActivity 取出回调）
 */
public class WxPay {

	UserWXPayEntryActivity.WxPayCallBack wxPayCallBack;

	public void setWxPayCallBack(UserWXPayEntryActivity.WxPayCallBack wxPayCallBack) {
		this.wxPayCallBack = wxPayCallBack;
	}

	public UserWXPayEntryActivity.WxPayCallBack getWxPayCallBack() {
		return wxPayCallBack;
	}
}
