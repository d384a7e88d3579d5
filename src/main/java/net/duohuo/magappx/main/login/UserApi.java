/*
 * Runs the account lifecycle against the server: password, phone-code, QQ, WeChat, device and QQ
 * Connect login, registration, social binding, logout, and pulling assistant messages. Every login
 * path posts a request whose answer goes to handlerLoginResult or straight to loginSuccess.
 * loginSuccess stores the user in the shared UserPreference, then fetches profile details, sets
 * the push alias, signs in to chat and, if the shop is configured, to YouzanSDK. The latest
 * callback and account type live in instance fields that each login call overwrites and that
 * response handlers read later. logout clears the token at once and wipes the local databases,
 * cookies and remote sessions on a background thread.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanToken;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.AppUtil;
import net.duohuo.core.util.BeanUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.CommunityAssistantBean;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.GradeUpWindow;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.MagUser;
import net.duohuo.magappx.openimui.AlichatHelper;

import okhttp3.CookieJar;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
	
	/**
	 * Account-type value that marks a login adding an extra account; it keeps existing cookies on
	 * failure, triggers remote logouts before storing the new user, and fires an event of the same
	 * name once the account is saved.
	 */
	public static final String ADDACCOUNT="addAccount";

	/**
	 * Used for toasts, resources, dialogs and starting activities; several handlers cast it to
	 * Activity and finish it, so login flows expect an Activity here.
	 */
	Context context;

	/**
	 * Shared UserPreference taken from Ioc in the constructor; loginSuccess copies server data
	 * into this same object, so other code holding it sees the new user.
	 */
	UserPreference preference;

	IDialog dialog;

	DhDB db;

	/**
	 * Server result codes compared with result.code(); the login builders rewrite the
	 * need_bind_phone value into a literal string before onResult runs.
	 */
	public static final String  need_bind_phone = "1004";
	public static final String  phone_exits = "1005";
	public static final String  user_not_exits = "1006";

	/**
	 * Logged in means only that the shared preference holds a non-empty token; nothing is checked
	 * with the server.
	 */
	public static boolean checkLogin() {
		UserPreference preference = Ioc.get(UserPreference.class);
		return !TextUtils.isEmpty(preference.token);
	}

	/**
	 * Resolves the shared singletons once, so this instance holds the preference, dialog and
	 * database from construction onward.
	 */
	public UserApi(Context context) {
		super();
		this.context = context;
		preference = Ioc.get(UserPreference.class);
		dialog = Ioc.get(IDialog.class);
		db = Ioc.get(DhDB.class);
	}

	/**
	 * Shows a short toast through the dialog service, using the stored context.
	 */
	private void showToast(String msg) {
		Ioc.get(IDialog.class).showToastShort(context, msg);
	}

	/**
	 * 去手机登录页面,返回是否已经登录
	 */
	public static boolean afterLogin(final Activity context, final LoginCallBack loginCallBack) {
		// Example: with an empty token and a non-null Activity the login screen opens and false is
		// returned; the callback is parked in LoginActivity.loginCall for that screen to call
		// later. With an empty token and a null context, onLoginFail runs at once and false is
		// still returned.
		boolean isLogin = TextUtils.isEmpty(Ioc.get(UserPreference.class).token) == false;
		if (!isLogin && context!=null) {
			LoginActivity.loginCall = loginCallBack;
			Intent it = new Intent(context, LoginActivity.class);
			context.startActivity(it);
			context.overridePendingTransition(R.anim.slide_up_in, net.duohuo.magapp.R.anim.fade_out);
		} else {
			if(loginCallBack!=null){
				if(isLogin){
					loginCallBack.onLogin();
				}else{
					loginCallBack.onLoginFail();
				}
			}
		}
		return isLogin;
	}

	/**
	 * Optional picture captcha; login sends it as security_code only while it is non-empty, and it
	 * stays set for later calls on this instance.
	 */
	String picCode;

	/**
	 * Holds the account type of the latest login call; handlerLoginResult,
	 * logoutChatAndYouzanAndPush and getUserInfor read it after the response arrives.
	 */
	String accountType;// ADDACCOUNT

	/**
	 * Call before login so the captcha goes into that request.
	 */
	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}

	/**
	 * Password login. The callback and account type are stored in fields, not in the task, so a
	 * second login call on the same instance before this answer arrives sends this answer to the
	 * second call's callback.
	 */
	public void login(final String name, final String password, String accountType, final LoginCallBack loginSuccessCallBack) {
		this.loginSuccessCallBack = loginSuccessCallBack;
		this.accountType=accountType;
		Net request = Net.url("https://portal.example/mag/user/v1/user/login");
		// Progress display is turned off for this request only; the other login requests leave the
		// Net default.
		request.showProgress(false);
		request.param("account", name);
		request.param("password", password);
		if (!TextUtils.isEmpty(picCode)) {
			request.param("security_code", picCode);
		}
		// buildResult runs before onResult and relabels the need_bind_phone code so onResult can
		// test one fixed string.
		request.post(new LoginTask() {

			@Override
			public net.duohuo.core.net.Result buildResult(
					net.duohuo.core.net.Result result) {
				if(need_bind_phone.equals(result.code())){
					result.json().put("code","need_bind_phone" );
				}
				return result;
			}

			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				String code = result.code();
				if ("need_bind_phone".equals(code)) {
					// Opens phone binding with the same credentials; after the binding screen,
					// loginAndBindPhone can resend them with the phone and code.
					UrlSchemeProxy.registerPhone(context).type("type_bind_phone").account(name).password(password).go();//跳转绑定手机
					((Activity)context).finish();
					// The current screen is finished and the caller gets onLoginFail, because the
					// login continues in the binding flow instead.
					showToast("账号未绑定手机号,请先绑定手机号");
					if (loginSuccessCallBack != null) {
						loginSuccessCallBack.onLoginFail();
					}
				}else{
					// Every other code, success or error, goes through the shared handler.
					handlerLoginResult(result);
				}
			}
		});
	}

	/**
	 * Same endpoint as password login, with phone and SMS code added so the server can bind the
	 * phone while logging in; there is no bind-phone branch here.
	 */
	public void loginAndBindPhone(final String name,final String password,String phone,String code,String accountType, final LoginCallBack loginSuccessCallBack) {
		this.loginSuccessCallBack = loginSuccessCallBack;
		this.accountType=accountType;
		Net request = Net.url("https://portal.example/mag/user/v1/user/login");
		request.param("account", name);
		request.param("password", password);
		request.param("phone",phone);
		request.param("code",code);
		// Success or failure both go to handlerLoginResult; network errors are handled by
		// LoginTask.onError.
		request.post(new LoginTask() {
			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				handlerLoginResult(result);
			}
		});
	}

	/**
	 * WeChat login with openid and access token; phone and code are sent as given, even when null
	 * on a first attempt.
	 */
	public void wxLogin(final String openid, final String access_token, String phone, String code,String accountType, final String name, final String heardUrl, final LoginCallBack loginSuccessCallBack) {
		this.loginSuccessCallBack = loginSuccessCallBack;
		this.accountType=accountType;
		Net request = Net.url("https://portal.example/mag/user/v1/user/wxLogin");
		request.param("access_token", access_token);
		request.param("openid", openid);
		request.param("phone",phone);
		request.param("code",code);
		request.post(new LoginTask() {

			@Override
			public net.duohuo.core.net.Result buildResult(
					net.duohuo.core.net.Result result) {
				// Rewritten as in login, so onResult below sees the literal string.
				if(need_bind_phone.equals(result.code())){
					result.json().put("code","need_bind_phone" );
				}
				return result;
			}

			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				String code = result.code();
				// user_not_exits sends the user to register with the WeChat identity, name and
				// avatar; unlike password login, the current screen is not finished and no fail
				// callback runs here.
				if(user_not_exits.equals(code)){//未绑定此三方登录账号,跳转至绑定手机号界面
					UrlSchemeProxy.registerPhone(context).type("wx_register").openid(openid).qqWx("wx").accessToken(access_token).name(name).heardUrl(heardUrl).go();
				}else if ("need_bind_phone".equals(code)) {
					// Binding keeps the WeChat identity so the bind screen can call back with
					// openid and token.
					UrlSchemeProxy.registerPhone(context).type("type_bind_phone").openid(openid).qqWx("wx").accessToken(access_token).name(name).heardUrl(heardUrl).go();//跳转绑定手机
				}else{
					handlerLoginResult(result);
				}
			}
		});
	}

	/**
	 * Same flow as wxLogin with QQ values: user_not_exits leads to qq_register and the rewritten
	 * bind code to type_bind_phone, both with the QQ identity attached.
	 */
	public void qqLogin(final String openid,final String access_token,String phone, String code,String accountType, final String name, final String heardUrl, final LoginCallBack loginSuccessCallBack) {
		this.loginSuccessCallBack = loginSuccessCallBack;
		this.accountType=accountType;
		Net request = Net.url("https://portal.example/mag/user/v1/user/qqLogin");
		request.param("access_token", access_token);
		request.param("openid", openid);
		request.param("phone",phone);
		request.param("code",code);
		request.post(new LoginTask() {

			@Override
			public net.duohuo.core.net.Result buildResult(net.duohuo.core.net.Result result) {
				if(need_bind_phone.equals(result.code())){
					result.json().put("code","need_bind_phone" );
				}
				return result;
			}

			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				String code = result.code();
				if(user_not_exits.equals(code)){//当前登录账号不存在,跳转至注册
					UrlSchemeProxy.registerPhone(context).type( "qq_register").qqWx("qq").openid(openid).accessToken(access_token).name(name).heardUrl(heardUrl).go();
				}else if ("need_bind_phone".equals(code)) {
					UrlSchemeProxy.registerPhone(context).type( "type_bind_phone").qqWx("qq").openid(openid).accessToken(access_token).name(name).heardUrl(heardUrl).go();//跳转绑定手机
				}else{
					handlerLoginResult(result);
				}
			}
		});
	}

	/**
	 * Creates an account and logs in with the answer, since autoLogin is sent as true. Social
	 * fields may be null for plain phone sign-up; head is only added when non-empty.
	 */
	public void register(String type, String nickname, String heardUrl, String openid, String accessToken, String phone, String code,
						 int sex, String security_code,String password,String accountType,final LoginCallBack loginSuccessCallBack){
		this.loginSuccessCallBack = loginSuccessCallBack;
		this.accountType=accountType;
		Net request  =Net.url("https://portal.example/mag/user/v1/user/register");
		request.param("nickname",nickname);
		if(!TextUtils.isEmpty(heardUrl)){
			request.param("head",heardUrl);
		}
		request.param("type",type);
		request.param("openid",openid);
		request.param("phone",phone);
		request.param("code",code);
		request.param("security_code",security_code);
		request.param("access_token",accessToken);
		request.param("sex",sex);
		request.param("password",password);
		request.param("autoLogin",true);
		request.post(new LoginTask() {

			@Override
			public void onError() {
				super.onError();
				loginSuccessCallBack.onLoginFail();
			}

			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				// Success skips handlerLoginResult and goes straight to loginSuccess; failure
				// shows no server message, it only calls onLoginFail.
				if(result.success()){
					loginSuccess(result);
				}else{
					loginSuccessCallBack.onLoginFail();
				}
			}

		});
	}

	/**
	 * Read by every response handler when it runs; setLoginSuccessCallBack can also replace it
	 * between calls.
	 */
	private LoginCallBack loginSuccessCallBack;

	/**
	 * SMS-code login. user_not_exits first calls onLoginFail, then asks whether to register;
	 * choosing register passes phone and code to RegisterActivity, so the user need not ask for a
	 * new code.
	 */
	public void loginByPhone(final String phone, final String code,String accountType, final LoginCallBack loginSuccessCallBack) {
		this.loginSuccessCallBack = loginSuccessCallBack;
		this.accountType=accountType;
		Net request  =Net.url("https://portal.example/mag/user/v1/user/phoneLogin");
		request.param("phone", phone);
		request.param("code", code);
		request.post(new LoginTask() {
			@Override
			public void onError() {
				super.onError();
				showToast("网络异常,登录失败");
				if (loginSuccessCallBack != null) {
					loginSuccessCallBack.onLoginFail();
				}
			}

			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				String resultCode = result.code();
				// Checked before result.success(), so this code gets the register prompt instead
				// of the plain failure path.
				if (user_not_exits.equals(resultCode)) {
					if (loginSuccessCallBack != null) {
						loginSuccessCallBack.onLoginFail();
					}
					Ioc.get(IDialog.class).showDialog(context,"提示","该手机号对应的账号不存在,是否立即注册?","取消","立即注册", new DialogCallBack() {
						@Override
						public void onClick(int what) {
							// -1 is the value this dialog returns for the confirm button; other
							// values close it with no action.
							if (what == -1) {//点击确定,跳到快捷注册
								Intent it = new Intent(context, RegisterActivity.class);
								it.putExtra("phone",phone);
								it.putExtra("code",code);
								it.putExtra("type","register");
								// Only a non-empty account type is forwarded, so RegisterActivity
								// keeps its own default otherwise.
								if(!TextUtils.isEmpty(accountType)){
									it.putExtra("accountType",accountType);
								}
								context.startActivity(it);
								((Activity)context).finish();
							}
						}
					});
				} else {
					// Unlike handlerLoginResult, a failure here shows no toast and does not clear
					// cookies.
					if(result.success()){
						loginSuccess(result);
					}else{
						if (loginSuccessCallBack != null) {
							loginSuccessCallBack.onLoginFail();
						}
					}
				}

			}
		});
	}

	/**
	 * Binds QQ to the logged-in account; the caller's Task gets the raw result, and nothing in
	 * preference changes here.
	 */
	public void bindQQ(String openid, String accessToken, Task task){
		Net request  =Net.url("https://portal.example/mag/user/v1/user/bindQQ");
		request.param("openid",openid);
		request.param("access_token",accessToken);
		request.showProgress(false);
		request.post(task);
	}

	/**
	 * Same as bindQQ for WeChat; progress is hidden and the caller's task handles the outcome.
	 */
	public void bindWx(String openid, String accessToken, Task task){
		Net request  =Net.url("https://portal.example/mag/user/v1/user/bindWx");
		request.param("openid",openid);
		request.param("access_token",accessToken);
		request.showProgress(false);
		request.post(task);
	}

	/**
	 * Shared end point for most logins. On failure the server message is shown and cookies are
	 * cleared, unless an account is being added; then the signed-in account's cookies stay.
	 */
	public void handlerLoginResult(net.duohuo.core.net.Result result) {
		String code = result.code();
		if (result.success()) {
			loginSuccess(result);
		} else {
			dialog.showToastShort(context, result.msg());
			if(!ADDACCOUNT.equals(accountType)){
				SimpleCookieJar cookieJar= (SimpleCookieJar) Ioc.get(CookieJar.class);
				cookieJar.clearCookie();
			}
			if (loginSuccessCallBack != null) {
				loginSuccessCallBack.onLoginFail();
			}
		}
	}

	/**
	 * Returns with no callback when the result or its data is null or prints as empty, so the
	 * caller hears nothing in that case.
	 */
	public void loginSuccess(net.duohuo.core.net.Result result) {
		if (result ==null || result.getData() == null || TextUtils.isEmpty(result.getData().toString())) {
			return;
		}
		// Runs first, while preference still holds the previous user's id, so that user's push
		// alias and shop session are dropped before being overwritten.
		logoutChatAndYouzanAndPush(accountType);
		// Parses the data object into a fresh UserPreference, used only as a source for the copy
		// below.
		UserPreference user = JSON.parseObject(result.getData().toJSONString(), UserPreference.class);
		// Null fields in the answer leave the stored values as they were; for example a response
		// without head keeps the old avatar.
		BeanUtil.copyBeanWithOutNull(preference, user);
		// Set directly, so a response without pswd clears the stored value rather than keeping it.
		preference.pswd = result.getData().getString("pswd");
		// Saved before the follow-up calls, since getUserInfor, setPushAlias and loginChat read
		// the new user id from preference.
		preference.commit();
		// Fetched asynchronously; profile fields and the MagUser row may not be updated yet when
		// the callback below runs.
		getUserInfor();
		setPushAlias();
		loginChat();
		// Shop login only runs when the shop config flag is cached as true.
		boolean isConfig = CacheUtils.getBoolean(context, CacheUtils.youzanConfigKey);
		if (isConfig) {
			initYouZanToken();
		}

		// Copies the session cookies into the WebView so web pages opened later share the login.
		SimpleCookieJar cookieJar= (SimpleCookieJar) Ioc.get(CookieJar.class);
		cookieJar.synCookieToWebView();

		// The callback comes last, after the preference is saved and the async follow-ups are
		// started.
		if (loginSuccessCallBack != null) {
			loginSuccessCallBack.onLogin();
		}

	}

	/**
	 * 登录有赞
	 */
	private void loginYouZan(String token) {
		// Signs the user in to the shop with app credentials and user details; the token argument
		// is not sent.
		Net request = Net.url(API.YouZan.loginYouZan);
		request.param("client_id", context.getResources().getString(R.string.youzanClientId));
		request.param("client_secret", context.getResources().getString(R.string.youzanClientSecret));
		// open_user_id must match what toYouZanLogout sends later, so the same id is used both
		// ways.
		request.param("open_user_id", preference.getUserId());

		// 可选，用户昵称
		request.param("nick_name", preference.getName());
		// 可选，用户手机号
		request.param("telephone", preference.getPhone());
		// 可选，头像 URL
		request.param("avatar", preference.getHead());
		request.param("device_id",AppUtil.getDeviceId());


		// buildResult sets success through youzanBuildResult, because this endpoint reports
		// success only through its msg text.
		request.post(new Task<net.duohuo.core.net.Result>() {
			@Override
			public void onResult(net.duohuo.core.net.Result result) {

				// The three values are cached by key before the SDK sync, so they stay stored even
				// if building the token below fails.
				if (result.success()) {
					String access_token = result.getData().getString("access_token");
					String cookie_key = result.getData().getString("cookie_key");
					String cookie_value = result.getData().getString("cookie_value");

					CacheUtils.putString(UserApi.this.context, "yz_access_token", access_token);
					CacheUtils.putString(UserApi.this.context, "yz_cookie_key", cookie_key);
					CacheUtils.putString(UserApi.this.context, "yz_cookie_value", cookie_value);

					//同步有赞登录授权信息
					YouzanToken yzToken = null;
					try {
						// The SDK token is built from the whole data object; a JSONException skips
						// the sync but the success event below still fires.
						yzToken = new YouzanToken(new JSONObject(result.getData()));
						YouzanSDK.sync(context, yzToken);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Fires youzanLoginSuccess once the shop answered with success.
					Ioc.get(EventBus.class).fireEvent("youzanLoginSuccess");
				}
			}

			@Override
			public Object buildResult(Result result) {

				return super.buildResult(youzanBuildResult(result));
			}
		});
	}

	/**
	 * Sets success from msg alone: "success" and the two fixed Chinese replies give true and a
	 * blank msg, so no text is shown; any other msg gives false and keeps it. With no msg key the
	 * result is false.
	 */
	public net.duohuo.core.net.Result youzanBuildResult(net.duohuo.core.net.Result result) {
		if (result.json().containsKey("msg")) {
			String msg = result.json().getString("msg");
			if ("success".equals(msg) || "登录成功".equals(msg) || "登出成功".equals(msg)) {
				result.json().put("msg", "");
				result.json().put("success", true);
			} else {
				result.json().put("success", false);
			}
		} else {
			// A missing msg counts as failure.
			result.json().put("success", false);
		}
		return result;
	}

	/**
	 * First of two steps: gets an access token with the app credentials, then calls loginYouZan;
	 * failure stops the chain without notice.
	 */
	public void initYouZanToken() {
		Net request = Net.url(API.YouZan.initToken);
		request.showProgress(false);
		request.param("client_id", context.getResources().getString(R.string.youzanClientId));
		request.param("client_secret", context.getResources().getString(R.string.youzanClientSecret));
		// The same msg-based success rule as loginYouZan applies through buildResult.
		request.post(new Task<net.duohuo.core.net.Result>() {
			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				if (result.success()) {
					String token = result.getData().getString("access_token");
					loginYouZan(token);
				}
			}

			@Override
			public Object buildResult(Result result) {

				return super.buildResult(youzanBuildResult(result));
			}
		});
	}

	/**
	 * Loads the profile, updates preference, may show the grade-up window, and stores or updates
	 * the local MagUser row for account switching.
	 */
	public void getUserInfor() {
		Net request = Net.url("https://portal.example/mag/user/v1/User/getUserInfo");
		// Reads the id from the Ioc preference, so loginSuccess must have committed before this
		// runs.
		request.param("id", Ioc.get(UserPreference.class).getUserId());
		request.showProgress(false);
		request.post(new Task<net.duohuo.core.net.Result>() {
			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				if (result.success()) {
					// The profile fields are read from data.extra; is_merchant alone comes from
					// the data root.
					com.alibaba.fastjson.JSONObject jsonObject = result.getData().getJSONObject("extra");
					int is_chat = jsonObject.getInteger("is_chat");
					String phone = jsonObject.getString("phone");
					int privacy = jsonObject.getInteger("privacy");
					String name = jsonObject.getString("name");
					UserPreference preference = Ioc.get(UserPreference.class);
					// Example: stored level "2" and new level 3 shows the upgrade window; stored
					// "-1" never shows it. A null or non-numeric stored level throws and the
					// window is skipped.
					try{
						if(Integer.parseInt(preference.groupLevel)<jsonObject.getIntValue("group_level") && Integer.parseInt(preference.groupLevel)!=-1){
							GradeUpWindow window = new GradeUpWindow(IndexTabActivity.mainActivity,jsonObject.getString("upgrade_des"));
							window.show(IndexTabActivity.mainActivity);
						}
					}catch(Exception e){

					}
					// A changed nickname is sent to the chat group service; the reply is ignored.
					// This assumes name is non-null in the response.
					if(!name.equals(preference.name)){
						Net request = Net.url("https://portal.example/mag/easemob/ChatGroups/updateUserInfo");
						request.param("nick",name);
						request.get(new Task<net.duohuo.core.net.Result>() {
							@Override
							public void onResult(net.duohuo.core.net.Result result) {

							}
						});
					}
					// An empty or absent openid counts as not bound.
					preference.hasBindQQ = !TextUtils.isEmpty(jsonObject.getString("qq_openid"));
					preference.hasBindWX = !TextUtils.isEmpty(jsonObject.getString("weixin_openid"));
					preference.wxname = jsonObject.getString("weixin_name");
					preference.qqname = jsonObject.getString("qq_name");
					preference.groupLevel = jsonObject.getString("group_level");
					// SafeJsonUtil is used here, unlike the getInteger calls on extra; any value
					// other than 1 means not a merchant.
					preference.isMerchant = SafeJsonUtil.getInteger(result.getData(),"is_merchant")==1;
					preference.role = jsonObject.getInteger("activity_role");
					preference.setChat(is_chat == 1);
					preference.setPhone(phone);
					preference.setPrivacy(privacy);
					preference.setName(name);
					preference.commit();

					try {
						// 通过兼职共享账户,找到数据库账户
						MagUser magUser = db.queryFrist(MagUser.class, "userId=?",preference.userId);
						// 找出已经绑定的兼职父id
						List<MagUser> users = db.queryAll(MagUser.class);
						// Takes the first positive parentId among stored accounts; example:
						// parents [0, 7, 9] give 7.
						int parentId = 0;
						if (users != null) {
							// The loop stops at the first positive parent; otherwise parentId
							// keeps the last row's value and is replaced below.
							for (int i = 0; i < users.size(); i++) {
								MagUser user = users.get(i);
								parentId = user.parentId;
								if (parentId > 0) {
									break;
								}
							}
						}
						// A new row is made when this user id has not been saved before.
						if (magUser == null) {
							magUser = new MagUser();
						}
						magUser.setHead(preference.head);
						magUser.setUserId(preference.userId);
						magUser.setName(preference.name);
						magUser.setPswd(preference.pswd);
						magUser.setToken(preference.token);
						// With no positive parent, this user becomes the parent, so the first
						// account is the root that later accounts point to.
						if(parentId<=0){
							parentId = preference.userId;
						}
						magUser.setParentId(parentId);
						// 直接切换为可用的
						magUser.setActive(true);
						// The row is marked active and saved; any exception in this block is
						// swallowed, so a database error leaves preference updated but no row.
						db.save(magUser);
						// Caches the saved account's name under hostAccount.
						CacheUtils.putString(context, "hostAccount", magUser.name);
						// Only an add-account login fires the event, carrying the new token and
						// avatar.
						if(accountType!=null && ADDACCOUNT.equals(accountType)){
							Ioc.get(EventBus.class).fireEvent(ADDACCOUNT,preference.token,preference.head);
						}
					} catch (Exception e) {
					}
				}
			}
		});
	}

	private void syncChatInfor() {
	}

	/**
	 * Runs only when an IM app key is set. The account is app_code followed by the user id, and
	 * the password is the stored chat token.
	 */
	public void loginChat() {
		if (!TextUtils.isEmpty(Ioc.getApplicationContext().getResources().getString(R.string.im_appkey))) {
			String account = Ioc.getApplicationContext().getString(R.string.app_code) + preference.getUserId();
			String pwd = preference.getChatToken();
			AlichatHelper.getInstance().initImCore(account, context.getResources().getString(R.string.im_appkey));
			// Success fires chat_login_sucess; error code 2 starts one token repair and retry.
			AlichatHelper.getInstance().chatLogin(account, pwd, new IWxCallback() {

				@Override
				public void onSuccess(Object... arg0) {
					Ioc.get(EventBus.class).fireEvent("chat_login_sucess");
				}

				@Override
				public void onProgress(int arg0) {
				}

				@Override
				public void onError(int arg0, String info) {
					// 错误码2时重新获取聊天token后再登录
					if (arg0 == 2) {
						// Fetches a new chat token and retries once; the retry ignores errors, so
						// this cannot loop.
						getChatRepairToken();
					}
				}
			});
		}
	}

	/**
	 * Asks the server for a new chat token for the current user and retries chat login with it on
	 * success.
	 */
	public void getChatRepairToken() {
		Net request = Net.url("https://portal.example/mag/user/v1/User/repairChatAndResToken");
		request.param("user_id", preference.getUserId());
		request.post(new Task<net.duohuo.core.net.Result>() {

			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				if (result.success()) {

					// Stored and committed before the retry, because loginChatRepair reads the
					// token from preference.
					preference.chatToken = result.getData().getString("chatToken");
					preference.commit();
					loginChatRepair();

				}
			}
		});

	}

	/**
	 * Same login steps as loginChat, but errors are ignored, so a second failure ends the attempt.
	 */
	private void loginChatRepair() {
		if (!TextUtils.isEmpty(Ioc.getApplicationContext().getResources().getString(R.string.im_appkey))) {
			String account = Ioc.getApplicationContext().getString(R.string.app_code) + preference.getUserId();
			String pwd = preference.getChatToken();
			AlichatHelper.getInstance().initImCore(account, context.getResources().getString(R.string.im_appkey));
			AlichatHelper.getInstance().chatLogin(account, pwd, new IWxCallback() {

				@Override
				public void onSuccess(Object... arg0) {
					Ioc.get(EventBus.class).fireEvent("chat_login_sucess");
				}

				@Override
				public void onProgress(int arg0) {

				}

				@Override
				public void onError(int arg0, String info) {
				}
			});
		}
	}

	/**
	 * Adds the alias "user" plus the user id on a worker thread; the callback result is ignored.
	 */
	public void setPushAlias() {
		ThreadWorker.execute(new net.duohuo.core.thread.Task(context) {

			@Override
			public void doInBackground() {
				super.doInBackground();
				PushAgent pushAgent = PushAgent.getInstance(context);
				// The alias format must match the deleteAlias calls in logoutChatAndYouzanAndPush
				// and logout.
				pushAgent.addAlias("user" + preference.userId, "user", new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean isSuccess, String message) {
					}
				});
			}
		});
	}

	/**
	 * Reads the field this.accountType; only the add-account case clears notifications and ends
	 * chat, push and shop sessions for the old user.
	 */
	public void logoutChatAndYouzanAndPush(String accountType) {
        if (this.accountType != null && ADDACCOUNT.equals(this.accountType)) {
			DhDB db = Ioc.get(DhDB.class);
			// Only the two notification tables are cleared; the assistant and account tables stay
			// so the other accounts remain.
			db.deleteAll(SystemNotifyDbBean.class);// 消息通知列表
			db.deleteAll(SystemRemindDbBean.class);// 消息通知未读

			// Ends the chat session with callbacks that ignore the result, so loginChat starts the
			// new user from a new session.
			IYWLoginService mLoginService = AlichatHelper.getInstance().getImCore().getLoginService();
			mLoginService.logout(new IWxCallback() {
				@Override
				public void onSuccess(Object... arg0) {
				}

				@Override
				public void onProgress(int arg0) {
				}

				@Override
				public void onError(int arg0, String arg1) {
				}
			});
			// Removes the previous user's alias, using preference.userId before loginSuccess
			// overwrites it.
			PushAgent pushAgent = PushAgent.getInstance(Ioc.getApplicationContext());
			pushAgent.deleteAlias("user" + preference.userId, "user", new UTrack.ICallBack() {//取消用户别名
				@Override
				public void onMessage(boolean isSuccess, String message) {
				}
			});
			// Shop logout depends on the same config flag used for shop login.
			boolean isConfig = CacheUtils.getBoolean(context, CacheUtils.youzanConfigKey);
			if (isConfig) {
				toYouZanLogout();
			}
		}
	}

	/**
	 * 退出登录
	 */
	public void logout() {
		// Shop logout is sent first, while preference still holds the user id it needs.
		boolean isConfig = CacheUtils.getBoolean(context, CacheUtils.youzanConfigKey);
		if (isConfig) {
			toYouZanLogout();
		}
		// The token is cleared on the calling thread, so checkLogin turns false right away, before
		// the background cleanup.
		if (preference != null) {
			preference.token = null;
		}
		// Clears all notifications shown by the app.
		NotificationManager manager = Ioc.get(NotificationManager.class);
		manager.cancelAll();
		// The remaining cleanup runs in order on a worker thread; preference.reset comes after the
		// alias removal, which still needs the user id.
		ThreadWorker.execute(new net.duohuo.core.thread.Task(Ioc.getApplicationContext()) {

			@Override
			public void doInBackground() {
				super.doInBackground();
				DhDB db = Ioc.get(DhDB.class);

				// Four tables are emptied, including every MagUser row, so all switchable accounts
				// go with a full logout.
				db.deleteAll(SystemNotifyDbBean.class);// 消息通知列表
				db.deleteAll(SystemRemindDbBean.class);// 消息通知未读
				db.deleteAll(CommunityDbBean.class);//数据库小秘书列表清空
				db.deleteAll(MagUser.class);


				// Ends the chat session; the result is ignored.
				IYWLoginService mLoginService = AlichatHelper.getInstance().getImCore().getLoginService();
				mLoginService.logout(new IWxCallback() {
					@Override
					public void onSuccess(Object... arg0) {
					}

					@Override
					public void onProgress(int arg0) {
					}

					@Override
					public void onError(int arg0, String arg1) {
					}
				});
				PushAgent pushAgent = PushAgent.getInstance(Ioc.getApplicationContext());
				pushAgent.deleteAlias("user" + preference.userId, "user", new UTrack.ICallBack() {//取消用户别名
					@Override
					public void onMessage(boolean isSuccess, String message) {
					}
				});
				// Cookies are cleared so later requests carry no session.
				SimpleCookieJar cookieJar= (SimpleCookieJar) Ioc.get(CookieJar.class);
				cookieJar.clearCookie();
				// Clears the remaining preference fields after everything that reads the user id.
				preference.reset();
				// Closes activities down to IndexTabActivity, which stays open.
				Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
			}
		});
	}

	/**
	 * 登出有赞
	 */
	public void toYouZanLogout() {
		// Posts the shop logout with app credentials and user id; the result is processed by
		// youzanBuildResult and then ignored.
		Net yzNet = Net.url(API.YouZan.loginOutYouZan);
		yzNet.param("client_id", context.getResources().getString(R.string.youzanClientId));
		yzNet.param("client_secret", context.getResources().getString(R.string.youzanClientSecret));
		// Must be the same id sent as open_user_id by loginYouZan.
		yzNet.param("open_user_id", preference.getUserId());// 走接口的时候请一定带open_user_id
		yzNet.post(new Task() {
			@Override
			public void onResult(Object result) {

			}

			// Same msg-to-success rule as the other shop requests.
			@Override
			public Object buildResult(Result result) {

				return super.buildResult(youzanBuildResult(result));
			}
		});
	}

	/**
	 * qqconnect登录
	 */

	public void qqConnectLogin(String token, String accountType, final LoginCallBack loginSuccessCallBack) {

		// Stores callback and account type like the other logins, then checks the QQ Connect token
		// with the server.
		this.loginSuccessCallBack = loginSuccessCallBack;
		this.accountType=accountType;

		// Only the token is sent; the server resolves the account from it.
		Net request = Net.url("https://portal.example/mag/user/v1/user/loginByQQConnectCheck");
		request.param("token", token);
		// All codes go to handlerLoginResult; there is no register or bind-phone branch here.
		request.post(new LoginTask() {

			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				handlerLoginResult(result);
			}
		});

	}

	/**
	 * Replaces the callback used by response handlers still to come, including those of requests
	 * already sent.
	 */
	public void setLoginSuccessCallBack(LoginCallBack loginSuccessCallBack) {
		this.loginSuccessCallBack = loginSuccessCallBack;
	}

	/**
	 * Device login: the code is added to the URL query as is, not as a form param.
	 */
	public void fastLogin(String code,String accountType, LoginCallBack loginCallBack){
		this.loginSuccessCallBack=loginCallBack;
		this.accountType=accountType;
		Net request = Net.url("https://portal.example/plugin/user/user/deviceLogin?device="+code);
		request.showProgress(false);
		// Uses a plain Task, not LoginTask, so a network error shows no login toast and does not
		// call onLoginFail.
		request.post(new Task<net.duohuo.core.net.Result>() {
			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				handlerLoginResult(result);
			}
		});
	}

	/**
	 * Pulls assistant messages newer than the saved time into CommunityDbBean and deletes the rows
	 * the server lists under delAssistant.
	 */
	public void obtainAssistantMsg(){
		Net request = Net.url("https://portal.example/mag/operative/v1/assistant/pullAssistantMsg");
		request.showProgress(false);
		// The last-time key is the user id plus CacheUtils.lastTime, so each account keeps its own
		// time; a logged-out user sends 0.
		request.param("last_time", checkLogin()?CacheUtils.getLong(context,preference.getUserId()+CacheUtils.lastTime):0L);
		request.get(new Task<net.duohuo.core.net.Result>() {
			@Override
			public void onResult(net.duohuo.core.net.Result result) {
				if(result.success()){
					// The list is read from the result list, while delAssistant below is read from
					// the top-level JSON.
					List<CommunityAssistantBean> msgList = JSON.parseArray(result.getList().toJSONString(), CommunityAssistantBean.class);
					if (msgList != null && msgList.size() > 0) {
						for (int i=0;i<msgList.size();i++) {
							final CommunityAssistantBean bean = msgList.get(i);
							// A message whose item_id is already stored is skipped, so pulling the
							// same message twice stores one row.
							CommunityDbBean queryBean = db.queryFrist(CommunityDbBean.class, "item_id = ?", bean.getId());
							// New rows start unread.
							if (queryBean == null) {
								CommunityDbBean newBean = new CommunityDbBean();
								newBean.item_id = bean.getId();
								newBean.content = bean.getContent();
								newBean.create_time = bean.getCreateTime();
								newBean.is_json = bean.getIsJson();
								newBean.is_pic = bean.getIsPic();
								newBean.assistant_id = bean.getAssistantId();
								newBean.assistant_head = bean.getAssistantHead();
								newBean.is_read = 0;
								// Picture size and URL are saved as one JSON string in pic; a
								// message without a picture leaves pic unset.
								if(bean.getPic()!=null){
									com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
									jsonObject.put("width",bean.getPic().getWidth());
									jsonObject.put("height",bean.getPic().getHeight());
									jsonObject.put("url",bean.getPic().getUrl());
									newBean.pic = jsonObject.toJSONString();
								}
								db.save(newBean);
							}
							// Saves the create time of the last list item, new or not, and only
							// when logged in; the next call sends it as last_time.
							if (i == msgList.size() - 1 && checkLogin()) {
								CacheUtils.putLong(context,preference.getUserId()+CacheUtils.lastTime, bean.getCreateTime());
							}
						}
					}
					// Each entry's task_id is matched against item_id in the local table.
					final JSONArray delArray = result.json().getJSONArray("delAssistant");
					if(delArray!=null && delArray.size()>0){
						// More than 1000 deletions run on a worker thread, so this callback does
						// not block on them; smaller lists are deleted inline.
						if(delArray.size()>1000){
							ThreadWorker.executeRunnable(new Runnable() {
								@Override
								public void run() {
									for(Object object:delArray){
										com.alibaba.fastjson.JSONObject delJson = (com.alibaba.fastjson.JSONObject)object;
										db.delete(CommunityDbBean.class,"item_id = ?",delJson.getString("task_id"));
									}
								}
							});
						}else {
							for (Object object : delArray) {
								com.alibaba.fastjson.JSONObject delJson = (com.alibaba.fastjson.JSONObject) object;
								db.delete(CommunityDbBean.class, "item_id = ?", delJson.getString("task_id"));
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Callers must implement onLogin; onLoginFail does nothing unless overridden.
	 */
	public static abstract class LoginCallBack {

		public abstract void onLogin();

		public void onLoginFail(){}

	}

	/**
	 * Inner class, so its handlers use the enclosing instance's dialog, context and current
	 * callback field.
	 */
	abstract class LoginTask extends Task<net.duohuo.core.net.Result> {

		/**
		 * Used on network failure: a login-failed toast, then onLoginFail if a callback is set;
		 * subclasses that override it must call super to keep this.
		 */
		@Override
		public void onError() {
			super.onError();
			dialog.showToastShort(context, "登录失败,网络异常");
			if (loginSuccessCallBack != null) {
				loginSuccessCallBack.onLoginFail();
			}
		}
	}
}
