/*
 * Fills a JsCallNativeShareCardActivity from its launching Intent before the activity uses those
 * fields. It takes the UserPreference from the Ioc container, then reads six string extras, each
 * first under its camelCase key and, when that key is absent, under the key produced by
 * StrUtil.camel2Underline. Four of the extras fall back to fixed default text when missing or
 * empty, while mShareStr and topicHeadBgUrl may stay null; the two event hooks do nothing.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class JsCallNativeShareCardActivity$$Proxy implements IProxy<JsCallNativeShareCardActivity> {

    @Override
    public void unInjectEvent(JsCallNativeShareCardActivity target) {
        
    }

    @Override
    public void inject(Context context, JsCallNativeShareCardActivity target) {
        target.preference = Ioc.get(context,UserPreference.class);
        // hasExtra alone picks the key, so an extra that is present under the camelCase key with a
        // null value stays null instead of falling back to the underscore key.
        if(target.getIntent().hasExtra("mShareStr")){
            target.mShareStr = target.getIntent().getStringExtra("mShareStr");
        } else{
            target.mShareStr = target.getIntent().getStringExtra(StrUtil.camel2Underline("mShareStr"));
        }
        if(target.getIntent().hasExtra("topicHeadBgUrl")){
            target.topicHeadBgUrl = target.getIntent().getStringExtra("topicHeadBgUrl");
        } else{
            target.topicHeadBgUrl = target.getIntent().getStringExtra(StrUtil.camel2Underline("topicHeadBgUrl"));
        }
        if(target.getIntent().hasExtra("des")){
            target.des = target.getIntent().getStringExtra("des");
        } else{
            target.des = target.getIntent().getStringExtra(StrUtil.camel2Underline("des"));
        }
        // Null and empty are both replaced, so a caller cannot pass an empty value; the same text
        // is the @Extra default declared on the field.
        if(target.des == null || target.des.length() == 0){
            target.des = "长按识别二维码，进入活动主页";
        }

        if(target.getIntent().hasExtra("linkUrl")){
            target.linkUrl = target.getIntent().getStringExtra("linkUrl");
        } else{
            target.linkUrl = target.getIntent().getStringExtra(StrUtil.camel2Underline("linkUrl"));
        }
        if(target.linkUrl == null || target.linkUrl.length() == 0){
            target.linkUrl = "hello";
        }

        if(target.getIntent().hasExtra("naviTitle")){
            target.naviTitle = target.getIntent().getStringExtra("naviTitle");
        } else{
            target.naviTitle = target.getIntent().getStringExtra(StrUtil.camel2Underline("naviTitle"));
        }
        if(target.naviTitle == null || target.naviTitle.length() == 0){
            target.naviTitle = "分享";
        }

        if(target.getIntent().hasExtra("tips")){
            target.tips = target.getIntent().getStringExtra("tips");
        } else{
            target.tips = target.getIntent().getStringExtra(StrUtil.camel2Underline("tips"));
        }
        if(target.tips == null || target.tips.length() == 0){
            target.tips = "我领到一个红包，你也快来领吧！";
        }
    }

    @Override
    public void injectEvent(JsCallNativeShareCardActivity target) {
        
    }

}
