/*
 * Copies the assistantId string extra from the intent into a CommunityInfoActivity, reading the
 * plain key first and falling back to the StrUtil.camel2Underline form; it stays null if neither
 * is present. The event hooks are empty.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class CommunityInfoActivity$$Proxy implements IProxy<CommunityInfoActivity>{
      public void inject(Context context,CommunityInfoActivity target){ 

			 if(target.getIntent().hasExtra("assistantId")){
				 target.assistantId=target.getIntent().getStringExtra("assistantId");
			 }else{
			 	 target.assistantId=target.getIntent().getStringExtra(StrUtil.camel2Underline("assistantId"));
			 }


	}

      public void unInjectEvent(CommunityInfoActivity target){ 
	}

      public void injectEvent(CommunityInfoActivity  target){ 
	}

}
