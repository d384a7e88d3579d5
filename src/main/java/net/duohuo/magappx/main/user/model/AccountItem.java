/*
 * JSON model of an account, mapping "user_id" to userId beside name and head.
 */
package net.duohuo.magappx.main.user.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AccountItem {
	@JSONField(name = "user_id")
	public int userId;

	public String name;

	public String head;
}
