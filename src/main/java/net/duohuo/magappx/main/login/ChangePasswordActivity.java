/*
 * Lets a user change or reset a password through phone verification, with fromWhere picking the
 * mode: "change" shows the stored phone masked and read-only, while "forget" takes a typed number.
 * codeGet posts a code request; on success it reveals the password fields and starts a 60-second
 * countdown. A "pic_captcha_success" bus event, listened for between onResume and onStop, runs
 * codeGet again. onChangePassword checks the inputs and posts them. On success outside forget mode
 * it also signs the user out locally, on the server, from push and from chat, and in every success
 * case the screen finishes.
 */
package net.duohuo.magappx.main.login;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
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
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;
import net.duohuo.magappx.circle.show.view.CoupPopWin;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FormUtil;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;

@SchemeName("change_pwd")
public class ChangePasswordActivity extends MagBaseActivity {

    @BindView(R.id.change_password_icon)
    ImageView changePasswordIcon;
    @BindView(R.id.change_password_text)
    TextView changePasswordText;
    @BindView(R.id.change_password)
    @ClickAlpha
    RelativeLayout changePasswordV;
    @BindView(R.id.code_clear)
    @ClickAlpha
    ImageView codeClearV;
    @BindView(R.id.code_get)
    @ClickAlpha
    TextView codeGetV;
    @BindView(R.id.code)
    EditText codeV;

    @BindView(R.id.password_box)
    LinearLayout passwordBox;

