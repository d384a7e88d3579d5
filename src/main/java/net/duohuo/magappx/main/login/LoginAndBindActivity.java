/*
 * Lets a user who arrived with a QQ or WeChat identity (openid and accessToken extras) log into an
 * existing account and bind that identity to it. onLogin posts the account and password, and
 * buildResult rewrites code 1004 to "need_bind_phone". In that case onResult swaps the layout to a
 * phone-and-code form, whose button runs onLoginBind: it validates the code, calls
 * loginAndBindPhone, then loginSuccess. loginSuccess binds QQ or WeChat, fires "loginSuccess" and
 * pops back to LoginActivity. SMS code requests are guarded by isCodeGetting and a 60-second
 * countdown, and a picture-captcha event re-runs codeGet while the listener registered in onResume
 * is active.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * 绑定已有账号
 */

public class LoginAndBindActivity extends MagBaseActivity {

    @BindView(R.id.name)
    EditText nameV;
    @ClickAlpha
    @BindView(R.id.name_clear)
    View nameClearV;
    @BindView(R.id.password)
    EditText passwordV;
    @ClickAlpha
    @BindView(R.id.password_clear)
    View passwordClearV;
    @ClickAlpha
    @BindView(R.id.password_show_or_hide)
    TextView passwordShowOrHide;
    @ClickAlpha
    @BindView(R.id.login)
    View loginV;
    @BindView(R.id.login_icon)
    ImageView loginIcon;
    @BindView(R.id.login_text)
    TextView loginText;

