/*
 * Reads SimpleEditActivity's string extras from its launching intent: for each field it uses the
 * extra named exactly like the field when present, otherwise the extra under the name produced by
 * StrUtil.camel2Underline. max falls back to 2140 and contentKey to name when the value read is
 * null or empty. commonJsonStr, title, url and content get no fallback and stay null when neither
 * key holds a value. Both event hooks are empty.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class SimpleEditActivity$$Proxy implements IProxy<SimpleEditActivity> {

  @Override
  public void inject(final Context context, final SimpleEditActivity target) {
    // hasExtra alone picks the key, so an extra present under the field name is used even when its
    // value is null; only a missing key leads to the converted name.
    if (target.getIntent().hasExtra("max")) {
      target.max = target.getIntent().getStringExtra("max");
    } else {
      target.max = target.getIntent().getStringExtra(StrUtil.camel2Underline("max"));
    }
    // Null and empty are treated alike, so an extra explicitly set to an empty string still
    // becomes 2140.
    if(target.max==null||target.max.length()==0){
      target.max = "2140";
    }
    if (target.getIntent().hasExtra("commonJsonStr")) {
      target.commonJsonStr = target.getIntent().getStringExtra("commonJsonStr");
    } else {
      target.commonJsonStr = target.getIntent().getStringExtra(StrUtil.camel2Underline("commonJsonStr"));
    }
    if (target.getIntent().hasExtra("title")) {
      target.title = target.getIntent().getStringExtra("title");
    } else {
      target.title = target.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
    }
    if (target.getIntent().hasExtra("url")) {
      target.url = target.getIntent().getStringExtra("url");
    } else {
      target.url = target.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
    }
    if (target.getIntent().hasExtra("content")) {
      target.content = target.getIntent().getStringExtra("content");
    } else {
      target.content = target.getIntent().getStringExtra(StrUtil.camel2Underline("content"));
    }
    if (target.getIntent().hasExtra("contentKey")) {
      target.contentKey = target.getIntent().getStringExtra("contentKey");
    } else {
      target.contentKey = target.getIntent().getStringExtra(StrUtil.camel2Underline("contentKey"));
    }
    // Same rule as max: a missing, null or empty value becomes name.
    if(target.contentKey==null||target.contentKey.length()==0){
      target.contentKey = "name";
    }
  }
  
  @Override
  public void unInjectEvent(final SimpleEditActivity target) {
  }

  @Override
  public void injectEvent(final SimpleEditActivity target) {
  }

}
