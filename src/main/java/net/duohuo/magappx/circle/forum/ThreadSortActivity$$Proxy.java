/*
 * Copies the predata, jumpTo, fid and circleId string extras of the launching intent into a
 * ThreadSortActivity. For each one it tries the camel-case key first, then the key converted by
 * StrUtil.camel2Underline. The event hooks do nothing.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ThreadSortActivity$$Proxy implements IProxy<ThreadSortActivity> {

  @Override
  public void inject(Context context, ThreadSortActivity t) {
    // predata
    if (t.getIntent().hasExtra("predata")) {
      t.predata = t.getIntent().getStringExtra("predata");
    } else {
      t.predata = t.getIntent().getStringExtra(StrUtil.camel2Underline("predata"));
    }
    // jumpTo
    if (t.getIntent().hasExtra("jumpTo")) {
      t.jumpTo = t.getIntent().getStringExtra("jumpTo");
    } else {
      t.jumpTo = t.getIntent().getStringExtra(StrUtil.camel2Underline("jumpTo"));
    }
    // Only jumpTo receives a default. When neither key is present, or the value is empty, it
    // becomes "false", so after injection jumpTo is always a non-empty string. The other three
    // fields may stay null.
    if (t.jumpTo == null || t.jumpTo.length() == 0) {
      t.jumpTo = "false";
    }
    // fid
    if (t.getIntent().hasExtra("fid")) {
      t.fid = t.getIntent().getStringExtra("fid");
    } else {
      t.fid = t.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
    }
    // circleId
    if (t.getIntent().hasExtra("circleId")) {
      t.circleId = t.getIntent().getStringExtra("circleId");
    } else {
      t.circleId = t.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
    }
  }

  @Override
  public void injectEvent(ThreadSortActivity t) {

  }

  @Override
  public void unInjectEvent(ThreadSortActivity t) {

  }
}
