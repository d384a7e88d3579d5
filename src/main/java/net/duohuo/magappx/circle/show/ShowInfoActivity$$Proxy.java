/*
 * Fills ShowInfoActivity's typeShare field from the launching intent. It tries the extra named
 * "typeShare" and otherwise the underscore form produced by camel2Underline. The event hooks are
 * empty.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ShowInfoActivity$$Proxy implements IProxy<ShowInfoActivity> {
  @Override
  public void inject(Context context, ShowInfoActivity target) {

    if (target.getIntent().hasExtra("typeShare")) {
      target.typeShare = target.getIntent().getStringExtra("typeShare");
    } else {
      // If neither key is present, typeShare becomes null.
      target.typeShare = target.getIntent().getStringExtra(StrUtil.camel2Underline("typeShare"));
    }
  }

  @Override
  public void injectEvent(final ShowInfoActivity target) {

  }

  @Override
  public void unInjectEvent(final ShowInfoActivity target) {

  }
}
