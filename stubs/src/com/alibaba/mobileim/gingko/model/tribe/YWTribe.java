// Stand-in for the OpenIM SDK's tribe (group chat).
package com.alibaba.mobileim.gingko.model.tribe;

public interface YWTribe {
	long getTribeId();

	String getTribeName();

	String getTribeIcon();

	String getTribeNotice();

	int getMemberCount();
}
