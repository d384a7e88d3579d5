/*
 * Handles the phone step of registration and of phone binding. The type extra picks the flow:
 * "register" may add a picture captcha, while "type_bind_phone" finishes a QQ, WeChat or account
 * login after validation. codeGet sends the SMS request with a country code taken from the
 * configured list or the region label, and codeTime runs a 60-second countdown that blocks repeat
 * requests through isCodeGetting. onLogin posts phone and code to the validate endpoint. Result
 * "1005" offers a login with that phone, a failure reloads the captcha, and a success either
 * completes the binding login or forwards every input to RegisterActivity.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

/**
 * 注册界面
 *
 */
@SchemeName("registerPhone")
public class RegisterPhoneActivity extends MagBaseActivity {

    /**
     * Country selector row; onCreate hides it when the configured list has fewer than two entries.
     */
    @BindView(R.id.layout)
    View layoutV;
    @BindView(R.id.choice_country)
    View choiceCoutryV;
    /**
     * This divider and the code layout below are shown only when the site config flag is "1" in
     * the register flow.
     */
    @BindView(R.id.codelayoutline)
    View codelayoutlineV;
    @BindView(R.id.codelayout)
    View codelayooutV;
    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.phone_clear)
    @ClickAlpha
    ImageView phoneClearV;

    @BindView(R.id.phone)
    EditText phoneV;

    @BindView(R.id.code_get)
    @ClickAlpha
    TextView codeGetV;
    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.code_clear)
     @ClickAlpha
    ImageView codeClearV;

    @BindView(R.id.login)
    @ClickAlpha
    RelativeLayout loginV;

    @BindView(R.id.login_icon)
    ImageView loginIcon;

    @BindView(R.id.login_text)
    TextView loginText;

    /**
     * Holds the dialing code; codeGet sends this text as country_code when more than one country
     * is configured.
     */
    @BindView(R.id.region)
    TextView regionV;

    @BindView(R.id.piccode)
    FrescoImageView piccodeV;

    @BindView(R.id.pcode)
    EditText pcodeV;

    @BindView(R.id.register_text_line)
    LinearLayout registerTextLine;

    @BindView(R.id.bind_text_line)
    LinearLayout bindTextLine;

    @Inject
    EventBus bus;
    /**
     * Spinner on the login icon; its loading state is what stops onLogin from posting twice.
     */
    LoadingIcon loadingIcon;
    
    @Extra
    String account;
    @Extra
    String password;
    @Extra(def = "register")
    String type;
    @Extra(def = "")
    String heardUrl;
    @Extra(def = "loginAccount")
    String accountType;
    @Extra(def = "")
    String name;
    /**
     * Only "qq" or "wx" select a social login in the bind flow; any other value, including the
     * default "qqWx", falls through to account and password binding.
     */
    @Extra(def = "qqWx")
    String qqWx;
    @Extra
    String openid;
    @Extra
    String accessToken;
    

    public static final String type_bind_phone = "type_bind_phone";

    public static final String type_register = "register";
    public static final String type_wx_register = "wx_register";
    public static final String type_qq_register = "qq_register";
    /**
     * Request code that matches CountryChoiceActivity's result in onActivityResult.
     */
    private static final int country_choice = 4;
    /**
     * Parsed from SiteConfig.countryCode; it may be null, and codeGet then sends an empty area
     * code.
     */
    JSONArray country;
    /**
     * Set only in the register flow; otherwise it stays null, so the picture captcha is neither
     * loaded nor required.
     */
    String isShowRegistCode;//是否开启验证码
    /**
     * True from a successful SMS request until the countdown resets it; while true, codeGet sends
     * nothing.
     */
    boolean isCodeGetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        loadingIcon = new LoadingIcon(loginIcon);

        // Any type other than "register" is titled as phone binding, including the QQ and WeChat
        // register types.
        setTitle(type_register.equals(type) ? "注册" : "绑定手机号");

        if (type_register.equals(type)) {
            SiteConfig config = Ioc.get(SiteConfig.class);
            // An empty config value leaves both code layouts at their layout-file visibility.
            if (!TextUtils.isEmpty(config.isShowRegistCode)) {
                codelayoutlineV.setVisibility("1".equals(config.isShowRegistCode) ? View.VISIBLE : View.GONE);
                codelayooutV.setVisibility("1".equals(config.isShowRegistCode) ? View.VISIBLE : View.GONE);
            }
            isShowRegistCode = config.isShowRegistCode;
        }

        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        JSONArray tempCountry = country = JSON.parseArray(siteConfig.countryCode);
        // For example, a list of one entry hides the selector row but still fills the country and
        // region labels from that entry.
        if (tempCountry == null || tempCountry.size() <= 1) {
            layoutV.setVisibility(View.GONE);
        }
        if (tempCountry != null && tempCountry.size() > 0) {
            countryV.setText(tempCountry.getJSONObject(0).getString("country").toString());
            regionV.setText(tempCountry.getJSONObject(0).getString("code").toString());
        }
        // Sets the clear buttons and the login text alpha for the empty fields on first display.
        onTextChanged();

        registerTextLine.setVisibility(type_register.equals(type) ?  View.VISIBLE : View.GONE);
        bindTextLine.setVisibility(type_qq_register.equals(type) || type_wx_register.equals(type)?  View.VISIBLE : View.GONE);

        // Drops any queued captcha-success events so a stale one cannot trigger codeGet once the
        // listener is registered.
        bus.clearEvents("pic_captcha_success");
    }

    @OnClick(R.id.piccode)
    public void refreshCode() {
        // The timestamp query makes every URL distinct, so each call fetches a new captcha image.
        if ("1".equals(isShowRegistCode)) {
            FrescoResizeUtil.loadPic(piccodeV, "https://app.portal.example/captcha.html?time="+System.currentTimeMillis());
        }
    }

    @OnClick(R.id.country)
    public void choiceCountry() {
        Intent it = new Intent();
        it.setClass(this, CountryChoiceActivity.class);
        startActivityForResult(it, country_choice);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the country request is used; its region becomes the code that
        // codeGet sends.
        if (resultCode == RESULT_OK) {
            if (requestCode == country_choice) {
                String country = data.getStringExtra("country");
                String region = data.getStringExtra("region");
                countryV.setText(country);
                regionV.setText(region);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered under the class's simple name and removed in onStop, so the event calls
        // codeGet only while the screen is visible.
        bus.registerListener("pic_captcha_success", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                codeGet();
                return super.doInUI(event);
            }
        });
        // Loads a fresh captcha each time the screen returns to the foreground.
        refreshCode();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregisterListener("pic_captcha_success", getClass().getSimpleName());
    }

    @OnClick(R.id.login)
    public void onLogin(final View view) {
        // Ignores taps while a validation request is already running.
        if (loadingIcon.isLoading()) {
            return;
        }
        final String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        final String code = codeV.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // The picture code is required only when the registration captcha is enabled; other flows
        // skip this check.
        if (type_register.equals(type) && "1".equals(isShowRegistCode) && TextUtils.isEmpty(pcodeV.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        loadingIcon.loading();
        Net net = Net.url("https://app.portal.example/mag/user/v1/user/registerPhoneCodeValidate");
        net.param("phone", phone);
        net.param("code", code);
        if(type_register.equals(type) && "1".equals(isShowRegistCode)){
            net.param("security_code", pcodeV.getText().toString());
        }
        net.loading(loadingIcon);
        net.showProgress(false);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                String resultCode = result.code();
                // "1005" means the phone already belongs to another account; when the dialog
                // callback reports -1, the same phone and code are used to log in and the screen
                // closes.
                if ("1005".equals(resultCode)) {
                    Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "该手机号已绑定其他账号,是否用手机号对应的账号登录",
                            new DialogCallBack() {
                                @Override
                                public void onClick(int what) {
                                    if (what == -1) {
                                        new UserApi(getActivity()).loginByPhone(phone, code,accountType, new UserApi.LoginCallBack() {
                                            @Override
                                            public void onLogin() {
                                                finish();
                                                Ioc.get(EventBus.class).fireEvent("loginSuccess");
                                            }
                                        });
                                    }
                                }
                            });
                    return;
                }
                if (result.success()) {

                    // Bind flow: after validation, the login is completed here and no registration
                    // form follows.
                    if (type_bind_phone.equals(type)) {

                        if (qqWx.equals("qq")) {
                            new UserApi(getActivity()).qqLogin(openid,
                                    accessToken, phone, code,
                                    accountType, "", "", new UserApi.LoginCallBack() {
                                        @Override
                                        public void onLogin() {
                                            finish();
                                            Ioc.get(EventBus.class).fireEvent("loginSuccess");
                                        }
                                    });
                        } else if (qqWx.equals("wx")) {
                            new UserApi(getActivity()).wxLogin(openid,
                                    accessToken, phone, code,
                                    accountType, "", "", new UserApi.LoginCallBack() {
                                        @Override
                                        public void onLogin() {
                                            finish();
                                            Ioc.get(EventBus.class).fireEvent("loginSuccess");
                                        }
                                    });
                        } else {
                            new UserApi(getActivity()).loginAndBindPhone(account, password, phone, code, accountType, new UserApi.LoginCallBack() {
                                @Override
                                public void onLogin() {
                                    finish();
                                    Ioc.get(EventBus.class).fireEvent("loginSuccess");
                                }
                            });
                        }
                        return;
                    }
                    // Register flows continue in RegisterActivity with the original extras plus
                    // the validated phone, code, captcha text and social credentials.
                    Intent it = new Intent(getActivity(), RegisterActivity.class);
                    it.putExtras(getIntent().getExtras());
                    it.putExtra("phone", phone);
                    it.putExtra("code", code);
                    it.putExtra("type", type);
                    it.putExtra("security_code", pcodeV.getText().toString());
                    it.putExtra("openid", openid);
                    it.putExtra("accessToken", accessToken);
                    it.putExtra("accountType", accountType);
                    it.putExtra("name", name);
                    it.putExtra("heardUrl", heardUrl);
                    startActivity(it);
                    finish();
                } else {
                    // Validation failed, so the captcha is reloaded; an old image cannot be
                    // reused.
                    refreshCode();
                }
            }
        });
    }

    @OnClick(R.id.code_get)
    public void codeGet() {
        // Picks the area code: with two or more entries it uses the region label, with one it uses
        // that entry's code, and with a null or empty list it sends "".
        String areaCode = "";
        if (country != null) {
            if (country.size() > 1) {
                areaCode = regionV.getText().toString();
                if (TextUtils.isEmpty(areaCode)) {
                    showToast("请输入区号");
                    return;
                }
            } else if (!country.isEmpty()) {
                areaCode = country.getJSONObject(0).getString("code").toString();
                if (TextUtils.isEmpty(areaCode)) {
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
        // Repeat taps during the countdown do nothing; a failed request leaves the flag false so
        // the user can retry.
        if(!isCodeGetting) {
            Net net = Net.url("https://app.portal.example/mag/user/v1/user/registerPhoneCode");
            net.param("country_code", areaCode);
            net.param("phone", phoneV.getText().toString());
            net.post(new Task<Result>() {
                @Override
                public void onError() {
                    super.onError();
                    // Clears the flag after a network error so the button stays usable.
                    isCodeGetting = false;
                }

                @Override
                public void onResult(Result result) {
                    // Only a successful send starts the countdown and switches the button
                    // background.
                    if (result.success()) {
                        codeTime();
                        codeV.requestFocus();
                        isCodeGetting = true;
                        codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                    }
                }
            });
        }
    }

    /**
     * Counts down on a background worker, posting each remaining second to the UI with what 1,
     * then sleeping one second.
     */
    public void codeTime() {


        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                for (int i = 0; i < 60; i++) {
                    // For example, i = 0 posts 60 and i = 59 posts 1, so the label runs from "60s"
                    // to "1s" over about a minute.
                    transfer(60 - i, 1);
                    try {
                        // An interrupted sleep is ignored and only shortens that tick.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void doInUI(Object obj, Integer what) {
                super.doInUI(obj, what);
                // The loop posts only what 1; any other value resets the flag, the label and the
                // background so a new code can be requested.
                if (what == 1) {
                    codeGetV.setText(obj + "s后重新获取");
                } else {
                    isCodeGetting = false;
                    codeGetV.setText("获取验证码");
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }
        });
    }

    @OnTextChanged({R.id.phone, R.id.code})
    public void onTextChanged() {
        phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.GONE : View.VISIBLE);
        codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString()) ? View.GONE : View.VISIBLE);
        // Login text is dimmed to 0.6 alpha until both the phone and code fields hold text.
        ViewHelper.setAlpha(loginText,  TextUtils.isEmpty(phoneV.getText().toString()) || TextUtils.isEmpty(codeV.getText().toString()) ? (float) 0.6 : 1);
    }

    /**
     * The field to clear is found by position: it must be the second child (index 1) of the clear
     * button's parent.
     */
    @OnClick({R.id.phone_clear, R.id.code_clear})
    public void onClear(View v) {
        ((EditText)((ViewGroup) v.getParent()).getChildAt(1)).setText("");
    }

    /**
     * Phone login passes the social openid, token and qqWx to LoginAndBindActivity, and the
     * agreement link opens the user-agreement page.
     */
    @OnClick({R.id.phone_login, R.id.to_apply})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.phone_login:
                Intent it = new Intent(getActivity(),LoginAndBindActivity.class);
                it.putExtra("qqWx",qqWx);
                it.putExtra("openid",openid);
                it.putExtra("accessToken",accessToken);
                startActivity(it);
                break;

            case R.id.to_apply:
                UrlScheme.toUrl(getActivity(), "https://app.portal.example/mag/user/v1/user/userAgreement");
                break;
        }
    }
}
