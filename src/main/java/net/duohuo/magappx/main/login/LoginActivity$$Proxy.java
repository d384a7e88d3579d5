/*
 * Prepares a LoginActivity before use: inject fills its event bus and user preference from the Ioc
 * container, gives each clickable view a touch-alpha press effect, and reads accountType from the
 * launching intent. injectEvent registers a "loginSuccess" listener that forwards each event to
 * target.onLoginSuccess through doInUI, and unInjectEvent removes it under the same key, so the
 * two calls belong together.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class LoginActivity$$Proxy implements IProxy<LoginActivity> {
    @Override
    public void inject(Context context, final LoginActivity target) {
//成员变量注入



        target.bus = Ioc.get(context,EventBus.class);


        target.preference = Ioc.get(context,UserPreference.class);




//View Click仿客户端效果
        IUtil.touchAlpha(target.passwordClearV);
        IUtil.touchAlpha(target.wxLoginV);
        IUtil.touchAlpha(target.phoneLoginV);
        IUtil.touchAlpha(target.forgetV);
        IUtil.touchAlpha(target.passwordShowOrHide);
        IUtil.touchAlpha(target.qqLoginV);
        IUtil.touchAlpha(target.loginV);
        IUtil.touchAlpha(target.nameClearV);



        // The extra is looked up under "accountType" first and, only if absent, under the name
        // produced by StrUtil.camel2Underline, so a caller may use either spelling.
        if(target.getIntent().hasExtra("accountType")){
            target.accountType = target.getIntent().getStringExtra("accountType");
        } else {
            target.accountType = target.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));
        }
        // A missing or empty value falls back to "loginAccount", the same default declared by
        // @Extra on the field.
        if(target.accountType == null || target.accountType .length() == 0){
            target.accountType = "loginAccount";
        }



    }

    @Override
    public void injectEvent(final LoginActivity target) {
        OnEventListener event = new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                return target.onLoginSuccess(event);
            }
        };
        // The second argument is the key unInjectEvent uses to unregister this listener; both
        // strings must stay identical.
        Ioc.get(EventBus.class).registerListener("loginSuccess", "LoginActivity.onLoginSuccess",event);

    }

    @Override
    public void unInjectEvent(LoginActivity target) {
        Ioc.get(EventBus.class).unregisterListener("loginSuccess", "LoginActivity.onLoginSuccess");

    }

}
