// Stand-in for the OpenIM SDK's tribe member.
package com.alibaba.mobileim.gingko.model.tribe;

import com.alibaba.mobileim.contact.IYWContact;

public interface YWTribeMember extends IYWContact {
	/** The member's nick in the tribe when set and asked for, else the profile name. */
	String getTribeMemberShowName(boolean useTribeNick);
}
