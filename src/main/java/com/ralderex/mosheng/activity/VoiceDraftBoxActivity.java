/*
 * Loads the user's draft list from the server and shows it in a vertical list through
 * RecordOriginalMusicAdapter. The screen offers pull-to-refresh only; load-more is disabled.
 * Tapping ly_my sends the last non-empty list to DraftDelActivity for result. Any return from that
 * screen reloads the drafts, and empty or failed responses switch the state view to an empty
 * layout.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.RecordOriginalMusicAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.ListMusicEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class VoiceDraftBoxActivity extends BaseHeaderActivity implements OnRefreshListener {
	@BindView(R.id.voice_draft_box_fl)
	FrameLayout mFrameLayout;
	@BindView(R.id.voice_draft_box_refresh_sl)
	SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R.id.voice_draft_box_recycler)
	RecyclerView mRecycler;
	
	/**
	 * This is the list handed to the adapter. Reloads refill this same object in place and then
	 * call notifyDataSetChanged.
	 */
	private ArrayList<MusicEntity> mDraftBoxArr = new ArrayList<>();
	private RecordOriginalMusicAdapter mAdapter; // 原创歌曲适配器
	
	
	/**
	 * Holds the last response that had at least one draft. It stays null until then, which makes
	 * the ly_my click do nothing, and a later empty response leaves it as it was.
	 */
	private ListMusicEntity listMusicEntity;
	@BindView(R.id.ly_my)
	LinearLayout lyMy;
	
	@Override
	protected void initHeader(TextView titleTxt, ImageView leftImg, ImageView rightImg) {
		titleTxt.setText(getMyString(R.string.voice_draft_box_title));
	}
	
	@Override
	protected void init() {
		MyApplication.getInstance().addActivity(this);
		// The state view wraps the frame layout and shows loading until getData answers.
		mStateView = StateView.inject(mFrameLayout);
		mStateView.showLoading();
		mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mAdapter = new RecordOriginalMusicAdapter(this, mDraftBoxArr, "");
		mRecycler.setAdapter(mAdapter);
		mSmartRefreshLayout.setOnRefreshListener(this);
		mSmartRefreshLayout.setEnableLoadMore(false); //是否开启加载功能
		getData();
	}
	
	private void getData() {
		// The request parameters are built from DeviceConfig.context rather than this activity.
		HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(DeviceConfig.context);
		new BaseTask<ListMusicEntity>(mContext, RServices.get(mContext).getVoiceDraftBoxList(hashMap))
				.handleErroResponse(new BaseTask.ResponseErroListener<ListMusicEntity>() {
					@Override
					public void onSuccess(ListMusicEntity t) {
						mStateView.showContent();
						// The refresh indicator is finished in both the success and failure
						// callbacks, so a pull-to-refresh always ends.
						mSmartRefreshLayout.finishRefresh();
						// On a null or empty result, the ly_my entry is hidden and the
						// no_data_center layout is shown, while mDraftBoxArr keeps its previous
						// contents.
						if (t == null || t.getList() == null || t.getList().size() == 0) {//无数据
							lyMy.setVisibility(View.GONE);
							showEp();
							return;
						}
						listMusicEntity = t;
						mDraftBoxArr.clear();
						mDraftBoxArr.addAll(t.getList());
						mAdapter.notifyDataSetChanged();
					}
					
					@Override
					public void onFail(String msg) {
						mSmartRefreshLayout.finishRefresh();
						// A failed load shows the alternate empty view, and its retry action calls
						// getData again.
						mStateView.showEmptyV2(new StateView.Refresh() {
							@Override
							public void RefreshData() {
								getData();
							}
						});
					}
				});
	}
	
	
	public void showEp() {
		mStateView.setEmptyResource(R.layout.no_data_center);
		mStateView.showEmpty();
	}
	
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshlayout) {
		// Pull-to-refresh simply reloads; the refresh indicator is closed inside getData's
		// callbacks.
		getData();
	}
	
	@OnClick(R.id.ly_my)
	public void onViewClicked() {
		if (listMusicEntity != null) {
			MobclickAgent.onEvent(mContext, "box_del_more", getMyString(R.string.umeng_box_del_more));
			Intent intent = new Intent(this, DraftDelActivity.class);
			Bundle bundle = new Bundle();
			// The whole list from the last non-empty response is put into the bundle as one
			// serializable extra.
			bundle.putSerializable("list", listMusicEntity.getList());
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The drafts are reloaded on every return to this activity, whatever the request or result
		// code.
		getData();
	}
	
	@Override
	protected int getLayoutRes() {
		return R.layout.activity_voice_draft_box;
	}
}
