/*
 * Adds a User-Agent to each outgoing request and inspects every JSON result for server-driven
 * actions. onResult first checks the "code" field for three values that send the user to login,
 * open the phone-change screen or show a picture captcha. It then runs the follow-up requests
 * listed under "asyn_ask" and "asyn_reply" and shows a reward toast or an error dialog. The user
 * preference is fetched lazily in onRequest and shared with onResult, whose logout path clears its
 * tokens.
 */
package net.duohuo.magappx.common.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.NetInterceptor;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.GlobalToastUtil;
import net.duohuo.magappx.common.view.DialogPopWindow;
import net.duohuo.magappx.common.view.PicCaptchaWindow;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.ChangePhoneActivity;

import okhttp3.CookieJar;
import okhttp3.Request;

public class RequestInterceptor implements NetInterceptor {
	
	/**
	 * Public and static so other code can set it; it is written before the app's own agent string,
	 * joined by one space.
	 */
	public static String webviewAgent = "";
	UserPreference preference;
	
	@Override
	public void onRequest(Request.Builder builder) {
		if (preference==null) {
			preference =  Ioc.get(UserPreference.class);
		}
		
		// The token is read on every request, so a token cleared on logout affects the next call.
		builder.addHeader("User-Agent", webviewAgent+" "+API.getUserAgent(preference.token));
	}

	@Override
	public boolean onResult(Result result) {
		try {
			String code = result.json().getString("code");
			// Opens login, closes the current screen, then wipes the local session: server logout,
			// both tokens, avatar and cookies.
			if ("1001".equals(code)) {//未登录
				ActivityManager activityManager = Ioc.get(ActivityManager.class);
				Activity activity = activityManager.getCurrentActivity();
				// Returns before any later key is read, so no second login screen is stacked.
				if(activity  instanceof LoginActivity){//已经是登录页面
					return false;
				}
				
				Intent it = new Intent(activity, LoginActivity.class);
				activity.startActivity(it);

				// MagBaseActivity closes through its own no-animation finish; other activities use
				// the plain finish, and the transition below applies either way.
				if(activity instanceof MagBaseActivity) {
					((MagBaseActivity)activity).finishWithoutAnim();
				} else {
					activity.finish();
				}
				activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.alpha_out);
				
				new UserApi(activity).logout();
				preference.token = null;
				preference.chatToken = null;
				preference.head = "";
				preference.commit();
				((SimpleCookieJar)Ioc.get(CookieJar.class)).clearCookie();
				return false;
			} else if("1004".equals(code)) {
				ActivityManager activityManager = Ioc.get(ActivityManager.class);
				Activity activity = activityManager.getCurrentActivity();
				if(activity instanceof ChangePhoneActivity){//已经是绑定手机页面
					return false;
				}
				Intent it = new Intent(activity, ChangePhoneActivity.class);
				it.putExtra("code","1004");
				activity.startActivity(it);
				activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.alpha_out);

				return true;
			}else if("1009".equals(code)){
				ActivityManager activityManager = Ioc.get(ActivityManager.class);
				Activity activity = activityManager.getCurrentActivity();
				PicCaptchaWindow window = new PicCaptchaWindow(activity);
				window.show();
			}

			JSONObject jo = result.json();
			// Each asyn_ask URL is fetched without a progress indicator; replies are ignored
			// except for the member-login path, after which cookies are copied into the WebView.
			if (jo.containsKey("asyn_ask")) {
				JSONArray asyn_asks = jo.getJSONArray("asyn_ask");
				for (int i = 0; i < asyn_asks.size(); i++) {
					final String ask = asyn_asks.getString(i);
					Net net = Net.url(API.fixUrl(ask));
					net.showProgress(false);
					net.get(new Task() {
						
						@Override
						public void onResult(Object result) {
							if(ask.contains("/source/plugin/magmobileapi/magmobileapi.php?mag_mod=member&mag_fuc=setuserlogin")) {
								((SimpleCookieJar)Ioc.get(CookieJar.class)).synCookieToWebView();
							}
						}
					});
				}
			}
			
			// Each asyn_reply entry fetches its "url" and posts the plain response body as
			// "content" to its "reply" URL, ignoring that post's answer.
			if (jo.containsKey("asyn_reply")) {
				JSONArray asyn_asks = jo.getJSONArray("asyn_reply");
				for (int i = 0; i < asyn_asks.size(); i++) {
					final JSONObject ask = asyn_asks.getJSONObject(i);
					Net net = Net.url(API.fixUrl(ask.getString("url")));
					net.showProgress(false);
					net.get(new Task<Result>() {
						@Override
						public void onResult(Result result) {
							String plain = result.plain();
							Net.url(API.fixUrl(ask.getString("reply"))).param("content", plain).post(new Task() {
								
								@Override
								public void onResult(Object result) {
									
								}
							});
						}
					});
				}
			}
			

			// The toast is inflated against the application context, so it needs no current
			// activity; "title" and "des" fill its two text views.
			if (jo.containsKey("reward_toast")) {
				JSONObject rewardJo = jo.getJSONObject("reward_toast");
				View view = LayoutInflater.from(Ioc.getApplicationContext()).inflate(R.layout.layout_global_toast, null);
				TextView title = (TextView) view.findViewById(net.duohuo.core.R.id.title);
				TextView content = (TextView) view.findViewById(R.id.content);
				title.setText(rewardJo.getString("title"));
				content.setText(rewardJo.getString("des"));
				GlobalToastUtil.showToast(Ioc.getApplicationContext(), view);
			}

			// A non-empty error_type hands the whole response to a dialog on the current activity.
			if (jo.containsKey("error_type")&&!TextUtils.isEmpty(jo.getString("error_type"))) {
				ActivityManager activityManager = Ioc.get(ActivityManager.class);
				Activity activity = activityManager.getCurrentActivity();
				DialogPopWindow dialogPopWindow = new DialogPopWindow(activity);
				dialogPopWindow.setData(jo);
				dialogPopWindow.show();
			}
		} catch (Exception e) {
		}
		
		// An exception anywhere above, such as a result that is not JSON, skips the remaining
		// checks and still returns true.
		return true;
	}

}
