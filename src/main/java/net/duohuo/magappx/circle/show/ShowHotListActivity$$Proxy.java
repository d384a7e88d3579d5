/*
 * Fills ShowHotListActivity's title and circleId fields from its launching Intent. It reads each
 * extra under its plain name and, if that key is absent, under the camel2Underline form of the
 * name.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ShowHotListActivity$$Proxy implements IProxy<ShowHotListActivity> {

    @Override
    public void inject(Context context, ShowHotListActivity target) {
        if (target.getIntent().hasExtra("title")) {
            target.title = target.getIntent().getStringExtra("title");
        } else {
            target.title = target.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
        }
        // A null or empty title falls back to the same literal that the field's @Extra def names.
        if (target.title == null || target.title.length() == 0) {
            target.title = "热门推荐";
        }
        // circleId has no fallback value, so it stays null when neither key is present.
        if (target.getIntent().hasExtra("circleId")) {
            target.circleId = target.getIntent().getStringExtra("circleId");
        } else {
            target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }

    }

    @Override
    public void injectEvent(ShowHotListActivity target) {

    }

    @Override
    public void unInjectEvent(ShowHotListActivity target) {

    }

}
