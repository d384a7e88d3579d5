/*
 * Copies the action_name, user_id and fans_count string extras from the intent into a
 * FollowsActivity. Each is read under its own key, and otherwise under the StrUtil.camel2Underline
 * form of that key. A field stays null when neither key holds a value; an empty user_id is then
 * replaced in onCreate. The event hooks are empty.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class FollowsActivity$$Proxy implements IProxy<FollowsActivity>{
      public void inject(Context context,FollowsActivity target){ 

			 if(target.getIntent().hasExtra("action_name")){
				 target.action_name=target.getIntent().getStringExtra("action_name");
			 }else{
			 	 target.action_name=target.getIntent().getStringExtra(StrUtil.camel2Underline("action_name"));
			 }


			 if(target.getIntent().hasExtra("user_id")){
				 target.user_id=target.getIntent().getStringExtra("user_id");
			 }else{
			 	 target.user_id=target.getIntent().getStringExtra(StrUtil.camel2Underline("user_id"));
			 }

			 if(target.getIntent().hasExtra("fans_count")){
				 target.fansCount=target.getIntent().getStringExtra("fans_count");
			 }else{
			 	 target.fansCount=target.getIntent().getStringExtra(StrUtil.camel2Underline("fans_count"));
			 }


	}

      public void unInjectEvent(FollowsActivity target){ 
	}

      public void injectEvent(FollowsActivity  target){ 
	}

}
