/*
 * Injects PhoneBindActivity's dependencies and launch extras: it fetches the EventBus from Ioc and
 * applies IUtil.touchAlpha to the four clickable views. It then copies the key, value and type
 * extras into fields; the event hooks do nothing.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class PhoneBindActivity$$Proxy implements IProxy<PhoneBindActivity>{
 @Override
  public void inject(Context $context, PhoneBindActivity t) {
    t.bus = Ioc.get($context, EventBus.class);
    IUtil.touchAlpha(t.loginV);
    IUtil.touchAlpha(t.phoneClearV);
    IUtil.touchAlpha(t.codeClearV);
    IUtil.touchAlpha(t.codeGetV);
    // Each extra is read under its plain name first, then under the name produced by
    // StrUtil.camel2Underline; if neither is present the field is left null.
    if (t.getIntent().hasExtra("key")) {
      t.key = t.getIntent().getStringExtra("key");
    } else {
      t.key = t.getIntent().getStringExtra(StrUtil.camel2Underline("key"));
    }
    if (t.getIntent().hasExtra("value")) {
      t.value = t.getIntent().getStringExtra("value");
    } else {
      t.value = t.getIntent().getStringExtra(StrUtil.camel2Underline("value"));
    }
    if (t.getIntent().hasExtra("type")) {
      t.type = t.getIntent().getStringExtra("type");
    } else {
      t.type = t.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
    }
  }
  @Override
  public void injectEvent(PhoneBindActivity t) {
  }
  @Override
  public void unInjectEvent(PhoneBindActivity t) {
  }
}
