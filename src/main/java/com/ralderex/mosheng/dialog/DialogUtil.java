/*
 * Holds static progress-dialog state. cancleProgressDialog cancels mProgressDialog only while it
 * and the stored activity are both set and that activity is not finishing, and it ignores any
 * exception the cancel throws.
 */
package com.ralderex.mosheng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class DialogUtil {
	public static Dialog mProgressDialog;
	private static Activity ac;
	public static View view;

	/**
	 * 加载进度条
	 */
	public static void showProgressDialog(Context context, String msg) {
		if (context == null) {
			return;
		}
	}

	/**
	 * 取消进度条
	 */
	public static void cancleProgressDialog() {
		if (mProgressDialog != null && ac != null && !ac.isFinishing()) {
			try {
				mProgressDialog.cancel();
			} catch (Exception e) {
			}
		}
	}

}