    @BindView(R.id.password_clear)
    @ClickAlpha
    ImageView passwordClearV;
    @BindView(R.id.password)
    EditText passwordV;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.new_password_clear)
    ImageView newPasswordClear;

    @BindView(R.id.phone_clear)
    @ClickAlpha
    ImageView phoneClearV;
    @BindView(R.id.phone)
    EditText phoneV;
    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.region)
    TextView regionV;
    @BindView(R.id.layout)
    View layoutV;
    @BindView(R.id.tips)
    TextView tipsV;
    /**
     * Last touch position on the tips text, recorded by tipsTouchEvent so the copy popup opened on
     * long click appears where the finger was.
     */
    private int x = 0;
    private int y = 0;
    @Inject
    UserPreference preference;
    @Inject
    SiteConfig siteConfig;
    @Inject
    DhDB db;
    @Extra
    String fromWhere;

    @Inject
    EventBus bus;

    @BindColor(R.color.text_link)
    int textLink;
    /**
     * Spinner on the submit icon. Its loading state also stops a second submission while one is in
     * flight.
     */
    LoadingIcon loadingIcon;
    /**
     * Request code for CountryChoiceActivity, matched in onActivityResult.
     */
    private static final int country_choice = 6;
    /**
     * Country list parsed from siteConfig.countryCode. When it is null or has one entry the picker
     * row is hidden, and codeGet takes the area code from the config instead of from regionV.
     */
    JSONArray country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_phone_activity);
        loadingIcon = new LoadingIcon(changePasswordIcon);
        setTitle("手机验证");
        // Called once by hand so the clear buttons and the submit alpha match the starting, empty
        // fields before any text event fires.
        onTextChanged();
        // Newlines become br tags so line breaks survive the HTML conversion. Links in the tip
        // stay clickable, with their underlines stripped.
        if (!TextUtils.isEmpty(siteConfig.global_pswd_tip)) {
            tipsV.setVisibility(View.VISIBLE);
            tipsV.setText(TextFaceUtil.fromHtmlToSpanned(siteConfig.global_pswd_tip.replace("\n", "<br/>")));
            tipsV.setMovementMethod(LinkMovementMethod.getInstance());
            TextFaceUtil.stripUnderlines(tipsV);
        }
        country = JSON.parseArray(siteConfig.countryCode);
        if (country == null || country.size() <= 1) { //如果没有获取到地区编号配置或者只有一个地区编号
            layoutV.setVisibility(View.GONE);
        }

        // The first entry fills in the country and code, so a single-region site still shows a
        // value even with the picker hidden.
        if (country != null && country.size() > 0) {
            countryV.setText(country.getJSONObject(0).getString("country").toString());
            regionV.setText(country.getJSONObject(0).getString("code").toString());
        }
        // In change mode the number comes from the stored profile. It is masked for display and
        // the field is made unfocusable, so codeGet and onChangePassword use the stored value, not
        // this text.
        if(fromWhere.equals("change")){
            String phone = Ioc.get(UserPreference.class).getPhone();
            if(phone != null && !TextUtils.isEmpty(phone)){
                String head = "";
                String foot = "";
                String omitStr = "";
                // An 11-character number keeps its first 3 and last 4 characters with four stars
                // between them, for example 3 + "****" + 4.
                if(phone.length()==11) {
                    head = phone.substring(0,3);
                    foot = phone.substring(7,11);
                    phoneV.setText(head + "****" + foot);
                }else{
                    // mask the middle half of the number
                    int index = (phone.length() + 1) / 2;
                    // Trace for 8 characters: index = 4, start = 2, end = 6, giving 2 shown
                    // characters, 4 stars and 2 shown characters. For a 1-character number end
                    // equals the length, the check fails and the field gets empty text.
                    int start = (phone.length() - index) / 2;
                    int end = (phone.length() - index) / 2 + index;
                    if(start < phone.length() && end < phone.length()) {
                        head = phone.substring(0, start);
                        foot = phone.substring(end, phone.length());
                        for(int i = 0; i < index; i++){
                            omitStr += "*";
                        }
                    }
                    phoneV.setText(head + omitStr + foot);
                }
            }else{
                // Shown when no phone is stored.
                phoneV.setText("未知");
            }
            phoneV.setFocusable(false);
            phoneV.setFocusableInTouchMode(false);
        }

        // Clears bus events named pic_captcha_success before onResume registers the listener for
        // that name.
        bus.clearEvents("pic_captcha_success");
    }

    @OnLongClick(R.id.tips)
    public boolean tipsLongClick(final View view) {
        // The text is captured at the long press, and the popup copies it trimmed.
        final String textC = tipsV.getText().toString();
        final CoupPopWin win = new CoupPopWin(this, x, y);
        win.setOnClickCallback(new CoupPopWin.OnClickCallback() {
            @Override
            public void onClic() {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(textC.trim());
                cmb.getText();
                showToast("复制成功");
                win.dismiss();
            }
        });
        win.show(view);
        return false;
    }

    @OnTouch(R.id.tips)
    public boolean tipsTouchEvent(View v, MotionEvent event) {
        // Only records coordinates. Returning false lets the touch go on, so the long click can
        // still be detected.
        x = (int) event.getX();
        y = (int) event.getY();
        return false;
    }

    @OnClick(R.id.layout)
    public void choiceCountry() {
        Intent it = new Intent();
        it.setClass(ChangePasswordActivity.this, CountryChoiceActivity.class);
        startActivityForResult(it, country_choice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current country and code as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == country_choice) {
                String country = data.getStringExtra("country");
                String region = data.getStringExtra("region");
                countryV.setText(country);
                regionV.setText(region);
            }
        }
    }

    @OnClick(R.id.change_password)
    public void onChangePassword(View v) {
        // Taps are ignored while a submission is running.
        if (loadingIcon.isLoading()) {
            return;
        }
        // Forget mode submits the typed number. Change mode, and any other fromWhere value,
        // submits the stored phone.
        String phone = Ioc.get(UserPreference.class).getPhone();
        if(fromWhere.equals("forget")) {
            phone = phoneV.getText().toString();
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        final String code = codeV.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        String password = passwordV.getText().toString();
        String password2 = newPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
            return;
        } else if(!password.equals(password2)){
            showToast("两次输入密码不同");
            return;
        }
        loadingIcon.loading();
        Net request = Net.url("https://app.site.example/mag/user/v1/user/changePassword");
        request.param("phone", phone);
        request.param("password", password);
        request.param("code", code);
        // Attaches the spinner, started just above by loading(), to this request.
        request.loading(loadingIcon);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // In forget mode success only closes the screen. Otherwise the session is torn
                    // down in this order: push alias removal, clearing of the cached notify,
                    // remind and community rows, the loginOut event, server logout, chat logout,
                    // then blanking and committing the token, chat token, head and name before
                    // change_pwd fires.
                    if(!"forget".equals(fromWhere)){
                        removeAlias();
                        db.deleteAll(SystemNotifyDbBean.class);
                        db.deleteAll(SystemRemindDbBean.class);
                        db.deleteAll(CommunityDbBean.class);
                        Ioc.get(EventBus.class).fireEvent("loginOut");
                        toNet();
                        IYWLoginService mLoginService = AlichatHelper.getInstance().getImCore().getLoginService();
                        // The chat logout result is ignored, because all three callbacks are
                        // empty.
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

                        preference.token = null;
                        preference.chatToken = null;
                        preference.head = "";
                        preference.name = "";
                        preference.commit();
                        Ioc.get(EventBus.class).fireEvent("change_pwd");
                    }
                    finish();
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

    public void removeAlias(){
        // Runs on a ThreadWorker background task. The alias is "user" plus the user id, with type
        // "user", so id 42 gives "user42". The callback result is ignored.
        ThreadWorker.execute(new net.duohuo.core.thread.Task(this) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                PushAgent pushAgent = PushAgent.getInstance(ChangePasswordActivity.this);
                String aliasId = "user" + preference.userId;
                pushAgent.deleteAlias(aliasId, "user",
                        new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {

                            }
                        });
            }
        });
    }

    private void toNet(){
        // Posts the server logout with no parameters. Nothing is done with the result.
        Net request = Net.url("https://app.site.example/mag/user/v1/User/logout");
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()){

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is keyed by this class's simple name, so the onStop unregister with the
        // same key removes exactly this one. Each such event calls codeGet again.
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

    /**
     * Set true by a successful code request. It is cleared by onError or when the countdown ends,
     * and while it is true codeGet returns before sending.
     */
    boolean isCodeGetting = false;

    @OnClick(R.id.code_get)
    public void codeGet() {
        String area_code = "";
        // With several countries, the code the user chose in regionV is required. With exactly
        // one, the configured code is used and must not be empty. With no config, the code stays
        // empty and is still sent.
        if (country != null) {
            if (country.size() > 1) {
                area_code = regionV.getText().toString();
                if (TextUtils.isEmpty(area_code)) {
                    showToast("请输入区号");
                    return;
                }
            } else if (!country.isEmpty()) {
                area_code = country.getJSONObject(0).getString("code").toString();
                if (TextUtils.isEmpty(area_code)) {
                    showToast("请检查后台配置");
                    return;
                }
            }
        }
        final String phone;
        // Change mode sends the stored phone and every other mode sends the typed one, the same
        // choice onChangePassword makes.
        if(fromWhere.equals("change")) {
            phone = Ioc.get(UserPreference.class).getPhone();
        }else{
            phone = phoneV.getText().toString();
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        // This is checked after the field checks, so their toasts still appear during a countdown.
        if (isCodeGetting) {
            return;
        }
        Net request = Net.url("https://app.site.example/mag/user/v1/User/changePswdPhoneCode");
        request.param("country_code",area_code);
        request.param("phone", phone);
        request.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    codeTime();
                    codeV.requestFocus();
                    isCodeGetting = true;
                    // isCodeGetting is always true at this point, so light_round is applied. The
                    // end of the countdown restores btn_round_link_n.
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }

        });
    }

    /**
     * Shows the password fields and runs a 60-tick countdown on a background thread. Tick i posts
     * 60 - i with what 1, so the label counts from 60s down to 1s, one second apart. doInUI treats
     * any other what as the end: it clears isCodeGetting and restores the label and background.
     */
    public void codeTime() {
		passwordBox.setVisibility(View.VISIBLE);
        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                for (int i = 0; i < 60; i++) {
                    transfer(60 - i, 1);
                    try {
                        // Interruptions are swallowed, so the loop goes on with the next tick.
                        Thread.sleep(1000);
                    } catch (Exception ex) {

                    }
                }
            }

            @Override
            public void doInUI(Object t, Integer what) {
                super.doInUI(t, what);
                if (what.intValue() == 1) {
                    codeGetV.setText(t + "s后重新获取");
                } else {
                    isCodeGetting = false;
                    codeGetV.setText("获取验证码");
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }
        });
    }

    /**
     * Also called from onCreate. Each clear button shows only while its field is non-empty, and
     * the phone clear button is managed only in forget mode. The submit text is fully opaque when
     * FormUtil.isNotEmpyt accepts the phone, code and password fields, and 0.6 otherwise.
     */
    @OnTextChanged({R.id.phone, R.id.password,R.id.code, R.id.new_password})
    public void onTextChanged() {
        if(fromWhere.equals("forget")) {
            phoneClearV.setVisibility(!TextUtils.isEmpty(phoneV.getText().toString()) ? View.VISIBLE : View.GONE);
        }
        codeClearV.setVisibility(!TextUtils.isEmpty(codeV.getText().toString()) ? View.VISIBLE : View.GONE);
        passwordClearV.setVisibility(!TextUtils.isEmpty(passwordV.getText().toString()) ? View.VISIBLE : View.GONE);
        newPasswordClear.setVisibility(!TextUtils.isEmpty(newPassword.getText().toString()) ? View.VISIBLE : View.GONE);
        ViewHelper.setAlpha(changePasswordText, FormUtil.isNotEmpyt(phoneV, codeV, passwordV) ? 1f : 0.6f);
    }

    /**
     * Each clear button's parent holds its EditText as child index 1. Emptying that field fires
     * onTextChanged, which hides the button again.
     */
    @OnClick({R.id.code_clear, R.id.password_clear,  R.id.phone_clear, R.id.new_password_clear})
    public void onClear(View v) {
        ((EditText) ((ViewGroup) v.getParent()).getChildAt(1)).setText("");
    }

}
