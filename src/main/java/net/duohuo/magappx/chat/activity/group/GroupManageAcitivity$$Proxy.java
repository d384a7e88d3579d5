/*
 * Copies three string extras from the launching intent into GroupManageAcitivity: longGroupId,
 * need_audit and groupId. For each, the plain field name is tried first, and if the intent lacks
 * it, the key produced by StrUtil.camel2Underline is read instead. An extra missing under both
 * keys leaves the field null.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupManageAcitivity$$Proxy implements IProxy<GroupManageAcitivity> {


	 public  void inject(Context context,final GroupManageAcitivity t){		
	 	if (t.getIntent().hasExtra("longGroupId")) {
			t.longGroupId = t.getIntent().getStringExtra("longGroupId");
		} else {
			t.longGroupId = t.getIntent().getStringExtra(StrUtil.camel2Underline("longGroupId"));
		}
		 	// need_audit is kept as a string flag. The activity treats only "1" as checked.
		 	if (t.getIntent().hasExtra("need_audit")) {
			t.need_audit = t.getIntent().getStringExtra("need_audit");
		} else {
			t.need_audit = t.getIntent().getStringExtra(StrUtil.camel2Underline("need_audit"));
		}
		 	if (t.getIntent().hasExtra("groupId")) {
			t.groupId = t.getIntent().getStringExtra("groupId");
		} else {
			t.groupId = t.getIntent().getStringExtra(StrUtil.camel2Underline("groupId"));
		}
	 }
	  

	 public  void unInjectEvent(final GroupManageAcitivity t){

	}

	public void injectEvent(final GroupManageAcitivity t){
	}


}
