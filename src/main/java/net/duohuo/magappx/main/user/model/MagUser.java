/*
 * Row of the magUser table for one stored account, keyed by an auto-incremented id that is
 * separate from the server's userId.
 */
package net.duohuo.magappx.main.user.model;

import net.duohuo.core.db.ann.Column;
import net.duohuo.core.db.ann.Entity;

@Entity(table = "magUser")
public class MagUser {
	@Column(pk = true, auto = true)
	public long id;
	@Column
	public int userId;
	@Column
	public String name;
	@Column
	public String head;
	/**
	 * pswd, token, parentId and active have setters but no getters, so reading them goes through
	 * the public fields.
	 */
	@Column
	public String pswd;
	@Column
	public String token;
	@Column
	public int parentId;
	@Column
	public boolean active;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setPswd(String pswd) {
		this.pswd = pswd;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
