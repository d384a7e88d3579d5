/*
 * Copies the user_id and mark extras from ShowAllCircleActivity's Intent into its fields. It tries
 * the exact key first and otherwise the key returned by StrUtil.camel2Underline, and a field stays
 * null when neither exists. The event hooks are empty.
 */
package net.duohuo.magappx.circle.circle;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ShowAllCircleActivity$$Proxy implements IProxy<ShowAllCircleActivity> {

  @Override
  public void inject(Context context, ShowAllCircleActivity target) {
    if (target.getIntent().hasExtra("user_id")) {
      target.user_id = target.getIntent().getStringExtra("user_id");
    } else {
      target.user_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("user_id"));
    }
    if (target.getIntent().hasExtra("mark")) {
      target.mark = target.getIntent().getStringExtra("mark");
    } else {
      target.mark = target.getIntent().getStringExtra(StrUtil.camel2Underline("mark"));
    }
  }

  @Override
  public void injectEvent(ShowAllCircleActivity target) {
  }

  @Override
  public void unInjectEvent(ShowAllCircleActivity target) {
  }
}
