// Stand-in for the Alipay SDK's PayTask; no Alipay here, so billing answers unpaid: pay() returns
// resultStatus 6001 (cancelled by the user) unless a test's own call to setResultStatus() sets another.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String resultStatus = "6001";

	/** For tests only: the resultStatus later pay() calls return (default "6001", cancelled). */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		String memo = "9000".equals(resultStatus) ? "" : "not paid";
		String result = "9000".equals(resultStatus) ? orderInfo : "";
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}

	public String getVersion() {
		return "stand-in";
	}
}
