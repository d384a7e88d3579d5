/*
 * Copies the group_id extra into GroupAnnouncementActivity.group_id. If the Intent has no such
 * key, it reads the key produced by StrUtil.camel2Underline instead. The event hooks are empty.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupAnnouncementActivity$$Proxy implements IProxy<GroupAnnouncementActivity> {

  public void inject(Context context, GroupAnnouncementActivity target) {
        if(target.getIntent().hasExtra("group_id")) {
          target.group_id = target.getIntent().getStringExtra("group_id");
        } else {
          target.group_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("group_id"));
        }
  }

  public void injectEvent(GroupAnnouncementActivity target) {
  }

  public void unInjectEvent(GroupAnnouncementActivity target) {
  }
}
