/*
 * Shows a paged list of DynamicEntity feed items for one type, read from the "type" argument with
 * "all" as the default. A SmartRefreshLayout drives pull-to-refresh and load-more, a CircleAdapter
 * renders the rows and a StateView shows the loading and empty states. init registers on EventBus,
 * reads the arguments and builds the views, and loadData then triggers the first fetch. Every
 * fetch goes through getData, which sends mPage and mType; callers set those fields and isRefresh
 * beforehand, and isRefresh decides whether the response replaces or extends the list. Video
 * players are released when a playing row scrolls away and when the fragment pauses or becomes
 * hidden.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.CircleAdapter;
import com.ralderex.mosheng.adapter.RecommendLabelsAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.CircleListData;
import com.ralderex.mosheng.entity.DynamicEntity;
import com.ralderex.mosheng.entity.RecommendsLabelBean;
import com.ralderex.mosheng.entity.event.CircleFreshEvent;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.BaseEmptyViewV2;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人动态列表
 */

public class MyDynamicItemFragment extends BaseFragmentV2 implements OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * This is created in initView by injecting into mRvLayout, so showEp and iniData work only
     * after initView has run.
     */
    StateView stateView;

    /**
     * state selects what a tap on the empty view does: 0 shows loading and reloads through
     * setrefresh, 2 opens LoginActivity, and any other value does nothing. A non-empty flag swaps
     * in the personage_nodata layout first.
     */
    public void showEp(int state, String str) {
        stateView.showContent();
        if (!TextUtils.isEmpty(flag))
            stateView.setEmptyResource(R.layout.personage_nodata);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                if (state == 0) {
                    stateView.showLoading();
                    setrefresh();
                } else if (state == 2) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        }, str);
    }

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.rv_layout)
    RelativeLayout mRvLayout;
    RecyclerView mRecyclerLabel;

    private String flag;
    /**
     * This is the 1-based page number sent as "page".
     */
    private int mPage = 1;
    /**
     * true makes the next successful response replace the list, or prepend it for TYPE_TJ; false
     * makes it append.
     */
    private boolean isRefresh = true;
    private CircleAdapter mAdapter;
    private List<DynamicEntity> mList = new ArrayList<>();
    private String mType = "all";
    /**
     * For this type a refresh requests the next page and inserts it at the top, instead of going
     * back to page 1.
     */
    public String TYPE_TJ = "tj";

    public static MyDynamicItemFragment newInstance(String type) {
        MyDynamicItemFragment fragment = new MyDynamicItemFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public static MyDynamicItemFragment newInstance(String type, String flag) {
        MyDynamicItemFragment fragment = new MyDynamicItemFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // This is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mType = mBundle.getString("type");
            flag = mBundle.getString("flag");
        }
        initView();
    }

    @Override
    protected void loadData() {
        iniData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fr_dynamic_item;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        isRefresh = true;
        mPage = 1;
        iniData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleFresh(CircleFreshEvent event) {
        // Only the fragment whose type matches the event refetches page 1, and it does so without
        // showing the loading state.
        if (!mType.equals(event.type)) {
            return;
        }
        isRefresh = true;
        mPage = 1;
        getData();
    }

    /**
     * Returns early if the view is not built or a refresh is already running. Setting the adapter
     * again puts the list back at the top, and the autoRefresh 300 ms later triggers onRefresh.
     */
    public void goTopRefresh() {
        if (mRecycler == null) {
            return;
        }
        if (mSwipeRefreshLayout.getState() == RefreshState.Refreshing) {
            return;
        }
        mRecycler.setAdapter(mAdapter);
        mRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.autoRefresh();
            }
        }, 300);

    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.setVerticalScrollBarEnabled(true);
        mRecycler.setHasFixedSize(true);
        stateView = StateView.inject(mRvLayout);
        stateView.setLoadingResource(R.layout.base_loading_130);
        mAdapter = new CircleAdapter(mList, false, getChildFragmentManager());
        mAdapter.setIsPersonDynamic(true);
        mAdapter.setType(mType);
        mAdapter.formType = "dz";
        mRecycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(new BaseEmptyViewV2(mContext, "暂无动态"));

        // When a row scrolls off screen and its player holds the source currently playing, all
        // videos are released, unless the current player's screen mode is 2.
        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.vp);
                if (jzVideoPlayer != null &&
                        JZUtils.dataSourceObjectsContainsUri(
                                jzVideoPlayer.dataSourceObjects,
                                JZMediaManager.getCurrentDataSource())
                ) {

                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 全屏播放时不释放
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

        // Only the "all" type gets the label header, so mLabelsAdapter stays null for other types;
        // getData touches it only for "all".
        if ("all".equals(mType)) {
            //添加头部
            View headview = View.inflate(mContext, R.layout.layout_header_circle_top, null);
            mRecyclerLabel = headview.findViewById(R.id.recycler_lael);
            mRecyclerLabel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mLabelsAdapter = new RecommendLabelsAdapter(null);
            mRecyclerLabel.setAdapter(mLabelsAdapter);

            View footview = View.inflate(mContext, R.layout.layout_foot_circle_top_label, null);
            // The footer is appended at the end of the horizontal label row, and tapping it opens
            // DynamicLabelsActivity.
            mLabelsAdapter.addFooterView(footview, -1, LinearLayout.HORIZONTAL);
            footview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, DynamicLabelsActivity.class));
                }
            });
            mAdapter.addHeaderView(headview);
        }

    }

    private void iniData() {
        stateView.showLoading();
        getData();
    }

    /**
     * For TYPE_TJ a pull-down asks for the following page. For example, mPage 2 requests page 3,
     * and its items are inserted at the top. Every other type resets to page 1.
     */
    public void setrefresh() {
        if (!mType.equals(TYPE_TJ)) {
            mPage = 1;
        } else {
            mPage++;
        }
        isRefresh = true;
        getData();
    }

    private RecommendLabelsAdapter mLabelsAdapter;

    private void getData() {
        ArrayMap<String, String> mParams = HttpParams.getRequestNetArrayMap(mContext);
        mParams.put("page", String.valueOf(mPage));
        mParams.put("type", mType);
        BaseTask<CircleListData> circleListDataBaseTask = new BaseTask<CircleListData>(mContext, RServices.get(mContext).getCircleList(mParams));
        circleListDataBaseTask.handleErroResponse(new BaseTask.ResponseErroListener<CircleListData>() {
            @Override
            public void onSuccess(CircleListData data) {
                stateView.showContent();

                // Labels are replaced only on page 1 of the "all" type, and only when the response
                // has at least one.
                if ("all".equals(mType) && data.recommend_labels != null && data.recommend_labels.size() > 0 && mPage == 1) {
                    List<RecommendsLabelBean> labels = data.recommend_labels;
                    mLabelsAdapter.setNewData(labels);
                }

                if (isRefresh) {
                    mSwipeRefreshLayout.finishRefresh();
                    if (mType.equals(TYPE_TJ)) {
                        // For TYPE_TJ, page 1 replaces the list and later pages are inserted at
                        // position 0, followed by a full redraw.
                        if (mPage == 1) {
                            mAdapter.setNewData(data.list);
                        } else {
                            mAdapter.addData(0, data.list);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //在前五条中标记最后一条置顶动态
                        if ("all".equals(mType) && data.list != null && data.list.size() > 5) {
                            // size > 5 keeps j + 1 at 5 or below, so the lookahead stays in range.
                            // For example, is_top of yes, yes, no marks index 1; if no "yes" is
                            // followed by a "no" within the first six items, nothing is marked.
                            for (int j = 0; j < 5; j++) {
                                if ("yes".equals(data.list.get(j).is_top) && "no".equals(data.list.get(j + 1).is_top)) {
                                    data.list.get(j).is_last_top = true;
                                    break;
                                }
                            }
                        }
                        mAdapter.setNewData(data.list);
                    }
                    MobclickAgent.onEvent(mContext, "hhy_on_refresh", mType + "后花园下拉刷新");
                } else {
                    // Load-more appends the page to the end of the list and ends the load-more
                    // animation.
                    mAdapter.addData(data.list);
                    mSwipeRefreshLayout.finishLoadMore();
                    MobclickAgent.onEvent(mContext, "hhy_on_load_more", mType + "后花园上拉加载");
                }
                HenpiUtil.getInstance().dealWithLoadMore(mSwipeRefreshLayout, data.hasNextPage);
            }

            @Override
            public void onFail(String msg) {
                // Both animations are stopped because the failure callback does not know whether a
                // refresh or a load-more was in flight.
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadMore();
                stateView.showContent();
                MobclickAgent.onEvent(mContext, "requst_list", "后花园接口请求失败:" + msg);
                // A failure on page 1 shows the empty view with retry state 0, so tapping it
                // reloads.
                if (mPage == 1)
                    showEp(0, "点击刷新");
                // A failed load-more gives its page back so the next pull-up asks for it again.
                if (!isRefresh)
                    mPage--;
                showErrorToast(msg);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // onRefresh sets isRefresh here, and setrefresh sets it again before it calls getData.
        isRefresh = true;
        setrefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; the failure path in getData handles a load-more
        // that does not arrive.
        mPage++;
        isRefresh = false;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is also stopped when the fragment is hidden or onPauseFragment runs, so no
        // video keeps playing off screen.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onPauseFragment() {
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
