/*
 * Fills ShowAllTopicActivity's extra fields from the intent that launched it. Each key is read in
 * camelCase if present, and otherwise under the form StrUtil.camel2Underline gives. isAllTopic and
 * isMyTopic fall back to "false", while circleId and userId stay null when neither key exists. The
 * event hooks do nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ShowAllTopicActivity$$Proxy implements IProxy<ShowAllTopicActivity> {

    @Override
    public void inject(Context context, ShowAllTopicActivity t) {

        if(t.getIntent().hasExtra("isAllTopic")) {
            t.isAllTopic = t.getIntent().getStringExtra("isAllTopic");
        }else {
            t.isAllTopic = t.getIntent().getStringExtra(StrUtil.camel2Underline("isAllTopic"));
        }
        // An extra that exists but is empty, or that is not a string and so reads back as null,
        // still ends up as the default "false".
        if(t.isAllTopic == null || t.isAllTopic.length() == 0){
        t.isAllTopic = "false";
        }
        if(t.getIntent().hasExtra("isMyTopic")) {
            t.isMyTopic = t.getIntent().getStringExtra("isMyTopic");
        }else {
            t.isMyTopic = t.getIntent().getStringExtra(StrUtil.camel2Underline("isMyTopic"));
        }
        if(t.isMyTopic == null || t.isMyTopic.length() == 0){
        t.isMyTopic = "false";
        }
        // There is no default here, so the activity's null check on circleId decides which
        // endpoint it loads.
        if(t.getIntent().hasExtra("circleId")) {
            t.circleId = t.getIntent().getStringExtra("circleId");
        }else {
            t.circleId = t.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }
        if(t.getIntent().hasExtra("userId")) {
            t.userId = t.getIntent().getStringExtra("userId");
        }else {
            t.userId = t.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
        }

    }

    @Override
    public void injectEvent(ShowAllTopicActivity t) {


    }

    @Override
    public void unInjectEvent(ShowAllTopicActivity t) {

    }
}
