/*
 * Sets up a ChangePasswordActivity's fields and view behaviour. inject pulls the user preference,
 * site config, database and event bus from Ioc. It gives the five click-alpha views a touch fade
 * and reads the fromWhere intent extra. The two event hooks do nothing.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ChangePasswordActivity$$Proxy implements IProxy<ChangePasswordActivity> {
  @Override
  public void inject(Context context, ChangePasswordActivity target) {
    target.preference=Ioc.get(context,UserPreference.class);
    target.siteConfig=Ioc.get(context,SiteConfig.class); //注入后会从全局单例中获取实例并set
    target.db=Ioc.get(context,DhDB.class);
    target.bus=Ioc.get(context,EventBus.class);


    //点击事件透明度渐变
    IUtil.touchAlpha(target.passwordClearV);
    IUtil.touchAlpha(target.phoneClearV);
	IUtil.touchAlpha(target.codeClearV);
    IUtil.touchAlpha(target.changePasswordV);
    IUtil.touchAlpha(target.codeGetV);

    // The camel-case key wins when it is present. Only without it is the underscore form of the
    // same name tried, so a caller may use either spelling.
    if(target.getIntent().hasExtra("fromWhere")){
      target.fromWhere=target.getIntent().getStringExtra("fromWhere");
    }else{
      target.fromWhere=target.getIntent().getStringExtra(StrUtil.camel2Underline("fromWhere")); //获取不成功再去尝试使用下划线拼接格式去获取
    }

  }

  @Override
  public void injectEvent(ChangePasswordActivity target) {}

  @Override
  public void unInjectEvent(ChangePasswordActivity target) {}

}
