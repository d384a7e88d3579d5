/*
 * Copies launch arguments into a TaskDetailsActivity. inject reads link, circleId, taskId and
 * title from the Intent, trying the camelCase key first for each and falling back to the key
 * converted by StrUtil.camel2Underline. A value found under neither name leaves its field null.
 * The event hooks are empty, so this activity gets no event wiring from here.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class TaskDetailsActivity$$Proxy implements IProxy<TaskDetailsActivity> {

    @Override
    public void inject(Context context, TaskDetailsActivity target) {
        // hasExtra decides the key, so a camelCase extra wins even if its value is null.
        if (target.getIntent().hasExtra("link")) {
            target.link = target.getIntent().getStringExtra("link");
        } else {
             target.link = target.getIntent().getStringExtra(StrUtil.camel2Underline("link"));
        }
        if (target.getIntent().hasExtra("circleId")) {
            target.circleId = target.getIntent().getStringExtra("circleId");
        } else {
             target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }
        if (target.getIntent().hasExtra("taskId")) {
            target.taskId = target.getIntent().getStringExtra("taskId");
        } else {
             target.taskId = target.getIntent().getStringExtra(StrUtil.camel2Underline("taskId"));
        }
        if (target.getIntent().hasExtra("title")) {
            target.title = target.getIntent().getStringExtra("title");
        } else {
             target.title = target.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
        }
    }

    @Override
    public void injectEvent(TaskDetailsActivity target) {
        
    }

    @Override
    public void unInjectEvent(TaskDetailsActivity target) {
        
    }

}
