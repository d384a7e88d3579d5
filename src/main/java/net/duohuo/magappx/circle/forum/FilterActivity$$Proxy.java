/*
 * Fills FilterActivity's four extras from its launching Intent: for each one the exact field name
 * wins, otherwise the name passed through StrUtil.camel2Underline is read.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class FilterActivity$$Proxy implements IProxy<FilterActivity> {

  @Override
  public void inject(Context context, FilterActivity target) {
    if (target.getIntent().hasExtra("fid")) {
      target.fid = target.getIntent().getStringExtra("fid");
    } else {
      // getStringExtra returns null when neither key exists, leaving the field null;
      // FilterActivity.parse turns a null JSON string into an empty object.
      target.fid = target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
    }
    if (target.getIntent().hasExtra("sortid")) {
      target.sortid = target.getIntent().getStringExtra("sortid");
    } else {
      target.sortid = target.getIntent().getStringExtra(StrUtil.camel2Underline("sortid"));
    }
    if (target.getIntent().hasExtra("firstJsonStr")) {
      target.firstJsonStr = target.getIntent().getStringExtra("firstJsonStr");
    } else {
      target.firstJsonStr = target.getIntent().getStringExtra(StrUtil.camel2Underline("firstJsonStr"));
    }
    if (target.getIntent().hasExtra("secondJsonStr")) {
      target.secondJsonStr = target.getIntent().getStringExtra("secondJsonStr");
    } else {
      target.secondJsonStr = target.getIntent().getStringExtra(StrUtil.camel2Underline("secondJsonStr"));
    }
  }

  /**
   * No events to register, so both event hooks are empty.
   */
  @Override
  public void injectEvent(FilterActivity target) {
  }

  @Override
  public void unInjectEvent(FilterActivity target) {
  }
}
