/*
 * Starts a WeChat or Alipay payment from server-supplied data and reports the outcome through a
 * PayCallBack. For WeChat, the shared WxPay object is given a relay to the callback before the
 * request is sent, so a later result delivered through WxPay reaches the caller.
 */
package net.duohuo.magappx.common.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.pay.alipay.AliPayHelper;
import net.duohuo.magappx.common.pay.wxapi.UserWXPayEntryActivity;
import net.duohuo.magappx.common.pay.wxapi.WxPay;

public class MagPayer {
	
	public static void wxpay(Activity activity, JSONObject jo, final PayCallBack payCallBack) {
		try {
			WxPay wxpay = Ioc.get(WxPay.class);
			wxpay.setWxPayCallBack(new UserWXPayEntryActivity.WxPayCallBack() {
				@Override
				public void onSuccess() {
					// The callback may be null; each relay method checks before forwarding.
					if(payCallBack != null) {
						payCallBack.onSuccess();
					}
				}
				
				@Override
				public void onFail(int code, String msg) {
					if(payCallBack != null) {
						payCallBack.onFail(code, msg);
					}
				}
			});
			PayReq req = new PayReq();
			// jo must use these lowercase keys; a missing key leaves its request field null.
			req.appId = jo.getString("appid");
			req.partnerId = jo.getString("partnerid");
			req.prepayId = jo.getString("prepayid");
			req.packageValue = jo.getString("package");
			req.nonceStr = jo.getString("noncestr");
			req.timeStamp = jo.getString("timestamp");
			req.sign = jo.getString("sign");

			IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
			// Registers the app id taken from the order itself before the request is sent.
			msgApi.registerApp(req.appId);

			msgApi.sendReq(req);
		} catch (Exception e) {
			// Failures are only printed; the callback's onFail is not called.
			e.printStackTrace();
		}

	}
	
	public static void alipay(Activity activity, String paydata,final PayCallBack payCallBack) {
		AliPayHelper alipay = new AliPayHelper(activity,payCallBack);
		alipay.pay(paydata);
	}

	/**
	 * Base class with empty hooks that callers override; onWalletSuccess only records the wallet
	 * payment, which isWalletPaid then reports.
	 */
	public static class PayCallBack {
		boolean isWalletPaid = false;
		public void onSuccess() {
			
		}
		
		public void onWalletSuccess() {
			isWalletPaid = true;
		}
		
		public boolean isWalletPaid() {
			return isWalletPaid;
		}
		
		public void onFail(int code, String msg) {
			
		}
		
	}
}
