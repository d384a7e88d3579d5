/*
 * Prepares a CommentPopWindow by giving its face icon a touch alpha effect. It then reads the
 * picupload extra under its exact key or else its underscore form, with no default, so the field
 * may stay null.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class CommentPopWindow$$Proxy implements IProxy<CommentPopWindow> {

    @Override
    public void inject(Context context , CommentPopWindow target) {
        IUtil.touchAlpha(target.faceV);
        if(target.getIntent().hasExtra("picupload")){
            target.picupload = target.getIntent().getStringExtra("picupload");
        }else{
            target.picupload = target.getIntent().getStringExtra(StrUtil.camel2Underline("picupload"));
        }
    }

    @Override
    public void injectEvent(CommentPopWindow  target) {
    }

    @Override
    public void unInjectEvent(CommentPopWindow target) {
    }
}
