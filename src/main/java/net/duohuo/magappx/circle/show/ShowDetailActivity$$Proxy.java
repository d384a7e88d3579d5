/*
 * Prepares a ShowDetailActivity for use. It fetches the UserPreference and EventBus instances from
 * Ioc for the given context, then reads id, comment_id and jumpToComment from the launch intent.
 * Each extra is looked up under its own name first and under the StrUtil.camel2Underline form
 * otherwise. None of them has a default, so a missing extra leaves its field null. The event hooks
 * are empty.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowDetailActivity$$Proxy implements IProxy<ShowDetailActivity> {

    @Override
    public void inject(Context context, ShowDetailActivity t) {

        t.preference = Ioc.get(context, UserPreference.class);
        t.bus = Ioc.get(context, EventBus.class);
        if(t.getIntent().hasExtra("id")) {
            t.id = t.getIntent().getStringExtra("id");
        }else {
            t.id = t.getIntent().getStringExtra(StrUtil.camel2Underline("id"));
        }
        if(t.getIntent().hasExtra("comment_id")) {
            t.comment_id = t.getIntent().getStringExtra("comment_id");
        }else {
            t.comment_id = t.getIntent().getStringExtra(StrUtil.camel2Underline("comment_id"));
        }
        if(t.getIntent().hasExtra("jumpToComment")) {
            t.jumpToComment = t.getIntent().getStringExtra("jumpToComment");
        }else {
            t.jumpToComment = t.getIntent().getStringExtra(StrUtil.camel2Underline("jumpToComment"));
        }

    }

    @Override
    public void injectEvent(ShowDetailActivity t) {


    }

    @Override
    public void unInjectEvent(ShowDetailActivity t) {

    }
}
