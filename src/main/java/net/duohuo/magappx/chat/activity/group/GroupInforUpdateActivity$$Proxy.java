/*
 * Copies the "id" string extra of the launching intent into GroupInforUpdateActivity.id. The plain
 * key is tried first; if the intent lacks it, the key produced by StrUtil.camel2Underline is read
 * instead.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class GroupInforUpdateActivity$$Proxy implements IProxy<GroupInforUpdateActivity> {


	 public  void inject(Context context,final GroupInforUpdateActivity t){		
	 	if (t.getIntent().hasExtra("id")) {
			t.id = t.getIntent().getStringExtra("id");
		} else {
			t.id = t.getIntent().getStringExtra(StrUtil.camel2Underline("id"));
		}
	 }
	  

	 /**
	  * No events are bound, so both event hooks are empty.
	  */
	 public  void unInjectEvent(final GroupInforUpdateActivity t){

	}

	public void injectEvent(final GroupInforUpdateActivity t){
	}


}
