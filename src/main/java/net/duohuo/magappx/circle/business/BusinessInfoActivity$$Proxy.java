/*
 * Copies the launching intent's "typeShare" string extra into the activity's typeShare field. If
 * that key is absent, it uses the key StrUtil.camel2Underline builds from the name instead. The
 * event hooks do nothing.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class BusinessInfoActivity$$Proxy implements IProxy<BusinessInfoActivity> {

  @Override
  public void inject(Context context, BusinessInfoActivity target) {
    // When neither key is present, getStringExtra returns null and typeShare stays null.
    if (target.getIntent().hasExtra("typeShare")) {
      target.typeShare = target.getIntent().getStringExtra("typeShare");
    } else {
      target.typeShare = target.getIntent().getStringExtra(StrUtil.camel2Underline("typeShare"));
    }
  }

  @Override
  public void injectEvent(BusinessInfoActivity target) {

  }

  @Override
  public void unInjectEvent(BusinessInfoActivity target) {

  }
}
