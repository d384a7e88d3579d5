/*
 * Login screen offering account and password login, device-based fast login, SMS login, QQ and
 * WeChat authorisation, and QQ login through a web page. onCreate builds the page, asks for
 * phone-state permission to check whether fast login is open for this device when the build switch
 * says "yes", restores the last account name and applies SiteConfig switches through initView.
 * Each successful path calls the static loginCall hook if one is set and fires "loginSuccess" on
 * the EventBus; onLoginSuccess, registered for that event, closes the activity, and finish clears
 * loginCall. The captcha field is required and refreshed only while isShowLoginCode is "1".
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSONArray;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Map;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.chat.util.PermissionsChecker;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("login")
public class LoginActivity extends MagBaseActivity {


    @Inject
    EventBus bus;
    @BindView(R.id.name_clear)
    @ClickAlpha
    View nameClearV;
    @BindView(R.id.name)
    EditText nameV;
    @BindView(R.id.password_clear)
    @ClickAlpha
    View passwordClearV;
    @BindView(R.id.password)
    EditText passwordV;

    @BindView(R.id.login)
    @ClickAlpha
    View loginV;

    @BindView(R.id.login_text)
    TextView loginText;


    @BindView(R.id.forget)
    @ClickAlpha
    View forgetV;
    @BindView(R.id.phone_login)
    @ClickAlpha
    View phoneLoginV;
    @BindView(R.id.password_show_or_hide)
    @ClickAlpha
    TextView passwordShowOrHide;
    @Inject
    UserPreference preference;
    //登录回调
    public static UserApi.LoginCallBack loginCall;

    /**
     * Spinner on loginIcon; its isLoading state is the guard that keeps onLogin and toFastLogin
     * from starting a second request while one is running.
     */
    LoadingIcon loadingIcon;

    @BindView(R.id.wx_login)
    @ClickAlpha
    View wxLoginV;


    @BindView(R.id.qq_login)
    @ClickAlpha
    View qqLoginV;

    @BindView(R.id.login_icon)
    ImageView loginIcon;

    /**
     * Held as a field only for password login; fast, QQ and WeChat logins each build a local
     * UserApi.
     */
    UserApi userLogin;
    @BindView(R.id.codelayoutline)
    View codelayoutlineV;
    @BindView(R.id.codelayout)
    View codelayooutV;
    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.piccode)
    FrescoImageView piccodeV;
    @BindView(R.id.fast_login)
    LinearLayout fastLogin;
    @BindView(R.id.fast_tips)
    TextView fastTipsV;

    /**
     * Needed by getFastCode to read the device id through TelephonyManager.
     */
    static final String[] PERMISSIONS = new String[]{
            "android.permission.READ_PHONE_STATE"};

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to getPermission's request.
     */
    private static int PERMISSION_REQUEST_CODE = 1;


    /**
     * Copy of SiteConfig.isShowLoginCode taken in initView; every captcha check compares it with
     * "1", so null or empty counts as off.
     */
    String isShowLoginCode;


    /**
     * Failed password attempts during this activity's life; it is never reset, so only the third
     * failure shows the recovery dialog.
     */
    int loginCount = 0;

    /**
     * Filled from the launching intent and passed to every login request and to the register, SMS
     * and QQ web login screens.
     */
    @Extra(def = "loginAccount")
    String accountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setSwipeBackEnable(false);
        setTitle("登录");
        // Fast login is a string resource switch; only when it reads "yes" is the permission asked
        // for and the device checked.
        if ("yes".equals(getResources().getString(R.string.is_fast_login))) {
            getPermission();
        }

        // Built here before any click can arrive, since onLogin and toFastLogin read its loading
        // state.
        loadingIcon = new LoadingIcon(loginIcon);
        getNavigator().setActionText("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SiteConfig config = Ioc.get(SiteConfig.class);

                //是否能注册
                if ("1".equals(config.registAble)) {
                    UrlSchemeProxy.registerPhone(getActivity())
                            .type("register")
                            .accountType(accountType)
                            .go();
                } else {
                    // Registration closed: the site-provided tip is shown instead of opening the
                    // register screen.
                    showToast(config.unregistAbleTips);
                }

            }
        });
        // Called once by hand so the clear buttons and login-text alpha match the fields before
        // any text change fires.
        onTextChanged();

        // A cached hostAccount takes priority over the name saved in UserPreference after the last
        // password login.
        String hostAccount = CacheUtils.getString(this, "hostAccount");
        if (!TextUtils.isEmpty(hostAccount)) {
            nameV.setText(hostAccount);
        } else if (!TextUtils.isEmpty(preference.name)) {
            nameV.setText(preference.name);
        }
        // Places the cursor after the restored name.
        nameV.setSelection(nameV.length());
        initView();
        // Clears stored "loginSuccess" events on the bus as this screen starts.
        bus.clearEvents("loginSuccess");

    }

    /**
     * 初始化View
     */
    private void initView() {
        // Each switch is applied only when SiteConfig has a value: "1" shows the entry, any other
        // non-empty value hides it, and an empty value leaves the layout's own visibility.
        SiteConfig config = Ioc.get(SiteConfig.class);
        //微信登录
        if (!TextUtils.isEmpty(config.wxLoginAble)) {
            wxLoginV.setVisibility("1".equals(config.wxLoginAble) ? View.VISIBLE : View.GONE);
        }

        //qq登录
        if (!TextUtils.isEmpty(config.qqLoginAble)) {
            qqLoginV.setVisibility("1".equals(config.qqLoginAble) ? View.VISIBLE : View.GONE);
        }

        //QQ网页登录
        if (!TextUtils.isEmpty(config.qqWapLoginAble)) {
            findViewById(R.id.qq_connect_login).setVisibility("1".equals(config.qqWapLoginAble) ? View.VISIBLE : View.GONE);
        }

        //短信登录
        if (!TextUtils.isEmpty(config.smsLoginAble)) {
            phoneLoginV.setVisibility("1".equals(config.smsLoginAble) ? View.VISIBLE : View.GONE);
        }

        //是否显示登录验证码
        if (!TextUtils.isEmpty(config.isShowLoginCode)) {
            codelayoutlineV.setVisibility("1".equals(config.isShowLoginCode) ? View.VISIBLE : View.GONE);
            codelayooutV.setVisibility("1".equals(config.isShowLoginCode) ? View.VISIBLE : View.GONE);
        }
        // Stored even when empty; all later captcha checks test for "1".
        isShowLoginCode = config.isShowLoginCode;
    }

    @OnClick(R.id.piccode)
    public void refreshCode() {
        if ("1".equals(isShowLoginCode)) {
            // The current-time parameter makes every URL distinct, so a new captcha image is
            // fetched; this also runs after each failed password login.
            FrescoResizeUtil.loadPic(piccodeV, "https://app.community.example/captcha.html?time=" + System.currentTimeMillis());
        }
    }

    /**
     * 请求权限方法
     */
    private void getPermission() {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
        // 缺少权限时, 请求权限
        if (mPermissionsChecker.judgePermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            // Permission already held: go straight to the device check.
            setFastStatus();
        }
    }

    /**
     * 请求权限后回调的方法
     * 参数： requestCode  是我们自己定义的权限请求码
     * 参数： permissions  是我们请求的权限名称数组
     * 参数： grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应的是权限名称数组的长度，数组的数据0表示允许权限，-1表示我们点击了禁止权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code or any denied entry shows the permission hint; an empty
        // grantResults array passes, because hasAllPermissionsGranted finds no denial in it.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            setFastStatus();
        } else {
            Toast.makeText(this, "请允许获取手机信息", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops at the first PERMISSION_DENIED entry; for example {0, -1} gives false while {0} and {}
     * give true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    private void setFastStatus() {
        // Asks the server whether this device string may use fast login; the button and its tip
        // are made visible only when the call succeeds and data is exactly "true", otherwise they
        // keep their layout visibility.
        if (!TextUtils.isEmpty(getFastCode())) {
            Net request = Net.url("https://app.community.example/plugin/user/user/checkDeviceStatus?device=" + getFastCode());
            // A background check, so no progress indicator is shown.
            request.showProgress(false);
            request.post(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        if (result.get("data").toString().equals("true")) {
                            fastLogin.setVisibility(View.VISIBLE);
                            fastTipsV.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
        }
    }

    /**
     * 获取手机信息
     *
     * @return String
     */
    private String getFastCode() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        // Needs READ_PHONE_STATE; the id is joined directly to the MAC text, e.g. id "123" and MAC
        // "aa:bb" give "123aa:bb".
        String deviceId = telephonyManager.getDeviceId();
        return deviceId + getMac();
    }

    /**
     * 获取mac地址
     *
     * @return String
     */
    public static String getMac() {
        String str = "";
        String macSerial = "";
        try {
            // Runs a shell cat of the wlan0 interface's address file and reads its output line by
            // line.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Appends every non-null line, trimmed, until readLine returns null, so multi-line
            // output is joined into one string.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial += str.trim();
                }
            }
            input.close();
        } catch (IOException e) {
            // On IOException whatever was read so far is returned, possibly nothing.
            e.printStackTrace();
        }
        return macSerial;
    }

    @OnClick(R.id.password_show_or_hide)
    public void setPasswordShowOrHide(View view) {
        TextView showV = (TextView) view;
        // The button's own label holds the state: "显示" means the password is masked, so it
        // switches to plain text and relabels to "隐藏"; any other label switches back to masking.
        if ("显示".equals(showV.getText())) {
            showV.setText("隐藏");
            passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            showV.setText("显示");
            passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keeps the cursor at the end of the password after the switch.
        passwordV.setSelection(passwordV.length());
    }

    @OnClick({R.id.name_clear, R.id.password_clear})
    public void onClear(View view) {
        // Relies on layout structure: each clear button's parent must hold the matching EditText
        // at child index 1, or the cast fails or the wrong view is cleared.
        ViewGroup parent = (ViewGroup) view.getParent();
        ((EditText) parent.getChildAt(1)).setText("");
    }

    @OnClick(R.id.login)
    public void onLogin(View v) {
        // Ignores taps while a request is running.
        if (loadingIcon.isLoading()) {
            return;
        }
        // Checks run in order name, password, captcha; the first empty one shows its toast and
        // stops.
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

        if ("1".equals(isShowLoginCode) && TextUtils.isEmpty(codeV.getText().toString())) {
            showToast("请输入验证码");
            return;
        }

        // Loading starts only after validation, so each stopLoading in the callbacks pairs with
        // this call.
        loadingIcon.loading();
        userLogin = new UserApi(getActivity());
        // The captcha text is attached only when the captcha switch is on.
        if ("1".equals(isShowLoginCode)) {
            userLogin.setPicCode(codeV.getText().toString());
        }
        userLogin.login(name, password, accountType,
                new UserApi.LoginCallBack() {
                    @Override
                    public void onLoginFail() {
                        super.onLoginFail();
                        loadingIcon.stopLoading();
                        // Loads a new captcha after each failure; with captcha off this does
                        // nothing.
                        refreshCode();
                        loginCount++;
                        // Failures 1 and 2 only count; failure 3 shows the dialog; failure 4 and
                        // later show nothing more.
                        if (loginCount == 3) {
                            Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "密码输入错误可以找回密码,绑定手机号的账户也可以短信快捷登录", "再试试", "找回密码", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    // A BUTTON_POSITIVE click opens SMS login through
                                    // toPhoneLogin; other choices do nothing here.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        toPhoneLogin();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onLogin() {
                        // The external hook runs first, then the name is saved so the next visit
                        // prefills it, then the event closes this screen through onLoginSuccess.
                        if (loginCall != null) {
                            loginCall.onLogin();
                        }
                        loadingIcon.stopLoading();
                        preference.name = name;
                        preference.commit();

                        Ioc.get(EventBus.class).fireEvent("loginSuccess");
                    }
                });

    }

    /**
     * Bound to the looper of the thread constructing the activity; used for the delayed finish.
     */
    Handler handler = new Handler();

    /**
     * Fetches the hot circle list and opens the recommendation screen when it has more than three
     * entries and fewer than three are joined; e.g. 5 entries with 1 joined gives 3 - 1 = 2 > 0,
     * so it opens, while 4 entries with 3 joined gives 0 and nothing happens.
     */
    private void isRecommend() {
        Net request = Net.url("https://app.community.example/mag/circle/v1/circle/circleHotList");
        request.showProgress(false);
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {

                JSONArray array = result.json().getJSONArray("list");
                if (array.size() > 3) {
                    int x = 0;
                    for (int i = 0; i < array.size(); i++) {
                        boolean isjoined = array.getJSONObject(i).getBoolean("isjoined");
                        if (isjoined) {
                            x++;
                        }
                    }

                    if (3 - x > 0) {
                        UrlSchemeProxy.recommend(LoginActivity.this).go();
                    }

                }
            }
        });
    }

    @OnEvent(name = "loginSuccess")
    public boolean onLoginSuccess(Event event) {
        // With a loginCall hook set, a second finish is also posted 100 ms later; the immediate
        // finish below already clears loginCall.
        if (loginCall != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
        finish();
        return true;
    }


    @OnClick(R.id.fast_login)
    public void fastLogin() {
        toFastLogin();
    }

    private void toFastLogin() {
        // Same busy guard as onLogin; the device string from getFastCode is the only credential
        // sent.
        if (loadingIcon.isLoading()) {
            return;
        }
        loadingIcon.loading();
        String code = getFastCode();
        UserApi userLogin = new UserApi(this);
        userLogin.fastLogin(code, accountType,
                new UserApi.LoginCallBack() {
                    // Unlike password login, nothing is written to UserPreference on success.
                    @Override
                    public void onLogin() {
                        if (loginCall != null) {
                            loginCall.onLogin();
                        }
                        loadingIcon.stopLoading();
                        Ioc.get(EventBus.class).fireEvent("loginSuccess");
                    }

                    @Override
                    public void onLoginFail() {
                        // Failure only stops the spinner and shows a generic toast.
                        loadingIcon.stopLoading();
                        showToast("登录失败");

                    }

                });
    }

    @OnClick(R.id.phone_login)
    public void toPhoneLogin() {
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        // Forwards accountType so SMS login uses the same account type.
        intent.putExtra("accountType", accountType);
        startActivity(intent);
    }

    @OnClick(R.id.forget)
    public void toForget(View v) {
        UrlSchemeProxy.change_pwd(this)
                .fromWhere("forget")
                .go();
    }

    @OnClick(R.id.qq_login)
    public void onQQLogin(View v) {
        final UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // An authorisation result without an openid is treated as failure.
                if (data == null || TextUtils.isEmpty(data.get("openid"))) {
                    showToast("QQ授权失败,请重新授权");
                    return;
                }
                String token = data.get("access_token");// 授权token
                String oauthId = data.get("openid");//uid
                String nickName = data.get("name");
                String headUrl = data.get("profile_image_url");//头像

                // Only onLogin is overridden, so a failed server login falls to LoginCallBack's
                // own onLoginFail.
                new UserApi(getActivity()).qqLogin(oauthId, token, "",
                        "", accountType, nickName, headUrl,
                        new UserApi.LoginCallBack() {
                            @Override
                            public void onLogin() {
                                if (loginCall != null) {
                                    loginCall.onLogin();
                                }
                                // Closes this screen directly, then also fires the event for other
                                // listeners.
                                LoginActivity.this.onLoginSuccess(null);
                                Ioc.get(EventBus.class).fireEvent("loginSuccess");
                            }
                        });
                // The QQ authorisation is deleted right after the server login is sent, without
                // waiting for its result.
                deleteAuthorize(mShareAPI, SHARE_MEDIA.QQ);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showToast("QQ授权失败,请重新授权");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showToast("取消");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the captcha each time the screen comes to the foreground, including the first
        // time after onCreate.
        if ("1".equals(isShowLoginCode)) {
            FrescoResizeUtil.loadPic(piccodeV, "https://app.community.example/captcha.html?time=" + System.currentTimeMillis());
        }
    }

    @OnClick(R.id.wx_login)
    public void onWxLogin(View v) {
        final UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
        mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN,
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action,
                                           Map<String, String> data) {

                        // Same flow as onQQLogin, using the WEIXIN platform.
                        if (data == null
                                || TextUtils.isEmpty(data.get("openid"))) {
                            showToast("微信授权失败,请重新授权");
                            return;
                        }

                        String token = data.get("access_token");
                        String oauthId = data.get("openid");// uid
                        String nickName = data.get("name");

                        String headUrl = data.get("profile_image_url");// 头像
                        // Only onLogin is overridden, so failures fall to LoginCallBack's own
                        // onLoginFail.
                        new UserApi(getActivity()).wxLogin(oauthId, token, "",
                                "", accountType, nickName, headUrl,
                                new UserApi.LoginCallBack() {
                                    @Override
                                    public void onLogin() {
                                        if (loginCall != null) {
                                            loginCall.onLogin();
                                        }
                                        LoginActivity.this.onLoginSuccess(null);
                                        Ioc.get(EventBus.class).fireEvent(
                                                "loginSuccess");
                                    }
                                });

                        deleteAuthorize(mShareAPI, SHARE_MEDIA.WEIXIN);//删除授权信息
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action,
                                        Throwable t) {
                        showToast("微信授权失败,请重新授权");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        showToast("取消");
                    }
                });
    }

    //删除授权
    public void deleteAuthorize(UMShareAPI mShareAPI, SHARE_MEDIA share_media_type) {
        // Deletion is requested only when an authorisation exists, and every outcome of it is
        // ignored.
        boolean authorize = mShareAPI.isAuthorize(LoginActivity.this, share_media_type);
        if (authorize) {
            mShareAPI.deleteOauth(LoginActivity.this, share_media_type, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                }
                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                }
                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                }
            });
        }
    }

    @OnClick(R.id.qq_connect_login)
    public void qqConnectLogin(View v) {
        Intent it = new Intent(getActivity(), CommonWebActivity.class);
        it.putExtra("url", "https://app.community.example/mag/user/v1/user/loginByQQConnectJump");
        it.putExtra("accountType", accountType);
        // Request code 1010 is checked in onActivityResult, where only RESULT_OK counts as a
        // login.
        startActivityForResult(it, 1010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            if (loginCall != null) {
                loginCall.onLogin();
            }
            // No name is set on this path, so commit saves the preference as it stands.
            preference.commit();
            Ioc.get(EventBus.class).fireEvent("loginSuccess");
        }
    }


    @OnTextChanged(value = {R.id.name, R.id.password}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        nameClearV.setVisibility(TextUtils.isEmpty(nameV.getText().toString()) ? View.GONE : View.VISIBLE);
        passwordClearV.setVisibility(TextUtils.isEmpty(passwordV.getText().toString()) ? View.GONE : View.VISIBLE);

        // The login text is dimmed to 0.6 alpha while either field is empty and shown at full
        // alpha once both have text; the button stays clickable and onLogin does the real check.
        ViewHelper.setAlpha(loginText, TextUtils.isEmpty(nameV.getText().toString()) || TextUtils.isEmpty(passwordV.getText().toString()) ? 0.6f : 1f);
    }

    @Override
    public void finish() {
        super.finish();
        // loginCall is static, so it is cleared as the screen closes; a caller must set it again
        // before opening another login screen.
        loginCall = null;
    }

}
