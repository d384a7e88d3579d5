/*
 * Fills LoginAndBindActivity's injected state. It takes the EventBus from Ioc, gives the clickable
 * views touch-alpha feedback, and reads three string extras from the launching intent. injectEvent
 * and unInjectEvent do nothing.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class LoginAndBindActivity$$Proxy implements IProxy<LoginAndBindActivity> {
    @Override
    public void injectEvent(final LoginAndBindActivity target) {
    }

    @Override
    public void unInjectEvent(LoginAndBindActivity target) {
    }

    @Override
    public void inject(final Context context, final LoginAndBindActivity target) {
        // The activity's onCreate and onResume call methods on bus, so this assignment has to be
        // in place before they run.
        target.bus = Ioc.get(context, EventBus.class); //EventBus : Inject
        IUtil.touchAlpha(target.nameClearV);
        IUtil.touchAlpha(target.passwordClearV);
        IUtil.touchAlpha(target.codeClearV);
        IUtil.touchAlpha(target.passwordShowOrHide);
        IUtil.touchAlpha(target.phoneClearV);
        IUtil.touchAlpha(target.loginV);

        // Each extra is looked up under its camel-case key first, then under the underscore form
        // that camel2Underline produces from the same name.
        if (target.getIntent().hasExtra("openid")) {
            target.openid = target.getIntent().getStringExtra("openid");
        } else {
            target.openid = target.getIntent().getStringExtra(StrUtil.camel2Underline("openid"));
        }

        if (target.getIntent().hasExtra("accessToken")) {
            target.accessToken = target.getIntent().getStringExtra("accessToken");
        } else {
            target.accessToken = target.getIntent().getStringExtra(StrUtil.camel2Underline("accessToken"));
        }

        if (target.getIntent().hasExtra("qqWx")) {
            target.qqWx = target.getIntent().getStringExtra("qqWx");
        } else {
            target.qqWx = target.getIntent().getStringExtra(StrUtil.camel2Underline("qqWx"));
        }

        // qqWx falls back to "qqWx" when missing or empty, so later equals calls on it never see
        // null. openid and accessToken get no default and may stay null.
        if (target.qqWx == null || target.qqWx.length() == 0) {
            target.qqWx = "qqWx";
        }
    }
}