    /**
     * Wraps loginIcon; onLogin and onLoginBind return early while it reports loading, and only
     * onLoginBind puts it into the loading state.
     */
    LoadingIcon loadingIcon;
    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.region)
    TextView regionV;
    @BindView(R.id.phone)
    EditText phoneV;
    @BindView(R.id.code_get)
    TextView codeGetV;
    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.phone_clear)
    @ClickAlpha
    ImageView phoneClearV;
    @BindView(R.id.code_clear)
    @ClickAlpha
    ImageView codeClearV;
    @BindView(R.id.layout)
    View layoutV;
    /**
     * Parsed from siteConfig.countryCode. Its size decides whether the region row is shown and
     * where codeGet takes the area code from.
     */
    JSONArray country;
    /**
     * Request code for CountryChoiceActivity, matched in onActivityResult.
     */
    private static final int country_choice = 9;
    Handler handler = new Handler();
    /**
     * Set on entry to codeGet and cleared on any validation failure, network error, failed result
     * or end of countdown. It stays true through the whole countdown, so repeat taps are ignored.
     */
    boolean isCodeGetting = false;
    @Inject
    EventBus bus;
    /**
     * "qq" selects bindQQ in loginSuccess; any other value, including the default "qqWx", selects
     * bindWx.
     */
    @Extra(def = "qqWx")
    String qqWx;
    @Extra
    String openid;
    @Extra
    String accessToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_wx_bind_account);
        setTitle("绑定已有账号");
        // Sets the clear buttons and the login text alpha for whatever the fields hold before the
        // user types.
        onTextChanged();
        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        country = JSON.parseArray(siteConfig.countryCode);
        // With null or one entry the region row is hidden. A single entry is still written into
        // countryV and regionV below, e.g. one entry with code "86" hides the row but regionV
        // holds "86".
        if (country == null || country.size() <= 1) {
            layoutV.setVisibility(View.GONE);
        }
        if (country != null && country.size() > 0) {
            countryV.setText(country.getJSONObject(0).getString("country").toString());
            regionV.setText(country.getJSONObject(0).getString("code").toString());
        }
        loadingIcon = new LoadingIcon(loginIcon);
        nameV.setSelection(nameV.length());
        // Clears stored pic_captcha_success events before onResume registers its listener for
        // them.
        bus.clearEvents("pic_captcha_success");

    }
    /**
     * Bound to four fields but reads only name and password: the login text alpha is 1.0 only when
     * both are non-empty, otherwise 0.6.
     */
    @OnTextChanged({R.id.name, R.id.password, R.id.phone, R.id.code})
    public void onTextChanged() {
        nameClearV.setVisibility(!TextUtils.isEmpty(nameV.getText().toString()) ? View.VISIBLE : View.GONE);
        passwordClearV.setVisibility(TextUtils.isEmpty(passwordV.getText().toString()) ? View.GONE : View.VISIBLE);
        ViewHelper.setAlpha(loginText, (!TextUtils.isEmpty(nameV.getText().toString()) && !TextUtils.isEmpty(passwordV.getText().toString())) ? 1.0f : 0.6f);

    }

    @OnClick(R.id.password_show_or_hide)
    public void setPasswordShowOrHide(View show) {
        TextView showV = (TextView) show;
        // The label doubles as the state: "显示" means the password is currently masked, so a tap
        // unmasks it and the label becomes "隐藏".
        if ("显示".equals(showV.getText())) {
            showV.setText("隐藏");
            passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            showV.setText("显示");
            passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
        // Puts the cursor back at the end after the transformation change.
        passwordV.setSelection(passwordV.length());
    }

    @OnClick({R.id.name_clear, R.id.password_clear, R.id.phone_clear,R.id.code_clear})
    public void onClear(View v) {
        // Relies on each clear button sharing a parent whose child at index 1 is its EditText; a
        // different child order would cast or clear the wrong view.
        ViewGroup parentV = ((ViewGroup) v.getParent());
        EditText editor = (EditText) parentV.getChildAt(1);
        editor.setText("");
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
        // A cancelled picker, or any other request code, leaves the country and region fields
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == country_choice) {
            String country = data.getStringExtra("country");
            String region = data.getStringExtra("region");
            countryV.setText(country);
            regionV.setText(region);
        }
    }

    @OnClick(R.id.login)
    public void onLogin(View view) {
        if (loadingIcon.isLoading()) {
            return;
        }
        final String name = nameV.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入用户名");
            return;
        }
        final String password = passwordV.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        Net net = Net.url("https://app.site.example/mag/user/v1/user/login");
        net.param("account", name);
        net.param("password", password);
        net.post(new Task<Result>() {
            @Override
            public Object buildResult(Result result) {
                // buildResult runs before onResult, turning 1004 into "need_bind_phone" so
                // onResult's branch can match it.
                if ("1004".equals(result.code())) {//用户未绑定手机号
                    result.json().put("code", "need_bind_phone");
                }
                return result;
            }

            @Override
            public void onResult(Result result) {
                String resultCode = result.code();
                if ("1006".equals(resultCode)) {
                    showToast("用户不存在");
                } else if ("need_bind_phone".equals(resultCode)) {
                    showToast("当前用户不存在手机号请先绑定手机号");
                    // Swaps panes: the account and password block and the login button are hidden,
                    // and the phone-and-code block and the login_bind button are shown.
                    findViewById(R.id.accout_pswd).setVisibility(View.GONE);
                    findViewById(R.id.phone_code).setVisibility(View.VISIBLE);
                    findViewById(R.id.login).setVisibility(View.GONE);
                    findViewById(R.id.login_bind).setVisibility(View.VISIBLE);
                } else if (result.success()) {
                    loginSuccess(result);
                }
            }
        });
    }

    /**
     * Records the login through userApi.loginSuccess before binding; lastTask fires "loginSuccess"
     * and pops activities until LoginActivity once the bind call finishes.
     */
    private void loginSuccess(Result result) {
        UserApi userApi = new UserApi(getActivity());
        Task lastTask = new Task() {
            @Override
            public void onResult(Object data) {
                Ioc.get(EventBus.class).fireEvent("loginSuccess");
                Ioc.get(ActivityManager.class).popUntil(LoginActivity.class);
            }
        };
        userApi.loginSuccess(result);
        // E.g. qqWx "qq" calls bindQQ; "wx" or the default "qqWx" calls bindWx.
        if(qqWx.equals("qq")) {
            userApi.bindQQ(openid, accessToken, lastTask);
        }else {
            userApi.bindWx(openid, accessToken, lastTask);
        }
    }

    /**
     * Runs from the phone form shown after a 1004 response. It reuses the name and password typed
     * earlier in the now-hidden fields, and on success passes the validation result, not the first
     * login result, to loginSuccess.
     */
    @OnClick(R.id.login_bind)
    public void onLoginBind(View view) {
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

        final String name = nameV.getText().toString();
        final String password = passwordV.getText().toString();
        // Loading starts before the request and is handed to net, so taps during the request
        // return at the check above.
        loadingIcon.loading();
        Net net = Net.url("https://app.site.example/mag/user/v1/user/registerPhoneCodeValidate");
        net.param("phone", phone);
        net.param("code", code);
        net.loading(loadingIcon);
        net.post(new Task<Result>() {
            @Override
            public void onResult(final Result result) {
                String resultCode = result.code();
                // Code 1005 means the phone is already bound to another account.
                if ("1005".equals(resultCode)) {
                    showToast("手机号已绑定其他账号");
                } else if (result.success()) {
                    UserApi userApi = new UserApi(getActivity());
                    userApi.loginAndBindPhone(name, password, phone, code, "", new UserApi.LoginCallBack() {
                        @Override
                        public void onLogin() {
                            loginSuccess(result);
                        }
                    });
                } else {
                    showToast("登录失败");
                }
            }
        });
    }

    /**
     * Area code rules: more than one country uses regionV's text, which must be non-empty; exactly
     * one uses that entry's code; a null or empty list sends "". Each early return clears
     * isCodeGetting so the button works again.
     */
    @OnClick(R.id.code_get)
    public void codeGet() {
        if (isCodeGetting) {
            return;
        }
        isCodeGetting = true;
        String areaCode = "";
        if (country != null) {
            if (country.size() > 1) {
                areaCode = regionV.getText().toString();
                if (TextUtils.isEmpty(areaCode)) {
                    showToast("请输入区号");
                    isCodeGetting = false;
                    return;
                }
            } else if (!country.isEmpty()) {
                areaCode = country.getJSONObject(0).getString("code").toString();
                if (TextUtils.isEmpty(areaCode)) {
                    showToast("请检查后台配置");
                    isCodeGetting = false;
                    return;
                }
            }
        }
        final String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            isCodeGetting = false;
            return;
        }
        Net net = Net.url("https://app.site.example/mag/user/v1/user/registerPhoneCode");
        net.param("country_code", areaCode);
        net.param("phone", phoneV.getText().toString());
        net.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    codeTime();
                    // Stays true so the running countdown keeps blocking new requests.
                    isCodeGetting = true;
                } else {
                    isCodeGetting = false;
                }
            }
        });
    }

    /**
     * The background loop sends 60 - i with what = 1 once per second: i = 0 shows "60s后重新获取", i =
     * 59 shows "1s后重新获取". Any other what value restores the label and clears isCodeGetting.
     */
    public void codeTime() {
        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                for (int i = 0; i < 60; i++) {
                    transfer(60 - i, 1);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void doInUI(Object param, Integer what) {
                super.doInUI(param, what);
                if (what == 1) {
                    codeGetV.setText(param + "s后重新获取");
                } else {
                    isCodeGetting = false;
                    codeGetV.setText("获取验证码");
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is keyed by the class's simple name, so onStop can remove it with the same
        // key. When a picture captcha succeeds, it re-runs codeGet to request the SMS code.
        bus.registerListener("pic_captcha_success", this.getClass().getSimpleName(), new OnEventListener() {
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
        bus.unregisterListener("pic_captcha_success", this.getClass().getSimpleName());
    }
}
