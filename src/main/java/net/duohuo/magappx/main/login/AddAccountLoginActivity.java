/*
 * Collects an account name and password and posts them to the add-child-account endpoint, closing
 * with RESULT_OK when the server reports success. A LoadingIcon on the login icon blocks a second
 * submit while a request is in flight, and it is stopped on both result and error. onTextChanged
 * runs once in onCreate and again on every edit, so the clear buttons and the login label's
 * dimming follow the current field contents.
 */
package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("addAccountLogin")
public class AddAccountLoginActivity extends MagBaseActivity {

	@BindView(R.id.login_icon) ImageView loginIcon;
	  @BindView(R.id.name) EditText nameV;
	  @ClickAlpha@BindView(R.id.name_clear) View nameClearV;
	  @BindView(R.id.password) EditText passwordV;
	  @ClickAlpha @BindView(R.id.password_clear) View passwordClearV;
	  @BindView(R.id.login_text) TextView loginText;

	  LoadingIcon loadingIcon;

	  @Inject EventBus bus;
	  @Inject UserPreference preference;


	  @Override protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.activity_add_account_login);
		    setSwipeBackEnable(false);

		    setTitle("登录");
		    getNavigator().setNaviBackTitle("取消");
		    // Wraps loginIcon so that onLogin can tell whether a request is still pending.
		    loadingIcon = new LoadingIcon(loginIcon);
		    // Called directly to set the initial state before any text event fires: with both
		    // fields empty, both clear buttons are GONE and the label sits at 0.6 alpha.
		    onTextChanged();
		    nameV.setSelection(nameV.length());
		    bus.clearEvents("loginSuccess");

		  }

		  @OnClick(R.id.password_show_or_hide)
		  public void setPasswordShowOrHide(View v){
		    TextView show = (TextView)  v;
		    // The button's own label holds the toggle state: when it reads the show text, the
		    // password is revealed and the label flips to the hide text, and the other branch does
		    // the reverse.
		    if("显示".equals(show.getText())){
		      show.setText("隐藏");
		      passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		    }else{
		      show.setText("显示");
		      passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());
		    }
		    // Puts the cursor back at the end after the transformation change.
		    passwordV.setSelection(passwordV.length());
		  }

		  @OnClick({R.id.name_clear, R.id.password_clear})
		  public void onClear(View v) {
		    ((EditText) ((ViewGroup) v.getParent()).getChildAt(1)).setText("");
		  }

		  @OnClick(R.id.login) public void onLogin(View v) {
		    // Taps are ignored while a request is pending, and empty fields return with a toast
		    // before loading starts, so no request is sent for them.
		    if (!loadingIcon.isLoading()) {
		      String account = nameV.getText().toString();
		      if (TextUtils.isEmpty(account)) {
		        showToast("请输入用户名");
		        return;
		      }

		      String password = passwordV.getText().toString();
		      if (TextUtils.isEmpty(password)) {
		        showToast("请输入密码");
		        return;
		      }


		      loadingIcon.loading();
		      Net net = Net.url(API.User.addChildrenAccount);
		      net.param("account", account);
		      net.param("password", password);
		      net.post(new Task<Result>() {
		                @Override public void onResult(Result data) {
		                    loadingIcon.stopLoading();
		                    // On a non-success result the screen stays open with its fields
		                    // intact, and stopLoading has already allowed another submit.
		                    if (data.success()) {
                                AddAccountLoginActivity.this.setResult(RESULT_OK);
		                        finish();
		                    }
		                }

		                @Override public void onError() {
		                    loadingIcon.stopLoading();
		                }
		              });

		    }
		  }

	  @OnTextChanged({R.id.name, R.id.password})
	  public void onTextChanged() {
	    nameClearV.setVisibility(TextUtils.isEmpty(nameV.getText().toString()) ? View.GONE : View.VISIBLE);
	    passwordClearV.setVisibility(TextUtils.isEmpty(passwordV.getText().toString()) ? View.GONE : View.VISIBLE);
	    // Dimming is only visual: the label is at 0.6 alpha while either field is empty, yet
	    // onLogin still runs and does its own checks.
	    ViewHelper.setAlpha(loginText, TextUtils.isEmpty(nameV.getText().toString()) || TextUtils.isEmpty(
	        passwordV.getText().toString()) ? 0.6F : 1.0F);
	  }

	  @OnClick(R.id.forget)
	  public void toForget(View view){
	    // Opens the password-change screen, tagged with the "forget" origin.
	    UrlSchemeProxy.change_pwd(this)
	            .fromWhere("forget")
	            .go();
	  }
}
