/*
 * Fills ThreadSelectActivity.choice from the launching intent. It reads the "choice" extra and
 * otherwise uses the key produced by StrUtil.camel2Underline. The event hooks do nothing.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ThreadSelectActivity$$Proxy implements IProxy<ThreadSelectActivity> {

  @Override
  public void inject(Context context, ThreadSelectActivity t) {
    // choice
    if (t.getIntent().hasExtra("choice")) {
      t.choice = t.getIntent().getStringExtra("choice");
    } else {
      // If neither key is present, choice stays null.
      t.choice = t.getIntent().getStringExtra(StrUtil.camel2Underline("choice"));
    }
  }

  @Override
  public void injectEvent(ThreadSelectActivity t) {

  }

  @Override
  public void unInjectEvent(ThreadSelectActivity t) {

  }
}
