/*
 * Collects a display name, gender and password for a new account and submits them through
 * UserApi.register together with the identifiers handed over in extras (type, openid, accessToken,
 * phone, code, security_code, accountType, heardUrl). Views come from RegisterActivity_ViewBinding
 * and extras from RegisterActivity$$Proxy. The LoadingIcon on the register button acts as the
 * in-flight flag that blocks repeat submits. On success the flow either continues to
 * UserMoreInfoActivity or fires loginSuccess and returns to IndexTabActivity, chosen by
 * SiteConfig.isOpenMoreData.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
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
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.DhCheckBox;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.UserMoreInfoActivity;

public class RegisterActivity extends MagBaseActivity{

    @BindView(R.id.name)
    EditText nameV;
    @BindView(R.id.name_clear)
    @ClickAlpha
    View nameClearV;
    @BindView(R.id.register)
    @ClickAlpha
    View registerV;
    @BindView(R.id.register_icon)
    ImageView registerIcon;
    @BindView(R.id.register_text)
    TextView registerText;
    @BindView(R.id.sex_man)
    DhCheckBox sexMan;
    @BindView(R.id.sex_woman)
    DhCheckBox sexWoman;
    @BindView(R.id.password)
    EditText passwordV;
    @BindView(R.id.password_show_or_hide)
    TextView passwordShowOrHide;

    @Extra(def="register")
    String type;
    @Extra(def = "")
    String name;

    @Extra
    String openid;

    @Extra(def="")
    String heardUrl;

    /**
     * Wraps registerIcon; its loading state is the only guard against sending a second register
     * request while one is running.
     */
    LoadingIcon loadingIcon;

    @Extra
    String accessToken;

    @Extra(def="loginAccount")
    String accountType;
    @Extra
    String code;

    @Extra
    String phone;
    @Extra(def="")
    String security_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_register_activity);
        loadingIcon = new LoadingIcon(registerIcon);
        setTitle("基本资料");
        // The proxy applies no default for name, so null is turned into "" before setText and
        // setSelection; selecting name.length() puts the cursor after any prefilled text.
        name = name == null ? "" : name;
        nameV.setText(name);
        nameV.setSelection(name.length());
        // isOpenMoreData == 1 means a further profile screen follows, so the button reads "next"
        // instead of "done"; onLogin branches on the same flag.
        registerText.setText(Ioc.get(SiteConfig.class).isOpenMoreData == 1 ? "下一步" : "完成");
        // Applies the button alpha for the current (possibly prefilled) name directly instead of
        // waiting for a text change.
        onTextChanged();
        // Man is the default; the two listeners keep the boxes exclusive, so checking one sets the
        // other to the opposite state.
        sexMan.setChecked(true);
        sexMan.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
            @Override
            public void onChange(View v, boolean checked) {
                sexWoman.setChecked(!checked);
            }
        });
        sexWoman.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
            @Override
            public void onChange(View v, boolean checked) {
                sexMan.setChecked(!checked);
            }
        });
    }

    @OnClick(R.id.register)
    public void onRegister(View view){
        // Ignores taps while a request is in flight.
        if(loadingIcon.isLoading()){
            return ;
        }
        final String name = nameV.getText().toString();
        if(TextUtils.isEmpty(name)){
            showToast("请输入用户名");
            return;
        }

        loadingIcon.loading();

        // Gender is sent as 1 for man and 2 otherwise; the password goes as typed and may be
        // empty, since only the name is checked.
        new UserApi(getActivity()).register(type, name, heardUrl, openid, accessToken, phone, code, sexMan.isChecked() ? 1 : 2, security_code, passwordV.getText().toString(), accountType, new UserApi.LoginCallBack() {
            @Override
            public void onLoginFail() {
                super.onLoginFail();
                // Stopping the spinner clears the in-flight flag so the user can tap again.
                loadingIcon.stopLoading();
            }

            @Override
            public void onLogin() {
                loadingIcon.stopLoading();
                if(Ioc.get(SiteConfig.class).isOpenMoreData == 1){
                    Intent it = new Intent();
                    it.setClass(getActivity(), UserMoreInfoActivity.class);
                    it.putExtra("name",name);
                    // The password comes from UserPreference after login, not from passwordV.
                    it.putExtra("pswd",Ioc.get(UserPreference.class).pswd);
                    it.putExtra("accountType",accountType);
                    startActivity(it);
                }else {
                    // Without the extra profile step, listeners are told about the login and the
                    // stack is popped back to the main tab.
                    Ioc.get(EventBus.class).fireEvent("loginSuccess");
                    Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
                }
                // Runs in both branches, so this screen never stays behind the next one.
                finish();
            }

        });

    }

    @OnTextChanged(R.id.name)
    public void onTextChanged() {
        // Purely visual: alpha 0.6 when the name is empty, 1 otherwise; onRegister still does its
        // own empty check.
        ViewHelper.setAlpha(registerText, TextUtils.isEmpty(nameV.getText().toString()) ? 0.6f : 1f);
    }

    @OnClick(R.id.name_clear)
    public void onClear(View v) {
        // Depends on the layout: the field to clear must be child index 1 of the clear button's
        // parent.
        EditText et = (EditText)((ViewGroup)v.getParent()).getChildAt(1);
        et.setText("");
    }

    //设置密码显示or隐藏
    @OnClick(R.id.password_show_or_hide)
    public void setPasswordShowOrHide(View v) {
        TextView showV = (TextView) v;
        // The button's own label holds the state: "显示" means the password is currently hidden.
        if ("显示".equals(showV.getText())) {
            showV.setText("隐藏");
            passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            showV.setText("显示");
            passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keeps the cursor at the end of the password after the display mode switches.
        passwordV.setSelection(passwordV.length());
    }
}
