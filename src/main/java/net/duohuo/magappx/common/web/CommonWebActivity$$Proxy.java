/*
 * Fills a CommonWebActivity before use: takes UserPreference from Ioc and reads the accountType
 * and url extras, each under its camelCase key or else the StrUtil.camel2Underline form, then
 * falls back to a default page.
 */
package net.duohuo.magappx.common.web;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class CommonWebActivity$$Proxy implements IProxy<CommonWebActivity> {

    @Override
    public void inject(Context context,CommonWebActivity target) {
        target.preference = Ioc.get(context,UserPreference.class);
                if (target.getIntent().hasExtra("accountType")){
            target.accountType = target.getIntent().getStringExtra("accountType");
        }else{
            target.accountType = target.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));
        }
                if (target.getIntent().hasExtra("url")){
            target.url = target.getIntent().getStringExtra("url");
        }else{
            target.url = target.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
        }
        // Covers both null (no extra under either key) and an empty string, so url is always set
        // to something loadable.
        if(target.url == null || target.url.length()==0){
             target.url = "http://demo.example/admin/jstest.html";
        }
            }

    @Override
    public void injectEvent(CommonWebActivity target) {
    }

    @Override
    public void unInjectEvent(CommonWebActivity target) {
    }

}
