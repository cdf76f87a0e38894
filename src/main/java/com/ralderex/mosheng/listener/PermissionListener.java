/*
 * Callback for a permission request: success, or the denied permission names.
 */
package com.ralderex.mosheng.listener;

import java.util.List;

public interface PermissionListener {
	void onGranted();

	void onDenied(List<String> deniedPermission);
}
