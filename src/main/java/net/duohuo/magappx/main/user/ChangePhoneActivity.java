/*
 * Lets the user bind or change the account's phone number with a verification code. onCreate sets
 * the titles and fills the country and region row from the site's country-code configuration.
 * codeGet asks the server for a code and starts a 60-second countdown on the code button.
 * onChangePhone submits phone and code, saves the phone to UserPreference and finishes. A
 * non-empty code extra switches the screen to its binding wording. While resumed, the screen also
 * re-runs codeGet on each pic_captcha_success EventBus event.
 */
package net.duohuo.magappx.main.user;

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
import net.duohuo.magappx.common.util.FormUtil;
import net.duohuo.magappx.main.login.CountryChoiceActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("phoneToBind")
public class ChangePhoneActivity extends MagBaseActivity {
    /**
     * Request code for CountryChoiceActivity, checked in onActivityResult.
     */
    private static final int country_choice = 7;
    @BindView(R.id.phone)
    EditText phoneV;
    @BindView(R.id.phone_clear)
    ImageView phoneClearV;
    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.code_clear)
    ImageView codeClearV;
    @BindView(R.id.code_get)
    TextView codeGetV;
    @BindView(R.id.change_phone_icon)
    ImageView changePhoneIcon;
    @BindView(R.id.change_phone_text)
    TextView changePhoneText;
    @BindView(R.id.change_phone)
    RelativeLayout changePhone;
    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.region)
    TextView regionV;
    @BindView(R.id.layout)
    View layoutV;
    /**
     * Parsed country-code configuration, which is null or empty when none is configured. Its size
     * decides whether the country row is shown and where codeGet takes the region code from.
     */
    JSONArray country;
    @Extra
    String code;
    @Inject
    EventBus bus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Must exist before onChangePhone runs, which uses it both as the request's loading
        // indicator and as a guard against resubmitting while a request is in flight.
        loadingIcon = new LoadingIcon(changePhoneIcon);
        setTitle("更换手机号");
        if (!TextUtils.isEmpty(code)) {
            setTitle("绑定手机");
            changePhoneText.setText("绑定");
        }
        onTextChanged();
        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        country = JSON.parseArray(siteConfig.countryCode);
        // With zero or one configured countries there is nothing to choose, so the country row is
        // hidden. A first entry, if any, still fills the country and region texts below.
        if (country == null || country.size() <= 1) {
            layoutV.setVisibility(View.GONE);
        }
        if (country != null && country.size() > 0) {
            countryV.setText(country.getJSONObject(0).getString("country").toString());
            regionV.setText(country.getJSONObject(0).getString("code").toString());
        }
        // Clears pic_captcha_success events on the bus before onResume first registers a listener
        // under that name.
        bus.clearEvents("pic_captcha_success");
    }
    @OnClick(R.id.choice_country)
    public void choiceCountry(){
        Intent it = new Intent();
        it.setClass(this,CountryChoiceActivity.class);
        startActivityForResult(it,country_choice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the country chooser updates the texts, and the chooser
        // must supply country and region extras.
        if (resultCode == RESULT_OK) {
            if (requestCode == country_choice) {
                String country = data.getStringExtra("country");
                String region = data.getStringExtra("region");
                countryV.setText(country);
                regionV.setText(region);
            }
        }
    }


    @OnClick(R.id.change_phone)
    public void onChangePhone(View view) {
        if(loadingIcon.isLoading()){
            return;
        }
        final String phone = phoneV.getText().toString();
        if(TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        // This local shadows the code extra field and holds the typed verification code.
        String code = codeV.getText().toString();
        if(TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        Net net =Net.url("https://app.site.example/mag/user/v1/User/bindPhone");
        net.param("phone",phone);
        net.param("code",code);
        net.loading(loadingIcon);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                  UserPreference  userPreference  = Ioc.get(UserPreference.class);
                    userPreference.setPhone(phone);
                    // Reads the launching intent directly: only when its code extra is exactly
                    // "1004" is the bound phone returned to the caller as a result.
                    if("1004".equals(getIntent().getStringExtra("code"))){
                        Intent it = new Intent();
                        it.putExtra("phone",phone);
                        getActivity().setResult(RESULT_OK,it);
                    }
                    userPreference.commit();
                    showToast("绑定手机号成功");
                    finish();
                }
            }
        });

    }

    LoadingIcon loadingIcon;

    @OnClick(R.id.code_get)
    public void codeGet(){
        // Region code: with several countries it is the region text the user picked, with exactly
        // one it comes from the configuration, and with none an empty string is sent. For example,
        // two configured entries use regionV's text.
        String code = "";
        if (country != null) {
            if (country.size() > 1) {
                code = regionV.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入区号");
                    return;
                }
            } else if (!country.isEmpty()) {
               code = country.getJSONObject(0).getString("code").toString();
                if (TextUtils.isEmpty(code)) {
                    showToast("请检查后台配置");
                    return ;
                }
            }
        }

        if(TextUtils.isEmpty(phoneV.getText().toString())) {
            showToast("请输入手机号");
            return;
        }

        // isCodeGetting stays true for the countdown, so taps while it runs send nothing.
        if (isCodeGetting) {
            return;
        }

        final String finalCode = code;
        Net net =Net.url("https://app.site.example/mag/user/v1/User/bindPhoneCode");
        net.param("code", finalCode);
        net.param("phone",phoneV.getText().toString());
        net.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                // Resets the flag on a failed request so the user can ask again.
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result result) {
                if(result.success()){
                    codeTime();
                    isCodeGetting = true;
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }
        });

    }

    boolean isCodeGetting = false;

    /**
     * Counts down on a worker thread: i runs from 0 to 59 and sends 60 - i with what 1, once per
     * second, so the button reads 60, 59, ... 1 over about a minute. Any other what value restores
     * the button text, clears isCodeGetting and resets the background.
     */
    public void codeTime() {
        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()){
            @Override
            public void doInBackground() {
                super.doInBackground();
                for (int i = 0; i < 60; i++) {
                    transfer(60 - i, 1);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void doInUI(Object ses, Integer what) {
                super.doInUI(ses, what);
                if (what == 1) {
                    codeGetV.setText(ses+"s后重新获取");
                } else {
                    codeGetV.setText("获取验证码");
                    isCodeGetting = false;
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }
        });

    }


    @OnTextChanged({R.id.phone,R.id.code})
    public void onTextChanged() {
        // Each clear icon is shown only while its field has text, and the submit label stays
        // dimmed to 0.6 alpha until both fields are non-empty.
        phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.GONE:View.VISIBLE);
        codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString()) ? View.GONE:View.VISIBLE);
        ViewHelper.setAlpha(changePhoneText, FormUtil.isNotEmpyt(phoneV, codeV) ? 1f : 0.6f);
    }

    /**
     * Relies on the layout: the clear icon's parent must hold its EditText as child 1, otherwise
     * the cast fails or the wrong view is cleared.
     */
    @OnClick({R.id.phone_clear,R.id.code_clear})
    public void onClear(View v) {
        ((EditText)((ViewGroup)v.getParent()).getChildAt(1)).setText("");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered under the class's simple name so that onStop can remove the same listener.
        // Each event re-runs codeGet with the current form values.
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
        bus.unregisterListener("pic_captcha_success", getClass().getSimpleName());
    }

}
