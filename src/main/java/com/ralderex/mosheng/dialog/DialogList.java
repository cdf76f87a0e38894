/*
 * Shows a list of strings in a full-width dialog anchored to the bottom of the screen and reports
 * the tapped row's position through a callback. Touches outside the dialog do not close it, and
 * tapping a row reports the position and then closes it.
 */
package com.ralderex.mosheng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.TextAdapter;

import java.util.ArrayList;

public class DialogList {

	public static void show(final Activity ac, final ArrayList<String> listData, final OnItemClickInterface listener) {
		// ac must be a non-null, running activity, because the dialog is built and shown without
		// any null or isFinishing checks.
		final Dialog dialog = new Dialog(ac, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_list);
		Window dialogWindow = dialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes(); // 获取对话窗口当前属性

		// Full screen width combined with bottom gravity turns the dialog into a bottom sheet.
		lp.width = MyApplication.getWindowWidth(ac);
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(false);
		ListView lv_title = (ListView) dialog.findViewById(R.id.listview);
		// The adapter is built directly on listData, so a position passed to the listener can
		// index listData.
		TextAdapter adapter = new TextAdapter(ac, R.layout.row_text_big, listData);
		lv_title.setAdapter(adapter);
		lv_title.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					// The callback runs before dismiss, the reverse of the order used in
					// DialogAlert.
					listener.onItemClick(position);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public interface OnItemClickInterface {
		void onItemClick(int position);
	}
}
