/*
 * Fills RollingNoticeActivity.catId from the intent. It reads the "catId" extra first, then the
 * key produced by StrUtil.camel2Underline, and uses the literal "cat_id" when neither gives a
 * non-empty value.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class RollingNoticeActivity$$Proxy implements IProxy<RollingNoticeActivity>{
  public void injectEvent(final RollingNoticeActivity t) {
  }

  public void unInjectEvent(final RollingNoticeActivity t) {
  }

  public void inject(Context _context, final RollingNoticeActivity t) {
    if(t.getIntent().hasExtra("catId")) {
      t.catId = t.getIntent().getStringExtra("catId");
    } else {
      t.catId = t.getIntent().getStringExtra(StrUtil.camel2Underline("catId"));
    }
    if(t.catId == null || t.catId.length() == 0) {
      t.catId = "cat_id";
    }
  }
}
