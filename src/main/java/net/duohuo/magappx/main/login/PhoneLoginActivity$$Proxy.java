/*
 * Fills in the non-view parts of a PhoneLoginActivity. It takes the EventBus from the Ioc
 * container, applies touchAlpha to the four bound views marked @ClickAlpha, and reads accountType
 * from the launching intent; the two event hooks do nothing.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class PhoneLoginActivity$$Proxy implements IProxy<PhoneLoginActivity> {

  @Override
  public void inject(Context context, PhoneLoginActivity target) {
    target.bus = Ioc.get(context, EventBus.class);
    IUtil.touchAlpha(target.codeGetV);
    IUtil.touchAlpha(target.loginV);
    IUtil.touchAlpha(target.codeClearV);
    IUtil.touchAlpha(target.phoneClearV);
    // The camel-case key wins when present. Otherwise the key produced by camel2Underline is
    // tried, and if neither is present accountType is left null.
    if (target.getIntent().hasExtra("accountType"))
      target.accountType = target.getIntent().getStringExtra("accountType");
    else
      target.accountType = target.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));
  }

  @Override
  public void injectEvent(PhoneLoginActivity target) {
  }

  @Override
  public void unInjectEvent(PhoneLoginActivity target) {
  }
}
