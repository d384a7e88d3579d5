/*
 * Fills PraiseMemberActivity's circle_id, url and des fields from its launching Intent. For each
 * key it reads the extra under the exact name when present, and otherwise under the name returned
 * by StrUtil.camel2Underline. A field stays null when neither extra exists.
 */
package net.duohuo.magappx.circle.circle;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class PraiseMemberActivity$$Proxy implements IProxy<PraiseMemberActivity> {

  @Override
  public void inject(Context context, PraiseMemberActivity target) {
    if (target.getIntent().hasExtra("circle_id")) {
      target.circle_id = target.getIntent().getStringExtra("circle_id");
    } else {
      target.circle_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("circle_id"));
    }
    if (target.getIntent().hasExtra("url")) {
      target.url = target.getIntent().getStringExtra("url");
    } else {
      target.url = target.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
    }
    if (target.getIntent().hasExtra("des")) {
      target.des = target.getIntent().getStringExtra("des");
    } else {
      target.des = target.getIntent().getStringExtra(StrUtil.camel2Underline("des"));
    }
  }

  /**
   * No event subscriptions are registered or removed for this activity.
   */
  @Override
  public void injectEvent(PraiseMemberActivity target) {
  }

  @Override
  public void unInjectEvent(PraiseMemberActivity target) {
  }
}
