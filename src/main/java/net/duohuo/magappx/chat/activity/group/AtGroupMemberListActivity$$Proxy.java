/*
 * Fills isManager and group_id on AtGroupMemberListActivity from the intent. It prefers each key
 * as written and falls back to its StrUtil.camel2Underline form.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class AtGroupMemberListActivity$$Proxy implements IProxy<AtGroupMemberListActivity> {

	@Override
	public void inject(Context context,AtGroupMemberListActivity targetObject) {
		if(targetObject.getIntent().hasExtra("isManager")){
			targetObject.isManager = targetObject.getIntent().getStringExtra("isManager");
		}else{
			targetObject.isManager = targetObject.getIntent().getStringExtra(StrUtil.camel2Underline("isManager"));
		}

		// A null or empty isManager is replaced with "flase", matching the field's declared
		// default. Any value other than "true" later hides the whole-group entry.
		if(targetObject.isManager == null || targetObject.isManager.length() == 0) {
			targetObject.isManager = "flase";
        }

		// group_id gets no default here, so it stays null when neither key is present.
		if(targetObject.getIntent().hasExtra("group_id")){
			targetObject.group_id = targetObject.getIntent().getStringExtra("group_id");
		}else{
			targetObject.group_id = targetObject.getIntent().getStringExtra(StrUtil.camel2Underline("group_id"));
		}

	}
	@Override
	public void injectEvent(AtGroupMemberListActivity targetObject) {
	}
	@Override
	public void unInjectEvent(AtGroupMemberListActivity targetObject) {
	}

}
