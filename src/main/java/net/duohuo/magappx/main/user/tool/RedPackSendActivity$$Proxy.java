/*
 * Copies the "type" and "typeValue" intent extras onto a RedPackSendActivity and gives the pay
 * button its touch-alpha effect. Each extra is read under its camel-case key first, then under the
 * key produced by StrUtil.camel2Underline, and a null or empty result falls back to "1" for type
 * and "0" for typeValue.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class RedPackSendActivity$$Proxy implements IProxy<RedPackSendActivity> {



    public void inject(Context context, RedPackSendActivity  target) {
               IUtil.touchAlpha(target.toPayV);
        if (target.getIntent().hasExtra("type")) {
            target.type = target.getIntent().getStringExtra("type");
        }else {
            target.type = target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
        }
        // A key that is present but holds an empty string also gets the default, so later code can
        // compare type without a null check.
        if (target.type == null || target.type.length() == 0) {
            target.type = "1";
        }
        if (target.getIntent().hasExtra("typeValue")) {
            target.typeValue = target.getIntent().getStringExtra("typeValue");
        }else {
            target.typeValue = target.getIntent().getStringExtra(StrUtil.camel2Underline("typeValue"));
        }
        if (target.typeValue == null || target.typeValue.length() == 0) {
            target.typeValue = "0";
        }
    }

    public void injectEvent(RedPackSendActivity target) {

    }

    public void unInjectEvent(RedPackSendActivity target) {

    }
}
