/*
 * Verifies a payment by SMS. The user requests a code for the phone number saved in
 * UserPreference, with a country calling code when the site lists several countries, and then
 * submits the code for server validation. A successful code request starts a 60-second countdown
 * on a background worker, which updates the request button each second, and isCodeGetting blocks
 * new requests until it is reset. On successful validation the code is fired as a payVerify event
 * and the screen closes. A pic_captcha_success event re-runs the code request while the screen is
 * between onResume and onStop.
 */
package net.duohuo.magappx.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.main.login.CountryChoiceActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("payVerify")
public class PayVerifyActivity extends MagBaseActivity {
    @BindView(R.id.country_layout)
    View countryLayoutV;
    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.region)
    TextView regionV;
    @BindView(R.id.phone)
    TextView phoneV;
    @BindView(R.id.code_get)
    @ClickAlpha
    TextView codeGetV;
    @BindView(R.id.code)
    TextView codeV;
    /**
     * Country list parsed from SiteConfig.countryCode; each entry carries country and code
     * strings, and its size decides how codeGet picks the calling code.
     */
    private JSONArray country;

    @Inject
    UserPreference preference;
    @Inject
    EventBus bus;
    @BindColor(R.color.grey_bg)
    int grey_bg;
    @BindColor(R.color.grey_light)
    int grey_light;
    @BindColor(R.color.text_link)
    int text_link;
    /**
     * Set after a successful code request and cleared by onError or when the countdown resets;
     * codeGet ignores taps while it is true.
     */
    boolean isCodeGetting = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pay_verify);
        getNavigator().setBackgroundColor(grey_bg);
        getNavigator().hideLineV();
        getNavigator().setIconNaviBackVisible(View.INVISIBLE);
        getNavigator().setNaviBackTitle("关闭");
        setTitle("支付验证");
        phoneV.setText(preference.phone);
        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        country = JSON.parseArray(siteConfig.countryCode);
        // The country row is shown only when more than one country is listed. With one entry
        // codeGet uses that entry's code without asking; with none it sends an empty code.
        if (country != null && country.size() > 1) {
            countryV.setText(country.getJSONObject(0).getString("country").toString());
            regionV.setText(country.getJSONObject(0).getString("code").toString());
        } else {
            countryLayoutV.setVisibility(View.GONE);
        }
        // Cleared before onResume registers the listener that calls codeGet.
        bus.clearEvents("pic_captcha_success");
    }

    @OnClick(R.id.choice_country)
    public void choiceCountry() {
        Intent it = new Intent(PayVerifyActivity.this,
                CountryChoiceActivity.class);
        // The picked country and region come back in onActivityResult under this request code.
        startActivityForResult(it, IntentUtils.code_choice_country);
    }

    @OnClick(R.id.code_get)
    public void codeGet() {
        if (!isCodeGetting) {
            // With several countries the region field supplies the code and must not be empty.
            // With exactly one, that entry's code is used and must not be empty. A null or empty
            // list leaves the empty string.
            String countryCode = "";
            if (country != null) {
                if (country.size() > 1) {
                    countryCode = regionV.getText().toString();
                    if (TextUtils.isEmpty(countryCode)) {
                        showToast("请输入区号");
                        return;
                    }
                } else if (!country.isEmpty()) {
                    countryCode = country.getJSONObject(0).getString("code").toString();
                    if (TextUtils.isEmpty(countryCode)) {
                        showToast("请检查后台配置");
                        return;
                    }
                }
            }

            // The number comes from UserPreference, not from the phone field, so an account with
            // no saved phone stops here.
            final String phone = preference.phone;
            if (TextUtils.isEmpty(phone)) {
                showToast("请去绑定手机号");
                return;
            }
            Net request = Net.url("https://app.example/core/pay/pay/getPhoneCode");
            request.param("country_code", countryCode);
            request.param("phone", phone);
            // onError clears isCodeGetting. A successful result starts the countdown, sets the
            // flag, greys the button and focuses the code field; an unsuccessful result changes
            // nothing here.
            request.post(new Task<net.duohuo.core.net.Result>() {
                @Override
                public void onError() {
                    super.onError();
                    isCodeGetting = false;
                }

                @Override
                public void onResult(net.duohuo.core.net.Result r) {
                    if (r.success()) {
                        codeTime();
                        isCodeGetting = true;
                        // With isCodeGetting just set to true, this always picks grey_light.
                        codeGetV.setTextColor(isCodeGetting ? grey_light : text_link);
                        codeV.requestFocus();
                    }
                }
            });
        }
    }

    /**
     * The worker sends the remaining seconds to doInUI with code 1 once a second. Any doInUI call
     * with another code clears the flag and restores the button's text and link colour.
     */
    public void codeTime() {
        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                // i runs from 0 to 59, so the button shows 60, 59, ... down to 1, with a 1000 ms
                // sleep after each value.
                for (int i = 0; i < 60; i++) {
                    transfer(60 - i, 1);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void doInUI(Object what, Integer msg) {
                super.doInUI(what, msg);
                // For code 1, what holds the remaining seconds, so a value of 45 shows the 45s
                // retry text.
                if (msg == 1) {
                    codeGetV.setText(what + "s后重新获取");
                } else {
                    isCodeGetting = false;
                    codeGetV.setText("获取验证码");
                    codeGetV.setTextColor(isCodeGetting ? grey_light : text_link);
                }
            }
        });
    }

    @OnClick(R.id.to_pay)
    public void payClick() {
        // Only an empty code is rejected locally; whether the code is right is decided by the
        // server.
        final String code = codeV.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        Net request = Net.url("https://app.example/core/pay/pay/validatePhoneCode");
        request.param("phone_code", code);
        request.post(new net.duohuo.core.net.Task<net.duohuo.core.net.Result>() {
            @Override
            public void onResult(net.duohuo.core.net.Result r) {
                if (r.success()) {
                    // Listeners of payVerify receive the validated code as the payload. On an
                    // unsuccessful result this method shows nothing and the screen stays open.
                    Ioc.get(EventBus.class).fireEvent("payVerify", code);
                    finish();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for RESULT_OK from the country picker; the returned region replaces
        // the value codeGet reads as the calling code.
        if (resultCode == Activity.RESULT_OK
                && requestCode == IntentUtils.code_choice_country) {
            String country = data.getStringExtra("country");
            final String region = data.getStringExtra("region");
            countryV.setText(country);
            regionV.setText(region);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A successful picture captcha retries the request through codeGet, which still honours
        // isCodeGetting; the simple class name keys the listener for onStop.
        bus.registerListener("pic_captcha_success", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event e) {
                codeGet();
                return super.doInUI(e);
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With the listener removed, captcha events no longer trigger code requests from this
        // screen once it stops.
        bus.unregisterListener("pic_captcha_success", getClass().getSimpleName());
    }


}
