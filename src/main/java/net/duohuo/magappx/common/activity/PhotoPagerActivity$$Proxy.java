/*
 * Injects the SiteConfig into a PhotoPagerActivity from the Ioc container and gives its count and
 * save views a touch-alpha effect; the two event hooks do nothing.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.SiteConfig;

public class PhotoPagerActivity$$Proxy implements IProxy<PhotoPagerActivity>{
  public void injectEvent(final PhotoPagerActivity t) {
  }

  public void unInjectEvent(final PhotoPagerActivity t) {
  }

  public void inject(Context _context, final PhotoPagerActivity t) {
    t.siteConfig = Ioc.get(_context, SiteConfig.class);
    IUtil.touchAlpha(t.countV);
    IUtil.touchAlpha(t.saveV);
  }
}
