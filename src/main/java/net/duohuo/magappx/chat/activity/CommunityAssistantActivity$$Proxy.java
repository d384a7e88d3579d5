/*
 * Fills a CommunityAssistantActivity before use: inject pulls the DhDB and FileUploader instances
 * from Ioc, then copies five string extras from the activity's intent into its fields. Each extra
 * is read under its plain key when the intent has it, and otherwise under the key produced by
 * StrUtil.camel2Underline, so either spelling of the key works. The two event hooks do nothing.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.service.file.FileUploader;

public class CommunityAssistantActivity$$Proxy implements IProxy<CommunityAssistantActivity>{
      public void inject(Context context,CommunityAssistantActivity target){ 
			 target.db=Ioc.get(context,DhDB.class);
			 target.fileUploader=Ioc.get(context,FileUploader.class);

			 // getStringExtra gives null when neither key is present, so menu, type, isServiceChat
			 // and id can be null after injection.
			 if(target.getIntent().hasExtra("menu")){
				 target.menu=target.getIntent().getStringExtra("menu");
			 }else{
			 	 target.menu=target.getIntent().getStringExtra(StrUtil.camel2Underline("menu"));
			 }

			 if(target.getIntent().hasExtra("type")){
				 target.type=target.getIntent().getStringExtra("type");
			 }else{
			 	 target.type=target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
			 }


			 if(target.getIntent().hasExtra("isServiceChat")){
				 target.isServiceChat=target.getIntent().getStringExtra("isServiceChat");
			 }else{
			 	 target.isServiceChat=target.getIntent().getStringExtra(StrUtil.camel2Underline("isServiceChat"));
			 }


			 if(target.getIntent().hasExtra("name")){
				 target.name=target.getIntent().getStringExtra("name");
			 }else{
			 	 target.name=target.getIntent().getStringExtra(StrUtil.camel2Underline("name"));
			 }
			 // Only name gets a default: a missing or empty value is replaced by the fixed title
			 // below.
			 if(target.name==null||target.name.length()==0){
				 target.name="社区助手";
			 }


			 if(target.getIntent().hasExtra("id")){
				 target.id=target.getIntent().getStringExtra("id");
			 }else{
			 	 target.id=target.getIntent().getStringExtra(StrUtil.camel2Underline("id"));
			 }


	}

      public void unInjectEvent(CommunityAssistantActivity target){ 
	}

      public void injectEvent(CommunityAssistantActivity  target){ 
	}

}
