/*
 * Fills a ClockInContentDetailActivity with its collaborators and launch extras before the
 * activity uses them. inject takes UserPreference and EventBus from Ioc, then reads the id and
 * comment_id string extras; injectEvent and unInjectEvent do nothing.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ClockInContentDetailActivity$$Proxy implements IProxy<ClockInContentDetailActivity> {

      /**
       * 属性注入
       * @param context
       * @param target
       */
      @Override
      public void inject(Context context, ClockInContentDetailActivity target){
            target.preference = Ioc.get(context, UserPreference.class);
            target.bus = Ioc.get(context, EventBus.class);

                  // Each extra is read under its exact name first. Only when the intent lacks that
                  // key is the name passed through StrUtil.camel2Underline and read again, so an
                  // extra missing under both keys leaves the field null.
                  if(target.getIntent().hasExtra("id")){
                        target.id = target.getIntent().getStringExtra("id");
                  }
                  else{
                        target.id = target.getIntent().getStringExtra(StrUtil.camel2Underline("id"));
                  }

            if(target.getIntent().hasExtra("comment_id")){
                  target.comment_id = target.getIntent().getStringExtra("comment_id");
            }
            else{
                  target.comment_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("comment_id"));
            }


      }



      /**
       * 添加Annotation标注的事件
       * @param target
       */
      @Override
      public void injectEvent(ClockInContentDetailActivity target){
      }
	  
	  /**
       * 释放Annotation标注的资源
       * @param target
       */
  	@Override
	public void unInjectEvent(ClockInContentDetailActivity target) {
		
	}

}
