/*
 * Shows the signed-in user's account security details from UserPreference: name, a masked phone
 * number, and QQ and WeChat binding status. Taps are routed to the change-password, change-phone
 * and binding flows. setDataBody reads the preference fresh each time, so it runs from onCreate
 * and again on every onResume to pick up changes. Binding goes through an OAuth call and then
 * UserApi; on server success it sets the matching flag in UserPreference and commits it. A
 * "change_pwd" listener on the injected EventBus closes the screen. It is keyed by the simple
 * class name, and onDestroy removes it with the same key.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("accountSecurity")
public class AccountSecurityActivity extends MagBaseActivity {

	@BindView(R.id.name)
	TextView nameV;

	@BindView(R.id.phone)
	TextView phoneV;

	@ClickAlpha
	@BindView(R.id.change_password_layout)
	View changePwdLayoutV;


	@BindView(R.id.qqstatue)
	TextView qqStatueV;

	@BindView(R.id.wxstatue)
	TextView wxstatueV;

	@Inject
	EventBus bus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		setDataNavi();
		setDataBody();
		// Finishes this screen whenever a "change_pwd" event reaches the bus. The event name and
		// key here must match those passed to unregisterListener in onDestroy.
		bus.registerListener("change_pwd", getClass().getSimpleName(), new OnEventListener() {

			@Override
			public boolean doInUI(Event event) {
				AccountSecurityActivity.this.finish();
				return super.doInUI(event);
			}
		});
	}

	private void setDataBody() {
		UserPreference userPreference = Ioc.get(UserPreference.class);
		nameV.setText(userPreference.getName());
		String phone = Ioc.get(UserPreference.class).getPhone();
		// A null or empty phone shows the "unknown" placeholder instead of a mask.
		if(phone == null || TextUtils.isEmpty(phone)){
			phoneV.setText("未知");
		}else{
			String head = "";
			String foot = "";
			String omitStr = "";
			int startCount;
			int endCount;
			// Eleven characters keep the first three and the last four. For example, 13812345678
			// becomes 138****5678.
			if(phone.length() == 11) {
				head = phone.substring(0,3);
				foot = phone.substring(7,11);
				phoneV.setText(head + "****" + foot);
			}else {
				// Other lengths star about half the characters, centred. For 8 characters,
				// omitCount = 4, startCount = 2 and endCount = 6, giving the first two, four
				// stars, then the last two. For a single character, endCount equals the length,
				// the check fails and the text is set empty.
				int omitCount = (phone.length()+1)/2;//中间的星号个数
				startCount = (phone.length() - omitCount) / 2;//截取电话号码的起始位置
				endCount = (phone.length() - omitCount) / 2 + omitCount;//截取电话号码的结束位置
				if(startCount < phone.length() && endCount < phone.length()){
					head = phone.substring(0, startCount);//截取电话号码前半部分
					foot = phone.substring(endCount, phone.length());//截取电话号码后半部分
					for (int i = 0; i < omitCount; i++) {
						omitStr += "*";//确定星号个数
					}
				}
				phoneV.setText(head + omitStr + foot);
			}
		}
		// A bound account shows its stored nickname; an unbound one shows the "not bound" label.
		qqStatueV.setText(userPreference.hasBindQQ ? userPreference.qqname : "未绑定");
		wxstatueV.setText(userPreference.hasBindWX ? userPreference.wxname : "未绑定");

	}

	private void setDataNavi() {
		setTitle("账号安全");
	}

	@OnClick(R.id.change_password_layout)
	public void changPwdLayoutClick(View view){
		UrlSchemeProxy.change_pwd(AccountSecurityActivity.this)
				.fromWhere("change").go();
	}

	@OnClick(R.id.change_phone_layout)
	void changePhoneClick(){
		UrlSchemeProxy.phoneToBind(AccountSecurityActivity.this).go();
	}

	@OnClick(R.id.bindqqLayout)
	public void bindQQ(){
		// QQ success requires a non-empty uid in the OAuth map, but UserApi receives the openid
		// and access_token.
		UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
		mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
				if(map != null && !TextUtils.isEmpty(map.get("uid"))){
					String token = map.get("access_token");
					String openid = map.get("openid");
					new UserApi(getActivity()).bindQQ(openid, token, new Task<Result>(){
						@Override
						public void onResult(Result result) {
							// Only a successful server result changes the label and persists
							// hasBindQQ; a failed result shows nothing. The next setDataBody
							// replaces the "bound" label with qqname from the preference.
							if(result.success()){
								qqStatueV.setText("已绑定");
								UserPreference userPreference = Ioc.get(UserPreference.class);
								userPreference.hasBindQQ = true;
								userPreference.commit();
							}

						}
					});
				}else{
					showToast("QQ授权失败,请重新授权");
				}
			}

			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
				showToast("QQ授权失败,请重新授权");
			}

			// Cancelling the QQ authorisation shows nothing, whereas the WeChat flow shows a
			// toast.
			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {

			}
		});
	}

	@OnClick(R.id.bindwxlayout)
	public void bindWx(){
		UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
		mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
				// The WeChat flow checks openid, not uid, before calling bindWx.
				if(map != null && !TextUtils.isEmpty(map.get("openid"))){
					String token = map.get("access_token");
					String openid = map.get("openid");
					new UserApi(getActivity()).bindWx(openid, token, new Task<Result>(){
						@Override
						public void onResult(Result result) {
							if(result.success()){
								wxstatueV.setText("已绑定");
								UserPreference userPreference = Ioc.get(UserPreference.class);
								userPreference.hasBindWX = true;
								userPreference.commit();
							}

						}
					});
				}else{
					showToast("微信授权失败,请重新授权");
				}
			}

			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
				showToast("微信授权失败,请重新授权");
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {
				showToast("取消");
			}
		});
	}

	/**
	 * Re-reads UserPreference so the screen reflects changes made on the change-phone or binding
	 * screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setDataBody();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bus is set by the injection proxy; the null check keeps teardown from failing if it was
		// never set.
		if(bus != null){
			bus.unregisterListener("change_pwd", getClass().getSimpleName());
		}
	}
}
