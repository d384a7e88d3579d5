/*
 * Reads the group_id extra into groupId and the group_announcement extra into announcementContent.
 * Each falls back to the key produced by StrUtil.camel2Underline when the Intent lacks it. The
 * field names differ from the keys, so callers must use the keys shown here. The event hooks are
 * empty.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupAnnouncementEditActivity$$Proxy implements IProxy<GroupAnnouncementEditActivity> {

  public void inject(Context context, GroupAnnouncementEditActivity target) {
        if(target.getIntent().hasExtra("group_id")) {
          target.groupId = target.getIntent().getStringExtra("group_id");
        } else {
          target.groupId = target.getIntent().getStringExtra(StrUtil.camel2Underline("group_id"));
        }
        if(target.getIntent().hasExtra("group_announcement")) {
          target.announcementContent = target.getIntent().getStringExtra("group_announcement");
        } else {
          target.announcementContent = target.getIntent().getStringExtra(StrUtil.camel2Underline("group_announcement"));
        }
  }

  public void injectEvent(GroupAnnouncementEditActivity target) {
  }

  public void unInjectEvent(GroupAnnouncementEditActivity target) {
  }
}
