/*
 * Same bottom sheet as the one-item variant, but with two action rows, each tied to its own
 * callback, plus a cancel row. show builds the dialog, sizes it to the window width, shows it and
 * then attaches the listeners. Each action calls its callback and then dismisses.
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

public class DialogTwoItem {

	/**
	 * 弹出对话框
	 */
	public static void show(Activity activity, String item1, String item2, final OnClickInterface listener1,
                            final OnClickInterface listener2) {
		final Dialog dialog = new Dialog(activity, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_two_item);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// lp.width is filled first and applied by setAttributes together with the bottom gravity.
		lp.width = MyApplication.getWindowWidth(activity);
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		TextView item1_tv = (TextView) dialog.findViewById(R.id.item1_tv);
		item1_tv.setText(item1);
		TextView item2_tv = (TextView) dialog.findViewById(R.id.item2_tv);
		item2_tv.setText(item2);
		TextView cancel_tv = (TextView) dialog.findViewById(R.id.cancel_tv);
		dialog.show();
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		item1_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listener1 and listener2 are used without null checks, so both must be non-null.
				// Each is reached only from its own row.
				listener1.onClick();
				dialog.dismiss();
			}
		});
		item2_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener2.onClick();
				dialog.dismiss();
			}
		});
	}
}
