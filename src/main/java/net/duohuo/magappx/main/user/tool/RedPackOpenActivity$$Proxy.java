/*
 * Fills the infos field of RedPackOpenActivity from its launching intent. The extra named infos is
 * used when present. Otherwise the value under the underscore form of that name is read, which may
 * be null. No events are wired, so the other two hooks are empty.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class RedPackOpenActivity$$Proxy implements IProxy<RedPackOpenActivity> {
    @Override
    public void inject(Context context, RedPackOpenActivity t) {

        if (t.getIntent().hasExtra("infos")) {
            t.infos = t.getIntent().getStringExtra("infos");
        } else {
            t.infos = t.getIntent().getStringExtra(StrUtil.camel2Underline("infos"));
        }

    }


    @Override
    public void injectEvent(RedPackOpenActivity t) {

    }

    @Override
    public void unInjectEvent(RedPackOpenActivity t) {

    }

}
