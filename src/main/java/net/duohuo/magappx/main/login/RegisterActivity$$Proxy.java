/*
 * Fills RegisterActivity's extra fields from its launching Intent and gives two views touch-alpha
 * feedback. For each field it reads the extra under the camelCase key when hasExtra reports it,
 * and otherwise reads under the key produced by StrUtil.camel2Underline, so callers may use either
 * spelling. Only accountType and type receive defaults, applied when the value read is null or
 * empty. The event hooks are empty; click handling for this activity is wired by
 * RegisterActivity_ViewBinding instead.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class RegisterActivity$$Proxy implements IProxy<RegisterActivity> {


	@Override
	public void inject(final Context context, final RegisterActivity target) {

		// These are the two views marked with ClickAlpha in the activity.
		IUtil.touchAlpha(target.nameClearV);

		IUtil.touchAlpha(target.registerV);

		
		// hasExtra decides which key is read, so an extra present under the camelCase key wins
		// even if its value is null.
		if(target.getIntent().hasExtra("heardUrl")){
			target.heardUrl = target.getIntent().getStringExtra("heardUrl");
		}
		else{
			target.heardUrl = target.getIntent().getStringExtra(StrUtil.camel2Underline("heardUrl"));
		}

		if(target.getIntent().hasExtra("code")){
			target.code = target.getIntent().getStringExtra("code");
		}
		else{
			target.code = target.getIntent().getStringExtra(StrUtil.camel2Underline("code"));
		}

		if(target.getIntent().hasExtra("accessToken")){
			target.accessToken = target.getIntent().getStringExtra("accessToken");
		}
		else{
			target.accessToken = target.getIntent().getStringExtra(StrUtil.camel2Underline("accessToken"));
		}

		if(target.getIntent().hasExtra("accountType")){
			target.accountType = target.getIntent().getStringExtra("accountType");
		}
		else{
			target.accountType = target.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));
		}
		
		// An explicitly passed empty string is replaced too, not just a missing extra, so
		// accountType is never null or empty afterwards.
		if((null == target.accountType)||(target.accountType.length() == 0)){
			target.accountType = "loginAccount";
		}
		

		// No default is applied here for name, heardUrl or security_code, so they can stay null;
		// onCreate guards name for that reason.
		if(target.getIntent().hasExtra("name")){
			target.name = target.getIntent().getStringExtra("name");
		}
		else{
			target.name = target.getIntent().getStringExtra(StrUtil.camel2Underline("name"));
		}

		if(target.getIntent().hasExtra("openid")){
			target.openid = target.getIntent().getStringExtra("openid");
		}
		else{
			target.openid = target.getIntent().getStringExtra(StrUtil.camel2Underline("openid"));
		}

		if(target.getIntent().hasExtra("phone")){
			target.phone = target.getIntent().getStringExtra("phone");
		}
		else{
			target.phone = target.getIntent().getStringExtra(StrUtil.camel2Underline("phone"));
		}

		if(target.getIntent().hasExtra("type")){
			target.type = target.getIntent().getStringExtra("type");
		}
		else{
			target.type = target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
		}
		
		// Same rule as accountType: null or empty becomes "register".
		if((null == target.type)||(target.type.length() == 0)){
			target.type = "register";
		}
		

		if(target.getIntent().hasExtra("security_code")){
			target.security_code = target.getIntent().getStringExtra("security_code");
		}
		else{
			target.security_code = target.getIntent().getStringExtra(StrUtil.camel2Underline("security_code"));
		}

	}

	@Override
	public void injectEvent(final RegisterActivity target) {

	}

	@Override
	public void unInjectEvent(final RegisterActivity target) {

	}

}
