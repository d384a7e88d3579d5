/*
 * Collects a phone number and verification code, optionally with a country code, and submits them
 * through UserApi.loginByPhone. A successful code request starts a 60-second countdown on the
 * request button, and isCodeGetting blocks repeat requests meanwhile. The country list parsed from
 * SiteConfig.countryCode decides whether the country picker is shown and which region code is
 * sent. While resumed, a pic_captcha_success event on the bus triggers another code request.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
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
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("phoneBind")
public class PhoneBindActivity extends MagBaseActivity {
    public static final String type_wx = "wx";
    public static final String type_qq = "qq";
    public static final String type_account = "account";
    /**
     * key, value and type are filled from the launching intent by PhoneBindActivity$$Proxy.
     */
    @Extra
    String key;
    @Extra
    String value;
    @Extra
    String type;


    @BindView(R.id.phone)
    EditText phoneV;
    @ClickAlpha
    @BindView(R.id.phone_clear)
    ImageView phoneClearV;
    @ClickAlpha
    @BindView(R.id.login)
    RelativeLayout loginV;
    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.code_clear)
    @ClickAlpha
    ImageView codeClearV;
    @BindView(R.id.login_icon)
    ImageView loginIcon;
    @BindView(R.id.login_text)
    TextView loginText;
    @ClickAlpha
    @BindView(R.id.code_get)
    TextView codeGetV;
    /**
     * Created in onCreate around loginIcon; its loading state is the guard against duplicate login
     * submits.
     */
    LoadingIcon loadingIcon;
    /**
     * Set true by a successful code request and false again when the countdown ends; codeGet
     * returns early while it is true.
     */
    boolean isCodeGetting = false;
    @Inject
    EventBus bus;

    @BindView(R.id.layout)
    View layoutV;
    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.region)
    TextView regionV;

    /**
     * Request code matched in onActivityResult to recognise the country picker's reply.
     */
    private static final int country_choice = 8;

    /**
     * Each entry is read for its country and code strings; a null list or one with at most one
     * entry hides the picker.
     */
    JSONArray country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_bind_activity);
        setTitle("绑定手机号");
        loadingIcon = new LoadingIcon(loginIcon);
        // Run once so the clear buttons and login text alpha match the empty fields before any
        // typing.
        onTextChanged();

        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        country = JSON.parseArray(siteConfig.countryCode);

        // With zero or one configured countries there is nothing to choose, so the picker row is
        // hidden; codeGet then sends the single entry's code or an empty string.
        if(country == null || country.size() <= 1){
            layoutV.setVisibility(View.GONE);
        }

        //初始化显示国家编号
        if(country!=null && country.size()>0){
            // Defaults the displayed country and region code to the first configured entry.
            countryV.setText(country.getJSONObject(0).getString("country").toString());
            regionV.setText(country.getJSONObject(0).getString("code").toString());
        }

        // Clears stored pic_captcha_success events before onResume registers its listener for
        // them.
        bus.clearEvents("pic_captcha_success");
    }

    @OnClick(R.id.choice_country)
    public void choiceCountry(){
        Intent it = new Intent();
        it.setClass(this, CountryChoiceActivity.class);
        startActivityForResult(it,country_choice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the country request updates the display; data is then
        // dereferenced without a null check, and its country and region extras replace the shown
        // values.
        if(resultCode == Activity.RESULT_OK && requestCode == country_choice){
            String country = data.getStringExtra("country");
            String code = data.getStringExtra("region");
            countryV.setText(country);
            regionV.setText(code);
        }
    }

    @OnClick(R.id.login)
    public void onLogin(View v) {

        // A login already in flight makes further taps do nothing.
        if (loadingIcon.isLoading()) {
            return;
        }
        String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String code = codeV.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Loading stays on until a callback stops it; a successful login also closes the activity.
        loadingIcon.loading();
        UserApi userLogin = new UserApi(getActivity());
        userLogin.loginByPhone(phone, code, "", new UserApi.LoginCallBack() {
            @Override
            public void onLoginFail() {
                super.onLoginFail();
                loadingIcon.stopLoading();
            }

            @Override
            public void onLogin() {
                loadingIcon.stopLoading();
                finish();
            }

        });
    }

    @OnClick(R.id.code_get)
    public void codeGet() {
        // No new request is sent while a countdown is running.
        if (isCodeGetting) {
            return;
        }
        // More than one country uses the code shown in regionV, and exactly one uses that entry's
        // configured code. A null or empty list sends an empty string. For example, a single entry
        // with code 44 sends 44 without showing the picker.
        String region_code = "";
        if(country!=null){
            if(country.size()>1){
                region_code = regionV.getText().toString();
                if(TextUtils.isEmpty(region_code)){
                    showToast("请输入区号");
                    return;
                }
            }else if(!country.isEmpty()){
                region_code = country.getJSONObject(0).getString("code").toString();
                if(TextUtils.isEmpty(region_code)){
                    showToast("请检查后台配置");
                    return;
                }
            }
        }

        String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        Net net = Net.url("https://api.example/mag/user/v1/user/phoneLoginCode");
        net.param("country_code",region_code);
        net.param("phone", phoneV.getText().toString());
        net.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result result) {
                // Only a successful result starts the countdown and sets the flag; a failed result
                // leaves the button unchanged.
                if (result.success()) {
                    codeTime();
                    isCodeGetting = true;
                }
            }
        });
    }


    /**
     * The background loop posts the seconds left with what 1, then sleeps one second, so the label
     * shows 60 down to 1. After the loop it clears isCodeGetting, about 60 seconds after the
     * start.
     */
    public void codeTime() {
        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                for (int i = 0; i < 60; i++) {
                    // transfer hands the value to doInUI, which updates the button label.
                    transfer(60 - i, 1);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
                isCodeGetting = false;
            }

            @Override
            public void doInUI(Object _p, Integer what) {
                super.doInUI(_p, what);
                // A what value of 1 shows the countdown; any other value restores the default
                // button text.
                if (what == 1) {
                    codeGetV.setText(_p + "s后重新获取");
                } else {
                    codeGetV.setText("获取验证码");
                }
            }
        });

    }



    /**
     * Runs on each change to phone or code and once from onCreate; the login text is dimmed to 0.6
     * alpha until both fields are non-empty.
     */
    @OnTextChanged({R.id.phone, R.id.code})
    public void onTextChanged() {
        phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.VISIBLE : View.GONE);
        codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString()) ? View.VISIBLE : View.GONE);
        ViewHelper.setAlpha(loginText, TextUtils.isEmpty(phoneV.getText().toString()) || TextUtils.isEmpty(codeV.getText().toString()) ? 0.6f : 1);
    }


    @OnClick({R.id.phone_clear, R.id.code_clear})
    public void onClear(View v) {
        // Assumes the clear icon shares a parent with its EditText at child index 1; any other
        // layout throws ClassCastException or clears the wrong view.
        ViewGroup viewGroup = (ViewGroup) v.getParent();
        EditText editText = (EditText) viewGroup.getChildAt(1);
        editText.setText("");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered under the activity's simple class name so onStop can remove this same
        // listener; each captcha success event reruns codeGet.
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
        // Removed in onStop rather than onPause, so events still arrive while the activity is
        // paused but visible.
        bus.unregisterListener("pic_captcha_success", getClass().getSimpleName());
    }
}
