/*
 * Fills GroupAddApplyActivity's injected fields from the IoC container and from the launching
 * Intent. Each extra is first read under its camelCase key. When the Intent lacks that key, it is
 * read under the key produced by StrUtil.camel2Underline, so a caller may use either form, and
 * getStringExtra yields null when neither is present. All three extras are read as strings,
 * including the two counts. injectEvent and unInjectEvent are empty for this activity.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class GroupAddApplyActivity$$Proxy implements IProxy<GroupAddApplyActivity> {

  public void inject(Context context, GroupAddApplyActivity target) {
        // The bus must be set before the activity's onResume, which registers a listener on it.
        target.bus = Ioc.get(context, EventBus.class);
        // hasExtra decides which key is read, so a key that is present but holds null still wins
        // over the fallback.
        if(target.getIntent().hasExtra("userCanJoinMax")) {
          target.userCanJoinMax = target.getIntent().getStringExtra("userCanJoinMax");
        } else {
          target.userCanJoinMax = target.getIntent().getStringExtra(StrUtil.camel2Underline("userCanJoinMax"));
        }
        if(target.getIntent().hasExtra("id")) {
          target.id = target.getIntent().getStringExtra("id");
        } else {
          target.id = target.getIntent().getStringExtra(StrUtil.camel2Underline("id"));
        }
        if(target.getIntent().hasExtra("joinGroupCount")) {
          target.joinGroupCount = target.getIntent().getStringExtra("joinGroupCount");
        } else {
          target.joinGroupCount = target.getIntent().getStringExtra(StrUtil.camel2Underline("joinGroupCount"));
        }
  }

  public void injectEvent(GroupAddApplyActivity target) {
  }

  public void unInjectEvent(GroupAddApplyActivity target) {
  }
}
