/*
 * Wires ForumStyleListActivity to its collaborators: inject takes the EventBus from Ioc and fills
 * fid and circleId from intent extras, trying the camel-case key first and then its underscore
 * form, so a caller may use either spelling. injectEvent registers a "circle_join_change" listener
 * that forwards each event to target.onJoinChange, and unInjectEvent removes it by the same
 * listener id, so each registration needs its matching removal.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class ForumStyleListActivity$$Proxy implements IProxy<ForumStyleListActivity> {
	@Override
	public void inject(Context context,  final ForumStyleListActivity target) {
		target.bus = Ioc.get(context, EventBus.class);
		if (target.getIntent().hasExtra("fid")) {
			target.fid = target.getIntent().getStringExtra("fid");
		} else {
			target.fid = target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
		}
		if (target.getIntent().hasExtra("circleId")) {
			target.circleId = target.getIntent().getStringExtra("circleId");
		} else {
			target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
		}
	}

	@Override
	public void injectEvent(final ForumStyleListActivity target) {
		OnEventListener event = new OnEventListener() {
			public boolean doInUI(Event event) {
				return target.onJoinChange(event);
			}
		};
		Ioc.get(EventBus.class).registerListener("circle_join_change", "ForumStyleListActivity.onJoinChange", event);
	}

	@Override
	public void unInjectEvent(ForumStyleListActivity target) {
		Ioc.get(EventBus.class).unregisterListener("circle_join_change", "ForumStyleListActivity.onJoinChange");
	}
}
