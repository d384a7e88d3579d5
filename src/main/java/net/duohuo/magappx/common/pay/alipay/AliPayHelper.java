/*
 * Starts an Alipay payment on a worker thread and reports the outcome to a MagPayer.PayCallBack.
 * pay first checks that the Alipay app package is installed, then runs the SDK's PayTask on a new
 * thread. That thread posts the raw result string back to mHandler, which parses it with PayResult
 * and maps its status to onSuccess or onFail.
 */
package net.duohuo.magappx.common.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import net.duohuo.magappx.common.pay.MagPayer;

/**
 * 支付宝支付
 */
public class AliPayHelper {


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    Activity ac;
    MagPayer.PayCallBack payCallBack;
    
    public AliPayHelper(Activity ac,MagPayer.PayCallBack payCallBack) {
    	this.payCallBack = payCallBack;
        this.ac=ac;
    }
/**
 * Built with no Looper argument, so it binds to the looper of the thread that constructs this
 * helper; the payment callbacks therefore fire on that thread, not on the pay thread.
 */
@SuppressLint("HandlerLeak")
private Handler mHandler = new Handler() {
	@SuppressWarnings("unused")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SDK_PAY_FLAG: {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// Only status "9000" counts as success; "8000" fails with code 8000 and every other
			// status fails with code 1.
			if (TextUtils.equals(resultStatus, "9000")) {
				payCallBack.onSuccess();
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000” 代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					payCallBack.onFail(8000,
							"请到支付宝确认支付");
				} else {
					payCallBack.onFail(1,
							"支付失败");
				}
			}
			break;
		}
		default:
			break;
		}
	};
};

public void pay(final String payInfo) {
	
	try {
		ac.getPackageManager()
				.getPackageInfo("com.eg.android.AlipayGphone",
						PackageManager.GET_PERMISSIONS);
	} catch (NameNotFoundException e) {
		e.printStackTrace();
		payCallBack.onFail(-1,
				"检测到你可能未安装支付宝,请安装后试");
		return;
	}

	
	Runnable payRunnable = new Runnable() {
		@Override
		public void run() {
			PayTask alipay = new PayTask(ac);
			String result = alipay.pay(payInfo, true);

			Message msg = new Message();
			msg.what = SDK_PAY_FLAG;
			msg.obj = result;
			mHandler.sendMessage(msg);
		}
	};
	// 在子线程中调用支付
	Thread payThread = new Thread(payRunnable);
	payThread.start();
}

/**
 * 查询SDK版本号，返回值始终为空字符串
 * 
 */
public String getSDKVersion(Activity context) {
	PayTask payTask = new PayTask(context);
	payTask.getVersion();
    return "";
}
}
