/*
 * Fills a ShortSearchActivity's injected fields: the DhDB from the Ioc container and four string
 * extras from the launch intent. Each extra is read under its camelCase key first. If that key is
 * absent, it is read under the key StrUtil.camel2Underline returns. Both event hooks do nothing.
 */
package net.duohuo.magappx.more;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class ShortSearchActivity$$Proxy implements IProxy<ShortSearchActivity> {

  @Override
  public void inject(Context context, ShortSearchActivity target) {
    target.db = Ioc.get(context, DhDB.class);
    // hasExtra picks the key, so an extra that is present under the first key but holds null does
    // not fall back.
    if (target.getIntent().hasExtra("url")) {
      target.url = target.getIntent().getStringExtra("url");
    } else {
      target.url = target.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
    }
    // Matches @Extra(def = "") on url. fid, circleId and punchCardCircleId stay null when missing.
    if (target.url == null) {
      target.url = "";
    }
    if (target.getIntent().hasExtra("fid")) {
      target.fid = target.getIntent().getStringExtra("fid");
    } else {
      target.fid = target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
    }
    if (target.getIntent().hasExtra("circleId")) {
      target.circleId = target.getIntent().getStringExtra("circleId");
    } else {
      target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
    }
    if (target.getIntent().hasExtra("punchCardCircleId")) {
      target.punchCardCircleId = target.getIntent().getStringExtra("punchCardCircleId");
    } else {
      target.punchCardCircleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("punchCardCircleId"));
    }
  }

  @Override
  public void injectEvent(ShortSearchActivity target) {

  }

  @Override
  public void unInjectEvent(ShortSearchActivity target) {

  }
}
