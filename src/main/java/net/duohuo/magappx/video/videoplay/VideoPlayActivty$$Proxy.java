/*
 * Fills VideoPlayActivty.url from the url extra or its underscore key, and substitutes the fixed
 * address from the field's annotation when the result is null or empty. The activity therefore
 * always gets a non-empty url.
 */
package net.duohuo.magappx.video.videoplay;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class VideoPlayActivty$$Proxy implements IProxy<VideoPlayActivty>{

    @Override
    public void inject(Context context,VideoPlayActivty target) {

        if(target.getIntent().hasExtra("url")){
            target.url = target.getIntent().getStringExtra("url");
        }else{
            target.url=target.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
        }

        if(target.url==null||target.url.length()==0){
            target.url="http://112.253.22.157/17/z/z/y/u/zzyuasjwufnqerzvyxgkuigrkcatxr/hc.yinyuetai.com/D046015255134077DDB3ACA0D7E68D45.flv";
        }

    }

    @Override
    public void injectEvent(VideoPlayActivty target) {

    }

    @Override
    public void unInjectEvent(VideoPlayActivty target) {

    }
}
