/*
 * Copies the two intent extras into the AddGroupManagerActivity fields. For each one it tries the
 * key as written and falls back to the key produced by StrUtil.camel2Underline. The event hooks do
 * nothing.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class AddGroupManagerActivity$$Proxy implements IProxy<AddGroupManagerActivity> {

	@Override
	public void inject(Context context,AddGroupManagerActivity targetObject) {
		// The fallback key is read only when the camel-case key is absent. If neither key is
		// present, the field is left null.
		if(targetObject.getIntent().hasExtra("longGroupId")){
			targetObject.longGroupId = targetObject.getIntent().getStringExtra("longGroupId");
		}else{
			targetObject.longGroupId = targetObject.getIntent().getStringExtra(StrUtil.camel2Underline("longGroupId"));
		}

		if(targetObject.getIntent().hasExtra("groupId")){
			targetObject.groupId = targetObject.getIntent().getStringExtra("groupId");
		}else{
			targetObject.groupId = targetObject.getIntent().getStringExtra(StrUtil.camel2Underline("groupId"));
		}

	}
	@Override
	public void injectEvent(AddGroupManagerActivity targetObject) {
	}
	@Override
	public void unInjectEvent(AddGroupManagerActivity targetObject) {
	}

}
