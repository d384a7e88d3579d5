/*
 * Copies four string extras from the activity's intent into its fields. For each key the exact
 * name is tried first; only when that key is absent is the name from StrUtil.camel2Underline read,
 * and getStringExtra gives null if neither exists. The event hooks do nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class NewPostSquareActivity$$Proxy implements IProxy<NewPostSquareActivity> {

    @Override
    public void inject(Context context, NewPostSquareActivity target) {
        // hasExtra is true even for a key stored with a null value, so such a key yields null
        // without trying the fallback name.
        if (target.getIntent().hasExtra("title")) {
            target.title = target.getIntent().getStringExtra("title");
        } else {
            target.title = target.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
        }
        if (target.getIntent().hasExtra("des")) {
            target.des = target.getIntent().getStringExtra("des");
        } else {
            target.des = target.getIntent().getStringExtra(StrUtil.camel2Underline("des"));
        }
        if (target.getIntent().hasExtra("picurl")) {
            target.picurl = target.getIntent().getStringExtra("picurl");
        } else {
            target.picurl = target.getIntent().getStringExtra(StrUtil.camel2Underline("picurl"));
        }
        if (target.getIntent().hasExtra("linkurl")) {
            target.linkurl = target.getIntent().getStringExtra("linkurl");
        } else {
            target.linkurl = target.getIntent().getStringExtra(StrUtil.camel2Underline("linkurl"));
        }
    }

    @Override
    public void injectEvent(NewPostSquareActivity target) {}

    @Override
    public void unInjectEvent(NewPostSquareActivity target) {}
}
