/*
 * Watches an edit field for a typed "@" and, without changing the text, opens a picker whose
 * choice comes back by result code: a user list for type 0, a group member list for type 1, or the
 * login screen when signed out.
 */
package net.duohuo.magappx.common.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.main.login.UserApi;

public class EditInputFilter implements InputFilter{
	Context context;
	String id;

	int type;//0表示好友1表示群成员
	String isManager;
	/**
	 * Leaves type at 0, so goAt opens the user picker for this id.
	 */
	public EditInputFilter(Context context, String id) {
		super();
		this.context = context;
		this.id = id;
	}

	public EditInputFilter(Context context,String id,int type,String isManager){
		super();
		this.context = context;
		this.id = id;
		this.type = type;
		this.isManager = isManager;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Compares the whole inserted text, so only a lone "@" triggers; pasting "a@" does not.
		if (source.toString().equalsIgnoreCase("@")) {
			goAt();
		}
		// Returning source keeps the inserted text exactly as typed.
		return source;
	}

	private void goAt() {
		if (UserApi.checkLogin()) {
			// Any type other than 0 or 1 opens nothing.
			switch (type) {
				case 0:
					UrlSchemeProxy.atFans(context).user_id(id).goForResult(IntentUtils.code_select_name);
					break;
				case 1:
					UrlSchemeProxy.groupMemberListActivity(context).group_id(id).isManager(isManager).goForResult(IntentUtils.group_list_code);
					break;
			}
		} else {
			UrlSchemeProxy.login(context).go();
		}
	}

}
