/*
 * Copies the "id" string extra of the launching intent into GroupInfoCheckActivity.id. The plain
 * key is read first, and if the intent lacks it, the key produced by StrUtil.camel2Underline is
 * read instead.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupInfoCheckActivity$$Proxy implements IProxy<GroupInfoCheckActivity> {


	 public  void inject(Context context,final GroupInfoCheckActivity t){		
	 	if (t.getIntent().hasExtra("id")) {
			t.id = t.getIntent().getStringExtra("id");
		} else {
			t.id = t.getIntent().getStringExtra(StrUtil.camel2Underline("id"));
		}
	 }
	  

	 /**
	  * No events are bound for this activity, so this hook and injectEvent have nothing to do.
	  */
	 public  void unInjectEvent(final GroupInfoCheckActivity t){

	}

	public void injectEvent(final GroupInfoCheckActivity t){
	}


}
