/*
 * Fills the @Inject-marked preference field of a FroumDataViewStyleWeiBo with the UserPreference
 * that Ioc resolves for the given context; the event hooks do nothing.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class FroumDataViewStyleWeiBo$$Proxy implements IProxy<FroumDataViewStyleWeiBo> {
  public void inject(Context context, FroumDataViewStyleWeiBo obj) {
    obj.preference =  Ioc.get(context, UserPreference.class);
  }

  public void injectEvent(FroumDataViewStyleWeiBo obj) {
  }

  public void unInjectEvent(FroumDataViewStyleWeiBo obj) {
  }
}
