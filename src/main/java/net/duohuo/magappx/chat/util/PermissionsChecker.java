/*
 * Reports whether any permission in a list is still denied.
 */
package net.duohuo.magappx.chat.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查，判断多个权限中是否有未被赋予的权限
 *
 */

public class PermissionsChecker {

	private Context mContext;

	public PermissionsChecker(Context context) {
		// The application context is kept, so the checker holds no Activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * The method returns true at the first denied permission and false when all are granted. An
	 * empty list also gives false.
	 */
	public boolean judgePermissions(String... permission) {
		boolean judge = false;
		for (String per : permission) {
            if (deniedPermission(per)) {
            	judge = true;
    			break;
    		}
        }
		return judge;
	}
	

	/**
	 * 判断一个权限是否被赋予
	 *
	 * @param permission 权限名
	 * @return true:代表未被赋予权限
	 */
	private boolean deniedPermission(String permission) {
		return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
	}
}
