/*
 * Fills a ClockInRemindActivity with the DhDB from Ioc and with the remindtime and circleId intent
 * extras; its event hooks are empty.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class ClockInRemindActivity$$Proxy implements IProxy<ClockInRemindActivity> {

      /**
       * 属性注入
       * @param context
       * @param target
       */
      @Override
      public void inject(Context context, ClockInRemindActivity target){
            target.db = Ioc.get(context, DhDB.class);

            // The exact key is tried first, and the camel2Underline form only when the intent
            // lacks it.
            if(target.getIntent().hasExtra("remindtime")){
                  target.remindtime = target.getIntent().getStringExtra("remindtime");
            }
            else{
                  target.remindtime = target.getIntent().getStringExtra(StrUtil.camel2Underline("remindtime"));
            }

            // An absent or empty remindtime becomes "0", so Integer.parseInt in
            // ClockInRemindActivity.initView gets a number, giving 00:00.
            if(target.remindtime == null || target.remindtime.length() == 0){
                  target.remindtime = "0";
            }

            // circleId gets no default, so it stays null when neither key is present.
            if(target.getIntent().hasExtra("circleId")){
                  target.circleId = target.getIntent().getStringExtra("circleId");
            }
            else{
                  target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
            }


      }



      /**
       * 添加Annotation标注的事件
       * @param target
       */
      @Override
      public void injectEvent(ClockInRemindActivity target){
      }
	  
	  /**
       * 释放Annotation标注的资源
       * @param target
       */
  	@Override
	public void unInjectEvent(ClockInRemindActivity target) {
		
	}

}
