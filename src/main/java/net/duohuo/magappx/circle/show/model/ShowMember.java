/*
 * A User with circle membership data: circle id, master id, and manager and edit flags; the user
 * id itself is the inherited id.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.magappx.common.dataview.model.User;

public class ShowMember extends User {
	@JSONField(name = "circle_id")
	private String circleId;
	/**
	 * Defaults to -1 when the JSON has no masterId.
	 */
	private int masterId = -1;
	private boolean manager;
	private boolean editAdmin;
	private boolean editDelete;

	/**
	 * user_id 由 User 的 id 承接
	 */
	public int getUserId() {
		// Returns User's getId, so there is no field of its own and the value always equals getId.
		return getId();
	}

	public String getCircleId() {
		return circleId;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public int getMasterId() {
		return masterId;
	}

	public void setMasterId(int masterId) {
		this.masterId = masterId;
	}

	public boolean isManager() {
		return manager;
	}

	public void setManager(boolean manager) {
		this.manager = manager;
	}

	public boolean isEditAdmin() {
		return editAdmin;
	}

	public void setEditAdmin(boolean editAdmin) {
		this.editAdmin = editAdmin;
	}

	public boolean isEditDelete() {
		return editDelete;
	}

	public void setEditDelete(boolean editDelete) {
		this.editDelete = editDelete;
	}
}
