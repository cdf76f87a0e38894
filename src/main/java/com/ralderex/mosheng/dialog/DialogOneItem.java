/*
 * Shows a bottom-anchored, title-less dialog with one action row and a cancel row, built and wired
 * entirely inside the static show call. Tapping the action runs the caller's callback and then
 * closes the dialog. Tapping cancel, or touching outside the dialog, only closes it.
 */
package com.ralderex.mosheng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;

public class DialogOneItem {

	/**
	 * 弹出对话框
	 */
	public static void show(Activity activity, String item1, final OnClickInterface listener) {
		final Dialog dialog = new Dialog(activity, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_one_item);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width comes from MyApplication.getWindowWidth for this activity and is written into
		// lp. It takes effect only when setAttributes applies it below, together with the bottom
		// gravity.
		lp.width = MyApplication.getWindowWidth(activity);
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		TextView item1_tv = (TextView) dialog.findViewById(R.id.item1_tv);
		item1_tv.setText(item1);
		TextView cancel_tv = (TextView) dialog.findViewById(R.id.cancel_tv);
		// Showing is skipped while the activity is finishing. If show throws, the method returns
		// before any click listener is attached.
		if (!activity.isFinishing()) {
			try {
				dialog.show();
			} catch (RuntimeException e) {
				return;
			}catch (Exception e){
				return;
			}

		}
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		item1_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback runs before dismiss, so it still sees the dialog open.
				listener.onClick();
				dialog.dismiss();
			}
		});
	}
}
