/*
 * Parses a semicolon-separated payment result string into three fields. Each field takes the text
 * between "key={" and the last "}" of its own segment. On null or empty input all three stay null.
 * For example, "resultStatus={9000};memo={}" gives resultStatus "9000", memo "" and result null.
 */
package net.duohuo.magappx.common.pay.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果：resultStatus={9000};result={...};memo={...}
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		// A value that itself contains ";" is split across segments, and only the part before the
		// first ";" stays with its key.
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus=")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
			if (resultParam.startsWith("result=")) {
				result = gatValue(resultParam, "result");
			}
			if (resultParam.startsWith("memo=")) {
				memo = gatValue(resultParam, "memo");
			}
		}
	}

	private String gatValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		// Using the last "}" keeps nested braces inside the value; a segment with no "key={" or no
		// closing brace after it yields "".
		int end = content.lastIndexOf("}");
		if (start < 0 || end < start + prefix.length()) {
			return "";
		}
		return content.substring(start + prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
