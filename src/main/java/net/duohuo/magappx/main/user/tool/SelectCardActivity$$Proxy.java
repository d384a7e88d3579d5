/*
 * Fills SelectCardActivity.from from the intent, trying the "from" key and then its
 * StrUtil.camel2Underline form; no default is applied, so from stays null when neither key is
 * present.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class SelectCardActivity$$Proxy implements IProxy<SelectCardActivity> {



    public void inject(Context context, SelectCardActivity  target) {
        if (target.getIntent().hasExtra("from")) {
            target.from = target.getIntent().getStringExtra("from");
        }else {
            target.from = target.getIntent().getStringExtra(StrUtil.camel2Underline("from"));
        }
    }

    public void injectEvent(SelectCardActivity target) {

    }

    public void unInjectEvent(SelectCardActivity target) {

    }
}
