/*
 * Fills a CommentActivity from the intent that launched it. inject first gives the face icon a
 * touch alpha effect. It then reads four string extras, trying each under its camelCase key and
 * otherwise under the key converted by StrUtil.camel2Underline. Three of these extras fall back to
 * a fixed default when the value is absent or empty. The event hooks do nothing.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class CommentActivity$$Proxy implements IProxy<CommentActivity> {

    @Override
    public void inject(Context context , CommentActivity target) {
        IUtil.touchAlpha(target.faceV);
        // The exact key wins whenever it is present, even if its value is null; only a missing key
        // leads to the underscore form.
        if(target.getIntent().hasExtra("postUrl")){
            target.postUrl = target.getIntent().getStringExtra("postUrl");
        }else{
            target.postUrl = target.getIntent().getStringExtra(StrUtil.camel2Underline("postUrl"));
        }
        if(target.getIntent().hasExtra("contentKey")){
            target.contentKey = target.getIntent().getStringExtra("contentKey");
        }else{
            target.contentKey = target.getIntent().getStringExtra(StrUtil.camel2Underline("contentKey"));
        }
        // A null or zero-length value becomes "content", so the post below never sends its text
        // under a null parameter name.
        if(target.contentKey == null || target.contentKey.length() == 0){
            target.contentKey = "content";
        }
        if(target.getIntent().hasExtra("picsKey")){
            target.picsKey = target.getIntent().getStringExtra("picsKey");
        }else{
            target.picsKey = target.getIntent().getStringExtra(StrUtil.camel2Underline("picsKey"));
        }
        if(target.picsKey == null || target.picsKey.length() == 0){
            target.picsKey = "pics";
        }
        if(target.getIntent().hasExtra("hint")){
            target.hint = target.getIntent().getStringExtra("hint");
        }else{
            target.hint = target.getIntent().getStringExtra(StrUtil.camel2Underline("hint"));
        }
        // The hint default matches the def value on the hint field's @Extra annotation.
        if(target.hint == null || target.hint.length() == 0){
            target.hint = "输入回复内容";
        }
    }

    @Override
    public void injectEvent(CommentActivity  target) {
    }

    @Override
    public void unInjectEvent(CommentActivity target) {
    }
}
