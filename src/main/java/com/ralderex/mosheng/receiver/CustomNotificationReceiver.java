/*
 * Broadcast receiver that checks whether an incoming intent's action equals the app's package name
 * followed by a fixed suffix.
 */
package com.ralderex.mosheng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义通知推送
 */
public class CustomNotificationReceiver extends BroadcastReceiver {
	/**
	 * Joined to the package name at runtime, so the expected action differs for each application
	 * id.
	 */
	private final static String NOTIFICATION_CLICK_ACTION = ".ACTION.RECEIVE_CUSTOM_NOTIFICATION";

	@Override
	public void onReceive(Context context, Intent intent) {
		if ((context.getPackageName() + NOTIFICATION_CLICK_ACTION)
				.equals(intent.getAction())) {
		}
	}
}
