/*
 * Fills the five String fields of a LongContentPostAcitivity from its launching Intent through
 * inject, while injectEvent and unInjectEvent do nothing. Each field is read under its own key
 * when that extra exists, otherwise under the key returned by StrUtil.camel2Underline, and is left
 * null when neither key is present.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class LongContentPostAcitivity$$Proxy implements IProxy<LongContentPostAcitivity>{
    @Override
    public void inject(Context context, LongContentPostAcitivity target) {
        // hasExtra alone picks the key, so an extra stored under the plain name wins even if its
        // value is null.
        if (target.getIntent().hasExtra("circleId")) {
            target.circleId = target.getIntent().getStringExtra("circleId");
        } else {
            target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }

        if (target.getIntent().hasExtra("predata")) {
            target.predata = target.getIntent().getStringExtra("predata");
        } else {
            target.predata = target.getIntent().getStringExtra(StrUtil.camel2Underline("predata"));
        }

        if (target.getIntent().hasExtra("title")) {
            target.title = target.getIntent().getStringExtra("title");
        } else {
            target.title = target.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
        }

        if (target.getIntent().hasExtra("topicTitle")) {
            target.topicTitle = target.getIntent().getStringExtra("topicTitle");
        } else {
            target.topicTitle = target.getIntent().getStringExtra(StrUtil.camel2Underline("topicTitle"));
        }

        if (target.getIntent().hasExtra("jumpTo")) {
            target.jumpTo = target.getIntent().getStringExtra("jumpTo");
        } else {
            target.jumpTo = target.getIntent().getStringExtra(StrUtil.camel2Underline("jumpTo"));
        }
        // Only jumpTo gets a fallback: a missing or empty value becomes "false".
        if (target.jumpTo == null || target.jumpTo.length() == 0) {
            target.jumpTo = "false";
        }

    }

    @Override
    public void injectEvent(LongContentPostAcitivity target) {

    }

    @Override
    public void unInjectEvent(LongContentPostAcitivity target) {

    }
}
