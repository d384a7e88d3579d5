// Stand-in for the OpenIM SDK's contact (an IM account with its profile).
package com.alibaba.mobileim.contact;

public interface IYWContact {
	String getUserId();

	String getAppKey();

	String getShowName();

	String getAvatarPath();
}
