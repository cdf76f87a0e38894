/*
 * Shows a paged two-column grid of song-sheet collections with an optional banner image, and opens
 * FavoritesListActivity when an item's cover is tapped. Pull-to-refresh, load-more and the
 * empty-state retry all adjust the shared page counter and then call getData. getData replaces the
 * grid on page 1, appends on later pages and rolls the counter back on failure. When the static
 * isrefresh flag is true at onResume, it triggers one auto refresh and is cleared.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.SongSheetList;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class VoiceCoverActivity extends BaseHeaderActivity {
	@BindView(R.id.recycler)
	RecyclerView mRecycler;
	/**
	 * This field is not bound by the view binder. init creates it by injecting a state view into
	 * the refresh layout, and it switches between loading, content and empty states.
	 */
	StateView stateView;
	@BindView(R.id.header_back)
	ImageView headerBack;
	@BindView(R.id.header_tv_text)
	TextView headerTvText;
	@BindView(R.id.header_right_btn)
	ImageView headerRightBtn;
	@BindView(R.id.rl_header_50)
	RelativeLayout rlHeader50;
	@BindView(R.id.fr_header)
	FrameLayout frHeader;
	@BindView(R.id.iv_cover)
	ImageView ivCover;
	@BindView(R.id.rl_banner)
	RelativeLayout rlBanner;
	@BindView(R.id.swipeRefreshLayout)
	SmartRefreshLayout swipeRefreshLayout;
	/**
	 * A 1-based page index: 1 means the response replaces the grid, and anything higher means it
	 * is appended.
	 */
	private int page = 1;
	private MyAdapter madapter;
	/**
	 * Comes from the TYPE intent extra. When it is null, the request simply carries no type
	 * parameter.
	 */
	private String mType;
	/**
	 * A static flag shared by every instance; it is read and reset in onResume.
	 */
	public static boolean isrefresh = false;
	
	@Override
	protected void initHeader(TextView titleTxt, ImageView leftImg, ImageView rightImg) {
		titleTxt.setText("推荐收藏夹");
	}
	
	/**
	 * Sends the current page and optional type. For example, with page 3 and a type extra present,
	 * the map gets page=3 and type set to that extra.
	 */
	private void getData() {
		HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(this);
		hashMap.put("page", page + "");
		if (mType != null) {
			hashMap.put("type", mType);
		}
		new BaseTask<SongSheetList>(this, RServices.get(this).getSongSheet(hashMap))
				.handleResponse(new BaseTask.ResponseListener<SongSheetList>() {
					@Override
					public void onSuccess(SongSheetList t) {
						// Content is shown even when the body is null, so the loading state never
						// lingers after a successful response.
						stateView.showContent();
						if (t == null)
							return;
						String banner = t.getBanner();
						// An empty or null banner leaves the banner row untouched; only a
						// non-empty value makes it visible and loads the image.
						if (!TextUtils.isEmpty(banner))
							setBannerData(t.getBanner());
						List<SongSheetList.ListBean> listBeans = t.getList();
						if (listBeans != null) {
							// A null list changes nothing. Page 1 replaces the adapter data, and
							// later pages append to it.
							if (page == 1)
								madapter.setNewData(listBeans);
							else
								madapter.addData(listBeans);
						}
						
					}
					
					@Override
					public void onFail() {
						// On failure, the counter is rolled back so the next load-more asks for
						// the same page again. For example, page 2 fails, page drops to 1, and the
						// next load-more requests 2 again. On page 1, the empty view appears only
						// when the grid is still empty.
						if (page > 1)
							page--;
						else if (madapter.getData().isEmpty())
							showEp();
					}
				});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (isrefresh) {
			// autoRefresh goes through the refresh listener set in init, so it resets page to 1
			// and reloads.
			swipeRefreshLayout.autoRefresh();
			isrefresh = false;
		}
	}
	
	private void setBannerData(String banner) {
		rlBanner.setVisibility(View.VISIBLE);
		ImageUtils.setGlideRoundImageUrl(this, ivCover, banner, R.mipmap.standbypicture_ad);
	}
	
	public void setpic(String url, ImageView imageView) {
		ImageUtils.setGlideRoundImageUrl(mActivity, imageView, url, R.mipmap.empty_fav);
	}
	
	@Override
	protected void init() {
		mType = getIntent().getStringExtra("TYPE");
		swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Closes the refresh indicator after 2000 ms regardless of how the request ends.
				refreshlayout.finishRefresh(2000);
				page = 1;
				getData();
			}
		});
		swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				refreshlayout.finishLoadMore(2000);
				// The page is advanced before the request is made; onFail decrements it if the
				// request fails.
				page++;
				getData();
			}
		});
		
		mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
		// The adapter starts with no data, and the first successful page-1 response fills it
		// through setNewData.
		madapter = new MyAdapter(R.layout.item_voice_cover, null);
		mRecycler.setAdapter(madapter);
		mRecycler.setNestedScrollingEnabled(false);
		
		madapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes the adapter's current data, and the id and cover url of
				// that item are passed on.
				FavoritesListActivity.start(VoiceCoverActivity.this, true, madapter.getData().get(position).getId(), madapter.getData().get(position).getPic());
			}
		});
		// Injected into the refresh layout; it stays in the loading state until the first response
		// arrives.
		stateView = StateView.inject(swipeRefreshLayout);
		stateView.showLoading();
		initdata();
	}
	
	public void showEp() {
		// The retry action resets to page 1, so the reload replaces whatever the grid held.
		stateView.setEmptyResource(R.layout.no_data);
		stateView.showEmpty(new StateView.Refresh() {
			@Override
			public void RefreshData() {
				stateView.showLoading();
				page = 1;
				getData();
			}
		});
	}
	
	public void initdata() {
		getData();
	}
	
	@Override
	protected int getLayoutRes() {
		return R.layout.activity_voice_cover;
	}
	
	public class MyAdapter extends CZBaseQucikAdapter<SongSheetList.ListBean> {
		
		public MyAdapter(int layoutResId, List<SongSheetList.ListBean> data) {
			super(layoutResId, data);
		}
		
		@Override
		protected void convert(BaseViewHolder helper, SongSheetList.ListBean item) {
			setpic(item.getPic(), (ImageView) helper.getView(R.id.iv_cover));
			// Registering iv_cover as a child click is what makes the item-child listener set in
			// init fire for the cover.
			helper.addOnClickListener(R.id.iv_cover);
			// The play-count field shows item.getClick() as formatted by HenpiUtil.getWanStr.
			helper.setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.getClick()));
			helper.setText(R.id.tv_title, item.getFolder_name());
			helper.setText(R.id.tv_nickname, item.getNickname());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated fields after super.onCreate, using this activity's window as the
		// view root.
		ButterKnife.bind(this);
	}
}
