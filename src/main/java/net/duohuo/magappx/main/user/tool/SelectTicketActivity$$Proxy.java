/*
 * Fills SelectTicketActivity.from from the intent, trying the "from" key and then its
 * StrUtil.camel2Underline form; no default is applied, so from stays null when neither key is
 * present.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class SelectTicketActivity$$Proxy implements IProxy<SelectTicketActivity> {



    public void inject(Context context, SelectTicketActivity  target) {
        if (target.getIntent().hasExtra("from")) {
            target.from = target.getIntent().getStringExtra("from");
        }else {
            target.from = target.getIntent().getStringExtra(StrUtil.camel2Underline("from"));
        }
    }

    public void injectEvent(SelectTicketActivity target) {

    }

    public void unInjectEvent(SelectTicketActivity target) {

    }
}
