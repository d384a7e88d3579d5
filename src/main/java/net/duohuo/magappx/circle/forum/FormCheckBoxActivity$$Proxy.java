/*
 * Fills FormCheckBoxActivity.items from its launch Intent, reading the "items" key when present
 * and otherwise the key produced by StrUtil.camel2Underline; the event hooks do nothing.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class FormCheckBoxActivity$$Proxy implements IProxy<FormCheckBoxActivity> {
  @Override
  public void inject(Context context, FormCheckBoxActivity target) {
    if (target.getIntent().hasExtra("items")) {
      target.items = target.getIntent().getStringExtra("items");
    } else {
      target.items = target.getIntent().getStringExtra(StrUtil.camel2Underline("items"));
    }
  }

  @Override
  public void injectEvent(FormCheckBoxActivity target) {
  }

  @Override
  public void unInjectEvent(FormCheckBoxActivity target) {
  }
}
