/*
 * Shows one paged feed of dynamic posts, whose type and optional flag come from the arguments set
 * by newInstance. Pull-to-refresh goes through onRefresh and setrefresh, and load-more goes
 * through onLoadMore. Both end in getData, which posts page and type to the circle list service.
 * Its success callback replaces or appends adapter data according to isRefresh, and its failure
 * callback may roll mPage back and show a retry state. EventBus login and circle-refresh events
 * trigger reloads, and row video playback is released on detach, pause and invisibility.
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.CircleAdapter;
import com.ralderex.mosheng.adapter.RecommendLabelsAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.CircleListData;
import com.ralderex.mosheng.entity.DynamicEntity;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDynamicItemFragmentV2 extends BaseFragmentV2 implements OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Created in initView by injecting into mRvLayout, so showEp and iniData can only work after
     * init has run.
     */
    StateView stateView;
    /**
     * A 1-based page sent with each request. Load-more raises it before the call, and onFail
     * lowers it again if that call fails.
     */
    private int mPage = 1;
    /**
     * Chooses in onSuccess between replacing the whole list (true) and appending to it (false).
     */
    private boolean isRefresh = true;
    /**
     * Passed to the CircleAdapter constructor as its starting data.
     */
    private List<DynamicEntity> mList = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView        mRecycler;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout  mSwipeRefreshLayout;
    @BindView(R.id.rv_layout)
    RelativeLayout      mRvLayout;
    /**
     * mType is sent as the request's type parameter. It starts as "all", but init replaces it with
     * the "type" argument whenever arguments exist. flag only changes which empty layout showEp
     * uses.
     */
    private String mType = "all", flag;
    private CircleAdapter mAdapter;
    /**
     * The type for which setrefresh advances to the next page instead of going back to page 1.
     */
    public String TYPE_TJ = "tj";
    RecyclerView mRecyclerLabel;
    private RecommendLabelsAdapter mLabelsAdapter;

    /**
     * Switches the state view to its empty state showing msg. With state 0 a tap reloads through
     * setrefresh behind the loading view, and with state 2 a tap opens LoginActivity. Any other
     * state leaves the tap with no effect. A non-empty flag swaps in the personage_nodata layout
     * first.
     */
    public void showEp(final int state, String msg) {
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
        }, msg);
    }

    public static MyDynamicItemFragmentV2 newInstance(String type) {
        MyDynamicItemFragmentV2 fragment = new MyDynamicItemFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MyDynamicItemFragmentV2 newInstance(String type, String flag) {
        MyDynamicItemFragmentV2 fragment = new MyDynamicItemFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registers for EventBus here, matched by the unregister in onDestroyView. It reads the
     * arguments before initView, so the adapter and header setup see the final mType.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("type");
            flag = bundle.getString("flag");
        }
        initView();
    }

    /**
     * A logged-out user gets the login prompt (state 2) instead of a request.
     */
    @Override
    protected void loadData() {
        if (MyApplication.isLogined()) {
            iniData();
        }else{
            showEp(2,"");
        }
    }

    /**
     * Only the "gr" feed reloads from page 1 after login, and other feeds ignore the event while
     * logged in. A logged-out state shows the login prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent loginSuccess) {
        if (MyApplication.isLogined()) {
            if ("gr".equals(mType)) {
                isRefresh = true;
                mPage = 1;
                iniData();
            }
        }else{
            showEp(2,"");
        }
    }

    /**
     * Reloads page 1 only when the event's type equals this feed's type. It calls getData
     * directly, so no loading view is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleFresh(CircleFreshEvent event) {
        if (mType.equals(event.type)) {
            isRefresh = true;
            mPage = 1;
            getData();
        }
    }

    private void initView() {
        mAdapter = new CircleAdapter(mList, false, getChildFragmentManager());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.setVerticalScrollBarEnabled(true);
        mRecycler.setHasFixedSize(true);
        stateView = StateView.inject(mRvLayout);
        stateView.setLoadingResource(R.layout.base_loading_130);
        mAdapter.setType(mType);
        mAdapter.formType = "dz";
        mRecycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(new BaseEmptyViewV2(mContext, "暂无动态"));
        // When a row holding a player (R.id.vp) leaves the window while its sources contain the
        // URI now playing, all videos are released. A current player in fullscreen is left
        // running, so fullscreen playback survives its row scrolling away.
        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer videoPlayer = view.findViewById(R.id.vp);
                if (videoPlayer != null) {
                    if (JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer currentVideoPlayer = JZVideoPlayerManager.getCurrentJzvd();
                        if (currentVideoPlayer != null && currentVideoPlayer.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN)
                            JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        // Only the "all" feed gets a header with a horizontal label row. The label adapter starts
        // with no data, and its footer opens DynamicLabelsActivity.
        if ("all".equals(mType)) {
            // header
            View headerView = View.inflate(mContext, R.layout.layout_header_circle_top, null);
            mRecyclerLabel = headerView.findViewById(R.id.recycler_lael);
            mRecyclerLabel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mLabelsAdapter = new RecommendLabelsAdapter(null);
            mRecyclerLabel.setAdapter(mLabelsAdapter);
            // footer
            View footerView = View.inflate(mContext, R.layout.layout_foot_circle_top_label, null);
            mLabelsAdapter.addFooterView(footerView, -1, 0);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, DynamicLabelsActivity.class));
                }
            });
            mAdapter.addHeaderView(headerView);
        }

    }

    /**
     * Shows the loading view before requesting, unlike the pull and event paths, which call
     * getData directly.
     */
    private void iniData() {
        stateView.showLoading();
        getData();
    }

    /**
     * For the tj type the page moves forward, so each refresh replaces the list with the next
     * page. From page 3 a refresh asks for page 4, while any other type asks for page 1.
     */
    public void setrefresh() {
        if (!mType.equals(TYPE_TJ))
            mPage = 1;
        else
            mPage++;
        isRefresh = true;
        getData();
    }

    /**
     * Page and type come from the current mPage and mType, so callers set those first. An r_unid
     * is forwarded only when the arguments carry one.
     */
    private void getData() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("page", String.valueOf(mPage));
        params.put("type", mType);
        if (getArguments() != null && getArguments().getString("r_unid") != null)
            params.put("r_unid", getArguments().getString("r_unid"));
        new BaseTask<CircleListData>(mContext, RServices.get(mContext).getCircleList(params)).handleErroResponse(new BaseTask.ResponseErroListener<CircleListData>() {
            @Override
            public void onSuccess(CircleListData circleListData) {
                stateView.showContent();
                // A refresh replaces the whole list and ends the refresh gesture. A load-more
                // appends and ends load-more. hasNextPage is then passed on to control further
                // load-more.
                if (isRefresh) {
                    mAdapter.setNewData(circleListData.list);
                    mSwipeRefreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(circleListData.list);
                    mSwipeRefreshLayout.finishLoadMore();
                }
                HenpiUtil.getInstance().dealWithLoadMore(mSwipeRefreshLayout, circleListData.hasNextPage);
            }
            // Both finish calls run because the failed request may have come from either gesture.
            // On page 1 the retry state (0) is shown. A failed load-more rolls the page back: if
            // loading page 3 fails, mPage returns to 2, and the next load-more asks for 3 again.
            @Override
            public void onFail(String msg) {
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadMore();
                stateView.showContent();
                MobclickAgent.onEvent(mContext,"requst_list","后花园接口请求失败:"+msg);
                if (mPage == 1){
                    showEp(0,"点击刷新");
                }
                if (!isRefresh) {
                    mPage--;
                }
                showErrorToast(msg);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        setrefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        isRefresh = false;
        getData();
    }

    /**
     * Playback is stopped on pause, on becoming invisible to the user and in onPauseFragment, so
     * no video keeps playing from a hidden page.
     */
    @Override
    public void onPause() {
        super.onPause();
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

    @Override
    protected int provideContentViewId() {
        return R.layout.fr_dynamic_item;
    }
}
