/*
 * Drives a login by phone number and SMS code. The user may pick a country from a list configured
 * in SiteConfig, request a code from the server, and then submit phone and code through UserApi. A
 * successful code request starts a 60-second countdown on the request button, and during it
 * isCodeGetting blocks further requests. Edits to either field refresh the clear buttons and the
 * login label's opacity. While resumed, the screen listens on the EventBus for a picture-captcha
 * success and then repeats the code request.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.IndexTabActivity;

public class PhoneLoginActivity extends MagBaseActivity {

  @BindView(R.id.phone)
  EditText phoneV;
  @BindView(R.id.phone_clear) @ClickAlpha
  ImageView phoneClearV;
  @BindView(R.id.code)
  EditText codeV;
  @BindView(R.id.code_clear)  @ClickAlpha
  ImageView codeClearV;
  @BindView(R.id.code_get) @ClickAlpha
  TextView codeGetV;
  @BindView(R.id.login_icon)
  ImageView loginIcon;
  @BindView(R.id.login_text)
  TextView loginText;
  @BindView(R.id.login) @ClickAlpha
  RelativeLayout loginV;
  @BindView(R.id.country)
  TextView countryV;
  @BindView(R.id.region)
  TextView regionV;
  @BindView(R.id.layout)
  View layoutV;

  /**
   * Wraps loginIcon; its loading state also guards against submitting the login twice.
   */
  LoadingIcon loadingIcon;

  @Extra
  String accountType;

  @Inject
  EventBus bus;
  /**
   * Parsed from SiteConfig.countryCode and may be null. Its size decides whether the country row
   * is shown and where codeGet takes the area code from.
   */
  JSONArray country;

  /**
   * True from a successful code request until the countdown resets it; while true, codeGet sends
   * nothing.
   */
  boolean isCodeGetting = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_by_phone_activity);
    setTitle(getResources().getString(R.string.sms_login));
    loadingIcon = new LoadingIcon(loginIcon);
    // Called once directly so the clear buttons and login label match the fields' initial text.
    onTextChanged();
    SiteConfig config = Ioc.get(SiteConfig.class);
    country = JSON.parseArray(config.countryCode);
    // With zero or one configured country there is nothing to choose, so the row is hidden; a
    // single entry still fills the labels below.
    if(country == null || country.size() <= 1) {
      layoutV.setVisibility(View.GONE);
    }
    if(country != null && !country.isEmpty()) {
      countryV.setText(country.getJSONObject(0).getString("country").toString());
      regionV.setText(country.getJSONObject(0).getString("code").toString());
    }
    bus.clearEvents("pic_captcha_success");
  }

  @OnClick(R.id.choice_country)
  public void choiceCountry() {
    Intent it = new Intent();
    it.setClass(this,CountryChoiceActivity.class);
    startActivityForResult(it,country_choice);
  }

  static final private int country_choice = 5;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK reply to the country picker updates the labels, which take the country name
    // and region code from the returned extras.
    if(resultCode == RESULT_OK) {
      if(requestCode == country_choice) {
        String countrys = data.getStringExtra("country");
        String region  = data.getStringExtra("region");
        countryV.setText(countrys);
        regionV.setText(region);
      }
    }
  }

  @OnClick(R.id.login)
  public void onLogin(View view) {
    // A login already in flight means the button was tapped again, so this tap is ignored.
    if(loadingIcon.isLoading()) {
      return;
    }

    String phone = phoneV.getText().toString();
    if(TextUtils.isEmpty(phone)) {
      showToast("请输入手机号");
      return;
    }
    String code = codeV.getText().toString();
    if(TextUtils.isEmpty(code)) {
      showToast("请输入验证码");
      return;
    }
    loadingIcon.loading();
    UserApi userLogin = new UserApi(getActivity());
    // Both callbacks stop the spinner. On success the code broadcasts loginSuccess, asks
    // ActivityManager to pop back to IndexTabActivity, and closes this screen.
    userLogin.loginByPhone(phone, code, accountType, new UserApi.LoginCallBack() {
      @Override
      public void onLoginFail() {
        super.onLoginFail();
        loadingIcon.stopLoading();
      }

      @Override
      public void onLogin() {
        loadingIcon.stopLoading();
        Ioc.get(EventBus.class).fireEvent("loginSuccess");
        Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
        finish();
      }
    });

  }

  @OnClick(R.id.code_get)
  public void codeGet() {
    String countrycode = "";
    // Area code source: with several countries it is the picked region label, and with exactly one
    // it is that entry's configured code. With a null or empty list it stays the empty string and
    // is sent as is.
    if(country != null) {
      if(country.size() > 1) {
        countrycode = regionV.getText().toString();
        if(TextUtils.isEmpty(countrycode)) {
          showToast("请输入区号");
          return;
        }
      } else if (!country.isEmpty()) {
        countrycode = country.getJSONObject(0).getString("code").toString();
        if(TextUtils.isEmpty(countrycode)) {
          showToast("请检查后台配置");
          return;
        }
      }
    }

    // The flag is set only after a successful reply, and an error sets it back to false.
    if(!isCodeGetting) {
      Net request = Net.url("https://app.site.example/mag/user/v1/user/registerPhoneCode");
      request.param("country_code", countrycode);
      request.param("phone", phoneV.getText().toString());
      request.post(new Task<Result>() {

        @Override
        public void onError() {
          super.onError();
          isCodeGetting = false;
        }

        @Override
        public void onResult(Result result) {
          if(result.success()) {
            codeTime();
            isCodeGetting = true;
            codeGetV.setBackgroundResource(isCodeGetting?R.drawable.light_round:R.drawable.btn_round_link_n);
            codeV.requestFocus();
          }
        }
      });
    }
  }

  /**
   * Counts down on a worker thread. Iteration i publishes 60 - i with what = 1, then sleeps one
   * second, so the button shows 60 down to 1 over about a minute. doInUI shows that number, and
   * any other what value restores the button text, its background and isCodeGetting.
   */
  public void codeTime() {
    ThreadWorker.execute(new net.duohuo.core.thread.Task<Object,Integer>(this.getActivity()) {

      @Override
      public void doInBackground() {
        super.doInBackground();
        for (int i = 0; i < 60; i++) {
          transfer( 60 - i, 1);
          try {
            Thread.sleep(1000);
          } catch(Exception e) {

          }
        }
      }

      @Override
      public void doInUI(Object o, Integer what) {
        super.doInUI(o, what);
        if(what == 1) {
          codeGetV.setText(o + "s后重新获取");
        }else {
          isCodeGetting = false;
          codeGetV.setText("获取验证码");
          codeGetV.setBackgroundResource(isCodeGetting?R.drawable.light_round:R.drawable.btn_round_link_n);
        }

      }

    });
  }

  /**
   * Bound to both fields, so editing either recomputes all three views. Each clear button shows
   * only while its own field has text, and the login label stays at 0.6 alpha unless both fields
   * are filled.
   */
  @OnTextChanged({R.id.phone, R.id.code})
  public void onTextChanged() {
    phoneClearV.setVisibility(!TextUtils.isEmpty(phoneV.getText().toString()) ? View.VISIBLE : View.GONE);
    codeClearV.setVisibility(!TextUtils.isEmpty(codeV.getText().toString()) ? View.VISIBLE : View.GONE);
    ViewHelper.setAlpha(loginText, TextUtils.isEmpty(phoneV.getText().toString()) ||
        TextUtils.isEmpty(codeV.getText().toString()) ? 0.6f : 1f);
  }

  @OnClick({R.id.phone_clear, R.id.code_clear})
  public void onClear(View v) {
    // The layout must keep each clear icon under the same parent as its EditText, with the
    // EditText as that parent's second child (index 1).
    ViewGroup viewGroup = (ViewGroup) v.getParent();
    EditText editText = (EditText) viewGroup.getChildAt(1);
    editText.setText("");
  }

  @Override
  protected void onResume() {
    super.onResume();
    //验证码成功之后，在来获取一次获取验证码的事件
    bus.registerListener("pic_captcha_success", getClass().getSimpleName(), new OnEventListener() {
      @Override
      public boolean doInUI(Event event) {
        codeGet();
        return super.doInUI(event);
      }
    });
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Uses the same event name and class-name key as onResume, so a captcha success after the
    // screen stops no longer triggers codeGet.
    bus.unregisterListener("pic_captcha_success", getClass().getSimpleName());
  }
}
