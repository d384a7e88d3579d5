/*
 * Header data for a member list: one master, a list of managers that stays null if never set, and
 * an int member count that defaults to zero.
 */
package net.duohuo.magappx.circle.business.model;

import java.util.List;
import net.duohuo.magappx.circle.show.model.ShowMember;

public class BusinessMemberHeadBean {
	private ShowMember master;
	private List<ShowMember> manager;
	private int members;

	public ShowMember getMaster() {
		return master;
	}

	public void setMaster(ShowMember master) {
		this.master = master;
	}

	public List<ShowMember> getManager() {
		return manager;
	}

	public void setManager(List<ShowMember> manager) {
		this.manager = manager;
	}

	public int getMembers() {
		return members;
	}

	public void setMembers(int members) {
		this.members = members;
	}
}
