/*
 * Handles JPush SDK broadcasts and, when the user opens a notification, starts the screen chosen
 * by the push's JSON payload. onReceive branches on the intent action. A received notification
 * logs its extra string, and an opened notification passes the extras bundle to openNotification.
 * That method parses the extra JSON into a JpushBean with Gson, switches on its numeric type and
 * builds an explicit intent carrying the fields the target screen needs.
 */
package com.ralderex.mosheng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.activity.AttenFansListActivity;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.LabelDetailActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PraiseActivity;
import com.ralderex.mosheng.activity.SystemMessageActivity;
import com.ralderex.mosheng.activity.TopicDetailAct;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.activity.ZxbDetailActivity;
import com.ralderex.mosheng.entity.JpushBean;
import com.ralderex.mosheng.util.HenpiUtil;
import com.google.gson.Gson;

public class JpushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Calling equals on the literal rather than on the action avoids a NullPointerException
		// when the intent has no action.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED"
				.equals(intent.getAction())) {
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED"
				.equals(intent.getAction())) {
			// Logs the raw JSON payload string under the "extras" tag.
			LogUtils.d("extras", bundle.getString("cn.jpush.android.EXTRA"));
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED"
				.equals(intent.getAction())) {
			openNotification(context, bundle);
		}
	}

	/**
	 * Starts at most one screen per call, and none if the bundle, the context or the extra string
	 * is null, or if parsing yields null.
	 */
	private void openNotification(Context context, Bundle bundle) {
		if (bundle != null) {
			String extra = bundle.getString("cn.jpush.android.EXTRA");
			if (extra != null && context != null) {
				// Any Exception is caught and ignored, including malformed JSON or a failed
				// activity start, so a bad payload has no visible effect.
				try {
					JpushBean jpushBean = new Gson().fromJson(extra, JpushBean.class);
					if (jpushBean != null) {
						// Unknown type codes fall to default and open nothing. Codes 7 and 13 open
						// the same screen with the same extra.
						switch (jpushBean.type) {
							case 0:
								Intent intent0 = new Intent(context, MainActivityV2.class);
								// A receiver's context is not an Activity, so starting an activity
								// from it needs FLAG_ACTIVITY_NEW_TASK. Every case that builds an
								// Intent sets this flag.
								intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent0);
								break;
							case 1:
								Intent intent1 = new Intent(context, MainActivityV2.class);
								// Same target as type 0, plus an INDEX extra of 2.
								intent1.putExtra("INDEX", 2);
								intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent1);
								break;
							case 2:
								Intent intent2 = new Intent(context, PraiseActivity.class);
								intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent2);
								break;
							case 3:
								Intent intent3 = new Intent(context, SystemMessageActivity.class);
								intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent3);
								break;
							case 4:
								// Opens the list only when the user is logged in; otherwise the
								// tap opens nothing.
								if (MyApplication.isLogined()) {
									Intent intent4 = new Intent(context, AttenFansListActivity.class);
									intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// putExtra returns the Intent, so calls chain. Both extras
									// here are fixed strings, not taken from the payload.
									intent4.putExtra("from", "my").putExtra("type", "粉丝");
									context.startActivity(intent4);
								}
								break;
							case 5:
								// Both id and unid are required; if either is null, nothing opens.
								if (jpushBean.id != null && jpushBean.unid != null) {
									Intent intent6 = new Intent(context, MusicDetailActivity.class);
									intent6.putExtra("id", jpushBean.id).putExtra("UNID", jpushBean.unid);
									intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent6);
								}
								break;
							case 6:
								if (jpushBean.id != null && jpushBean.unid != null) {
									Intent intent7 = new Intent(context, FavoritesListActivity.class);
									// Here id goes under musicid and unid under myfav, unlike the
									// id and UNID keys used by type 5.
									intent7.putExtra("musicid", jpushBean.id).putExtra("myfav", jpushBean.unid);
									intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent7);
								}
								break;
							case 7:
								if (jpushBean.id != null) {
									Intent intent8 = new Intent(context, DynamicDetailActivityV2.class);
									intent8.putExtra("DYNAMIC_ID", jpushBean.id);
									intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent8);
								}
								break;
							case 8:
								if (jpushBean.id != null) {
									Intent intent5 = new Intent(context, ZxbDetailActivity.class);
									intent5.putExtra("id", jpushBean.id);
									intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent5);
								}
								break;
							case 9://网页
								// Type 9 uses the payload's url field rather than its id.
								if (jpushBean.url != null) {
									Intent intent9 = new Intent(context, WebViewAct.class);
									intent9.putExtra("webUrl", jpushBean.url);
									intent9.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent9);
								}
								break;
							case 10:
								if (jpushBean.id != null) {
									Intent intent10 = new Intent(context, LabelDetailActivity.class);
									// Types 10 and 11 both send id under the LABEL_ID key, but to
									// different screens.
									intent10.putExtra("LABEL_ID", jpushBean.id);
									intent10.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent10);
								}
								break;
							case 11:
								if (jpushBean.id != null) {
									Intent intent10 = new Intent(context, TopicDetailAct.class);
									intent10.putExtra("LABEL_ID", jpushBean.id);
									intent10.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent10);
								}
								break;
							case 12:// 跳赫皮交友直播间
								if (jpushBean != null && jpushBean.id != null) {
									// Instead of building an intent, this case hands the context
									// and id to the HenpiUtil singleton.
									HenpiUtil.getInstance().enterOtherRoom(context, jpushBean.id);
								}
								break;
							case 13:
								if (jpushBean.id != null) {
									Intent intent8 = new Intent(context, DynamicDetailActivityV2.class);
									intent8.putExtra("DYNAMIC_ID", jpushBean.id);
									intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent8);
								}
								break;
							default:
								break;
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}
}
