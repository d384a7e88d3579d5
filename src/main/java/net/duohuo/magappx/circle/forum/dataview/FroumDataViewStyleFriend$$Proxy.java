/*
 * Gives a FroumDataViewStyleFriend its UserPreference field through Ioc; the two event hooks do
 * nothing.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

public class FroumDataViewStyleFriend$$Proxy implements IProxy<FroumDataViewStyleFriend>{

  @Override
  public void inject(Context __context, FroumDataViewStyleFriend __target) {
    // Ioc.get resolves the UserPreference for this context, and the result goes straight into the
    // target's package-visible field.
    __target.preference = Ioc.get(__context, net.duohuo.magappx.main.login.model.UserPreference.class);
  }

  @Override
  public void injectEvent(FroumDataViewStyleFriend __target) {

  }

  @Override
  public void unInjectEvent(FroumDataViewStyleFriend __target) {

  }
}
