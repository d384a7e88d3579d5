/*
 * Fills a RegisterPhoneActivity from its launching Intent and the Ioc container before the screen
 * runs. It takes the EventBus from Ioc and gives the four @ClickAlpha views touch-alpha feedback.
 * Each @Extra field is then read from the Intent, first under its camelCase key and, when that key
 * is absent, under the underscore form from StrUtil.camel2Underline. accountType, qqWx and type
 * fall back to "loginAccount", "qqWx" and "register" when the value is null or empty. The event
 * hooks are empty because the activity registers its listener in onResume.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

/**
 * Binds to RegisterPhoneActivity through the IProxy contract; it reads the activity's
 * package-private fields directly, so renaming them there requires matching changes here.
 */
public class RegisterPhoneActivity$$Proxy implements IProxy<RegisterPhoneActivity> {

    @Override
    public void inject(Context ctx, RegisterPhoneActivity me) {
        // The bus must be set here because onCreate, onResume and onStop all call it without a
        // null check.
        me.bus = Ioc.get(ctx, EventBus.class);
        IUtil.touchAlpha(me.codeGetV);
        IUtil.touchAlpha(me.codeClearV);
        IUtil.touchAlpha(me.phoneClearV);
        IUtil.touchAlpha(me.loginV);
        // A present key wins even if its value is null; only a missing key falls back to the
        // underscore form, for example "heardUrl" then camel2Underline("heardUrl").
        if (me.getIntent().hasExtra("account")) {
            me.account = me.getIntent().getStringExtra("account");
        } else {
            me.account = me.getIntent().getStringExtra(StrUtil.camel2Underline("account"));
        }
        if (me.getIntent().hasExtra("heardUrl")) {
            me.heardUrl = me.getIntent().getStringExtra("heardUrl");
        } else {
            me.heardUrl = me.getIntent().getStringExtra(StrUtil.camel2Underline("heardUrl"));
        }
        if (me.getIntent().hasExtra("accountType")) {
            me.accountType = me.getIntent().getStringExtra("accountType");
        } else {
            me.accountType = me.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));
        }
        // An empty string counts as missing, so a caller passing accountType "" still gets
        // "loginAccount".
        if (me.accountType == null || me.accountType.length() == 0) {
            me.accountType = "loginAccount";
        }
        if (me.getIntent().hasExtra("name")) {
            me.name = me.getIntent().getStringExtra("name");
        } else {
            me.name = me.getIntent().getStringExtra(StrUtil.camel2Underline("name"));
        }
        if (me.getIntent().hasExtra("qqWx")) {
            me.qqWx = me.getIntent().getStringExtra("qqWx");
        } else {
            me.qqWx = me.getIntent().getStringExtra(StrUtil.camel2Underline("qqWx"));
        }
        // This default guarantees qqWx is non-null, which onLogin relies on when it calls
        // qqWx.equals without a null check.
        if (me.qqWx == null || me.qqWx.length() == 0) {
            me.qqWx = "qqWx";
        }
        if (me.getIntent().hasExtra("password")) {
            me.password = me.getIntent().getStringExtra("password");
        } else {
            me.password = me.getIntent().getStringExtra(StrUtil.camel2Underline("password"));
        }
        if (me.getIntent().hasExtra("type")) {
            me.type = me.getIntent().getStringExtra("type");
        } else {
            me.type = me.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
        }
        // The "register" default selects the registration flow, including its title, captcha
        // handling and text lines, in onCreate and onLogin.
        if (me.type == null || me.type.length() == 0) {
            me.type = "register";
        }
        if (me.getIntent().hasExtra("openid")) {
            me.openid = me.getIntent().getStringExtra("openid");
        } else {
            me.openid = me.getIntent().getStringExtra(StrUtil.camel2Underline("openid"));
        }
        if (me.getIntent().hasExtra("accessToken")) {
            me.accessToken = me.getIntent().getStringExtra("accessToken");
        } else {
            me.accessToken = me.getIntent().getStringExtra(StrUtil.camel2Underline("accessToken"));
        }
    }

    @Override
    public void injectEvent(RegisterPhoneActivity me) {
    }

    @Override
    public void unInjectEvent(RegisterPhoneActivity me) {
    }
}
