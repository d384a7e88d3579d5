/*
 * Prepares a BusinessMemberActivity: it fetches the EventBus and UserPreference instances from the
 * Ioc container for the context. It then copies the "circle_id" and "fid" intent extras into
 * matching fields, each with a fallback key from StrUtil.camel2Underline. The activity's onCreate
 * reads circle_id, fid and bus, so their values there depend on this having run first. The event
 * hooks are empty.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class BusinessMemberActivity$$Proxy implements IProxy<BusinessMemberActivity> {

  @Override
  public void inject(Context context, BusinessMemberActivity target) {
    target.bus = Ioc.get(context, EventBus.class);
    target.preference = Ioc.get(context, UserPreference.class);
    if (target.getIntent().hasExtra("circle_id")) {
      target.circle_id = target.getIntent().getStringExtra("circle_id");
    } else {
      target.circle_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("circle_id"));
    }
    if (target.getIntent().hasExtra("fid")) {
      target.fid = target.getIntent().getStringExtra("fid");
    } else {
      target.fid = target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
    }
  }

  @Override
  public void injectEvent(BusinessMemberActivity target) {

  }

  @Override
  public void unInjectEvent(BusinessMemberActivity target) {

  }
}
