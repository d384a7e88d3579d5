/*
 * Copies the "loaderVideo" string extra from the launching intent into PicPickAlbumActivity. If
 * that key is absent, it reads the key as converted by StrUtil.camel2Underline instead. The two
 * event hooks do nothing.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class PicPickAlbumActivity$$Proxy implements IProxy<PicPickAlbumActivity> {
    @Override
    public void inject(Context context, PicPickAlbumActivity target) {
        // When neither key is present, loaderVideo ends up null, which onCreate treats the same as
        // empty and so skips the video query.
        if(target.getIntent().hasExtra("loaderVideo")) target.loaderVideo= target.getIntent().getStringExtra("loaderVideo");
        else target.loaderVideo= target.getIntent().getStringExtra(StrUtil.camel2Underline("loaderVideo"));

    }

    @Override
    public void injectEvent(final PicPickAlbumActivity target) {
    }

    @Override
    public void unInjectEvent(PicPickAlbumActivity target) {
    }
}
