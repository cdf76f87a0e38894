/*
 * Shows one category of voice packs as a three-column grid with pull-to-refresh and load-more
 * paging. The TYPE extra picks the category, sent as paytype. mPage tracks the page being fetched,
 * and getData replaces the results when mPage is 1 and appends them otherwise. Tapping a pack
 * opens its detail screen, unless it needs a share to unlock and has not been shared yet, in which
 * case a ShareLockDialog appears. ShareActivity posts a ShareSuccessRefreshEvent after a
 * successful share, which reloads the first page here.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.HomeVoicePackageAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.HomeGridEntity;
import com.ralderex.mosheng.entity.ListHomeGridEntity;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.BaseEmptyView;
import com.ralderex.mosheng.widget.CornersTransform;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类 名: SingleVoiceActivity.java
 * 功 能: 单个语音包页面
 */
public class SingleVoiceActivity extends BaseHeaderActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_title_bg) ImageView mIvTitleBg;
    @BindView(R.id.fl) FrameLayout mFrameLayout;
    @BindView(R.id.recycler) RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;

    private HomeVoicePackageAdapter mAdapter;
    private String mType;
    /**
     * The 1-based number of the page being requested. Refresh resets it and load-more increments
     * it before calling getData.
     */
    private int mPage = 1;

    @Override
    protected void initHeader(TextView mTvTitle, ImageView mIvLeft, ImageView mIvRight) {
        String title = getIntent().getStringExtra("TITLE");
        mTvTitle.setText(title == null ? "语音包" : title);
    }

    @Override
    protected void init() {
        mType = getIntent().getStringExtra("TYPE");
        String coverImg = getIntent().getStringExtra("COVER_IMG");
        // Exceptions from setting up the image request are caught and ignored, so the header
        // simply stays without a cover. A load that fails later shows empty_photo instead.
        if (!TextUtils.isEmpty(coverImg)) {
            try{
                GlideApp.with(mContext)
                        .load(coverImg)
                        .centerCrop()
                        .transform(new CornersTransform(mContext, 10))
                        .error(R.mipmap.empty_photo)
                        .into(mIvTitleBg);
            } catch (Exception e) {}
        }
        initRecycles();

        getData();
    }

    private void initRecycles() {
        // The state view covers the frame with a loading indicator until the first successful
        // response calls showContent.
        mStateView = StateView.inject(mFrameLayout);
        mStateView.showLoading();

        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new HomeVoicePackageAdapter(null);
        mAdapter.setEmptyView(new BaseEmptyView(mContext, "暂无语音"));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeGridEntity item = (HomeGridEntity) adapter.getData().get(position);
                // An item is locked when isneedfx is "yes" and the saved share list lacks the id
                // wrapped in "@" markers; for id 42 the check looks for "@42@". The dialog
                // receives the id, music URL, cover, and the share title, URL and image.
                if ("yes".equals(item.isneedfx) && !MyApplication.getShareList().contains("@" + item.id + "@")) {
                    ShareLockDialog shareLockDialog = new ShareLockDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.id);
                    bundle.putString("MUSIC_URL", item.fxdata.url);
                    bundle.putString("COVER_IMG", item.newimg);
                    shareLockDialog.setShareImg(item.newimg);
                    shareLockDialog.setShareTitle("超好玩的\"" + item.title + "\"语音包");
                    shareLockDialog.setShareUrl(item.fxdata.shareurl);
                    shareLockDialog.setArguments(bundle);
                    shareLockDialog.show(getSupportFragmentManager(), null);
                    // Returning here keeps locked items from opening the detail screen.
                    return;
                }
                // Unlocked items open MusicDetailActivity with both id and unid.
                Intent intent = new Intent(mContext, MusicDetailActivity.class);
                intent.putExtra("id", item.id);
                intent.putExtra("UNID", item.unid);
                startActivity(intent);
            }
        });
    }

    private void getData() {
        HashMap<String, String> requestNetMap = HttpParams.getRequestNetHashMap(mContext);
        // Reads mPage at request time, so callers must set it before calling.
        requestNetMap.put("page", mPage + "");
        requestNetMap.put("paytype", mType);
        new BaseTask<ListHomeGridEntity>(mContext, RServices.get(mContext).getVoiceTypeList(requestNetMap))
                .handleResponse(new BaseTask.ResponseListener<ListHomeGridEntity>() {
                            @Override
                            public void onSuccess(ListHomeGridEntity result) {
                                mStateView.showContent();
                                // Page 1 replaces the list and ends the refresh animation; later
                                // pages append and end the load-more animation. hasNextPage is
                                // then passed on together with the layout.
                                if (mPage == 1) {
                                    mAdapter.setNewData(result.getList());
                                    mSmartRefreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(result.getList());
                                    mSmartRefreshLayout.finishLoadMore();
                                }
                                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, result.hasNextPage);
                            }
                            @Override
                            public void onFail() {
                                // If the first page fails, the content is replaced by an empty
                                // state whose retry calls getData again with mPage still at 1. If
                                // a later page fails, mPage steps back so a repeat load-more asks
                                // for the same page. For example, at page 2 a failed request for
                                // page 3 returns mPage to 2, and the next attempt asks for 3
                                // again.
                                if (mPage == 1) {
                                    mSmartRefreshLayout.finishRefresh();
                                    mStateView.showEmptyV2(new StateView.Refresh() {
                                        @Override
                                        public void RefreshData() {
                                            getData();
                                        }
                                    });
                                } else {
                                    mPage--;
                                    mSmartRefreshLayout.finishLoadMore();
                                }
                            }
                        }
                );
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_single_voice;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        getData();
    }

    /**
     * Runs on the main thread because it touches views, and reloads from page 1 after any
     * successful share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        mPage = 1;
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets shareSuccess receive events. onDestroy undoes it, so the finished
        // activity is no longer called.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI in the same way ShareActivity does.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
