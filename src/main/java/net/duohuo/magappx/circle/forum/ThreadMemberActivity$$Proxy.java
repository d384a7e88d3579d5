/*
 * Fills ThreadMemberActivity's fid and circle_id string extras, each read from its exact key or
 * else from the key passed through StrUtil.camel2Underline. Either can stay null. No events are
 * registered or removed.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ThreadMemberActivity$$Proxy implements IProxy<ThreadMemberActivity> {

  @Override
    public void inject(Context context, final ThreadMemberActivity target) {
    if (target.getIntent().hasExtra("fid")) {
      target.fid = target.getIntent().getStringExtra("fid");
    }else {
      target.fid = target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
    }
    // The field and the key already use an underscore.
    if (target.getIntent().hasExtra("circle_id")) {
      target.circle_id = target.getIntent().getStringExtra("circle_id");
    }else {
      target.circle_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("circle_id"));
    }
  }

  @Override
    public void injectEvent(final ThreadMemberActivity target) {
  }
  @Override
  public void unInjectEvent(final ThreadMemberActivity target) {
  }
}
