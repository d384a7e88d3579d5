/*
 * Fills the activity's topicId from its launching intent's extras; the two event hooks do nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class AnimateListActivity$$Proxy implements IProxy<AnimateListActivity> {

	@Override
	public void inject(Context context, AnimateListActivity obj) {
      if(obj.getIntent().hasExtra("topicId")){
          obj.topicId = obj.getIntent().getStringExtra("topicId");
       }else{
         // Fallback when the camel-case extra is absent; getStringExtra gives null if this key is
         // missing too.
         obj.topicId = obj.getIntent().getStringExtra(StrUtil.camel2Underline("topicId"));
      }
	}

	@Override
	public void injectEvent(AnimateListActivity obj) {
	}

	@Override
	public void unInjectEvent(AnimateListActivity obj) {
	}

}
