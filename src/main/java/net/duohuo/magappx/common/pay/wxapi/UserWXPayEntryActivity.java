/*
 * Receives the WeChat pay SDK's result intent, passes the payment response to the callback stored
 * on the shared WxPay instance, then closes. The callback is read and cleared before it runs, so a
 * second response cannot reach it again. Payment code must set the callback on WxPay before
 * starting a payment, or the result is dropped.
 */
package net.duohuo.magappx.common.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;

/**
 * 微信支付结果页：微信支付完成后回到这里，把结果交给发起支付时设置的回调
 */
public class UserWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public interface WxPayCallBack {
		void onSuccess();

		void onFail(int code, String msg);
	}

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_appid));
		// If the SDK does not recognise the launching intent there is nothing to deliver, so the
		// activity closes at once.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The activity may be reused for a later result, so the new intent replaces the old one
		// before it is handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			WxPay wxPay = Ioc.get(WxPay.class);
			WxPayCallBack callBack = wxPay.getWxPayCallBack();
			wxPay.setWxPayCallBack(null);
			if (callBack != null) {
				// A user cancel and every other non-OK code both go to onFail with the SDK's code;
				// only the message differs.
				if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
					callBack.onSuccess();
				} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
					callBack.onFail(resp.errCode, "支付已取消");
				} else {
					callBack.onFail(resp.errCode, "支付失败");
				}
			}
		}
		// The activity finishes after every response, including responses that are not payments.
		finish();
	}
}
