/*
 * Copies the urlPic and url string extras from the launching intent into a VideoPicActivity,
 * trying each camel-case key first and falling back to the underscore form from
 * StrUtil.camel2Underline; the two event hooks do nothing.
 */
package net.duohuo.magappx.video.videoplay;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class VideoPicActivity$$Proxy implements IProxy<VideoPicActivity>{

    @Override
    public void inject(Context context,VideoPicActivity target) {

        // When neither key is present, getStringExtra returns null, so the field ends up null
        // rather than empty.
        if(target.getIntent().hasExtra("urlPic")){
            target.urlPic = target.getIntent().getStringExtra("urlPic");
        }else{
            target.urlPic=target.getIntent().getStringExtra(StrUtil.camel2Underline("urlPic"));
        }

        if(target.getIntent().hasExtra("url")){
            target.url = target.getIntent().getStringExtra("url");
        }else{
            target.url=target.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
        }

    }

    @Override
    public void injectEvent(VideoPicActivity target) {

    }

    @Override
    public void unInjectEvent(VideoPicActivity target) {

    }
}
