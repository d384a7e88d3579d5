// Stand-in for the WeChat open SDK (WeChat open API and WeChat Pay); no WeChat here, so billing answers unpaid.
// sendReq(PayReq) answers as WeChat does: it starts the app's "*.wxapi.WXPayEntryActivity" (as named in the
// manifest) with the answer in the intent, and handleIntent() there hands a PayResp to the handler.
// The answer is "cancelled by the user" (errCode -2) unless a test's own call to setPayResult() sets another.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	static final String EXTRA_COMMAND = "_wxapi_command_type";
	static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
	static final String EXTRA_ERRSTR = "_wxapi_baseresp_errstr";
	static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	static final String EXTRA_PREPAYID = "_wxapi_payresp_prepayid";
	static final String EXTRA_EXTDATA = "_wxapi_payresp_extdata";

	private static int payResult = BaseResp.ErrCode.ERR_USER_CANCEL;

	/** For tests only: the errCode later pay requests get (default -2, cancelled). */
	public static void setPayResult(int errCode) {
		payResult = errCode;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return createWXAPI(context, appId);
	}

	static class StandInApi implements IWXAPI {
		private final Context context;

		StandInApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof PayReq)) return false;
			ComponentName entry = findPayEntry();
			if (entry == null) return false;
			Intent it = new Intent();
			it.setComponent(entry);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
			it.putExtra(EXTRA_ERRCODE, payResult);
			it.putExtra(EXTRA_ERRSTR, payResult == BaseResp.ErrCode.ERR_OK ? "" : "not paid");
			it.putExtra(EXTRA_TRANSACTION, req.transaction);
			it.putExtra(EXTRA_PREPAYID, ((PayReq) req).prepayId);
			it.putExtra(EXTRA_EXTDATA, ((PayReq) req).extData);
			context.startActivity(it);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) return false;
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_COMM);
			resp.errStr = intent.getStringExtra(EXTRA_ERRSTR);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			resp.prepayId = intent.getStringExtra(EXTRA_PREPAYID);
			resp.extData = intent.getStringExtra(EXTRA_EXTDATA);
			handler.onResp(resp);
			return true;
		}

		private ComponentName findPayEntry() {
			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
				if (info.activities != null) {
					for (ActivityInfo a : info.activities) {
						if (a.name != null && a.name.endsWith(".wxapi.WXPayEntryActivity")) {
							return new ComponentName(context.getPackageName(), a.name);
						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				// no entry screen: nothing to answer to
			}
			return null;
		}
	}
}
