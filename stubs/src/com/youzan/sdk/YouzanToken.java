// Stand-in for the Youzan shop SDK's YouzanToken (the user's shop session: access token and cookie).
package com.youzan.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class YouzanToken {
	private String accessToken;
	private String cookieKey;
	private String cookieValue;

	public YouzanToken() {
	}

	public YouzanToken(JSONObject json) throws JSONException {
		accessToken = json.getString("access_token");
		cookieKey = json.optString("cookie_key", null);
		cookieValue = json.optString("cookie_value", null);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getCookieKey() {
		return cookieKey;
	}

	public void setCookieKey(String cookieKey) {
		this.cookieKey = cookieKey;
	}

	public String getCookieValue() {
		return cookieValue;
	}

	public void setCookieValue(String cookieValue) {
		this.cookieValue = cookieValue;
	}
}
