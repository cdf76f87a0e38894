/*
 * Shows one paged list of dynamics for a single type taken from the fragment arguments, with a
 * retry/empty state view over it. init() registers for EventBus and builds the list, and
 * loadData() shows the loading state and makes the first request. Pull-to-refresh, load-more,
 * login events and matching refresh events all set mPage and mIsPullRefresh and then call
 * getData(), whose success handler uses them to replace, append or prepend results. The "tj" type
 * also gets a horizontal header of recommended labels, and on that type a pull-to-refresh moves to
 * the next page and puts it at the top. Video playback is released on pause, on loss of visibility
 * and when the playing item scrolls off.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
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
import com.ralderex.mosheng.widget.BaseEmptyView;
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
 * 后花园界面
 */
public class DynamicItemFragmentV2 extends BaseFragmentV2 implements
        OnRefreshListener, OnRefreshLoadMoreListener {
    // 刷新控件
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    // 动态信息列表
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    // 话题推荐
    RecyclerView mRecyclerLabel;
    /**
     * Container into which initView() injects the state view; it must be bound before init() runs.
     */
    @BindView(R.id.rv_layout)
    RelativeLayout mRvLayout;
    /**
     * Created in initView(), so showEp() and the request callbacks depend on initView() having run
     * first.
     */
    StateView stateView;

    /**
     * Shared page counter. Page 1 replaces the list, and higher pages are appended, or prepended
     * for a "tj" pull-to-refresh.
     */
    private int mPage = 1;// 页码
    private CircleAdapter mAdapter;//广场适配器

    private List<DynamicEntity> mList = new ArrayList<>();//数据列表

    /**
     * Read by getData()'s success handler only when mPage > 1, to pick prepend over append on the
     * "tj" type.
     */
    private boolean mIsPullRefresh; // 判断刷新类型:下拉（true）；上拉（false）

    /**
     * Replaced by the "type" argument in init(). It is sent as the request's type and is compared
     * with incoming refresh events.
     */
    private String mType = "all";
    private RecommendLabelsAdapter mLabelsAdapter;//话题推荐适配器
    /**
     * When non-empty, showEp() switches the empty view to a different layout.
     */
    private String flag;
    public String TYPE_TJ = "tj";

    /**
     * state 0 makes a tap on the empty view show loading and refresh again, and state 2 makes it
     * open the login screen. Any other state shows the view with a tap that does nothing. e is
     * passed to the view as its text.
     */
    public void showEp(int state, String e) {
        stateView.showContent();
        if (!TextUtils.isEmpty(flag)) {
            stateView.setEmptyResource(R.layout.personage_nodata);
        }
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                if (state == 0) {//请求接口失败
                    stateView.showLoading();
                    setrefresh();
                } else if (state == 2) {//请求接口参数ID错误  跳转到登录
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        }, e);
    }

    public static DynamicItemFragmentV2 newInstance(String type) {
        DynamicItemFragmentV2 fragment = new DynamicItemFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the one-argument factory, but also stores flag, which changes the layout showEp()
     * uses for the empty state.
     */
    public static DynamicItemFragmentV2 newInstance(String type, String flag) {
        DynamicItemFragmentV2 fragment = new DynamicItemFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fr_dynamic_item;
    }

    @Override
    protected void init() {
        // Registered before the views exist. Events are delivered on the main thread, and the
        // matching unregister is in onDestroyView().
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // The arguments are read before initView(), because initView() uses mType for the adapter
        // type and to decide whether to add the label header.
        if (null != bundle) {
            mType = bundle.getString("type");
            flag = bundle.getString("flag");
        }
        initView();
    }

    @Override
    protected void loadData() {
        iniData();
    }

    /**
     * 登录成功回调
     *
     * @param event 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        // Reloads page 1 with the loading state shown, without changing mIsPullRefresh.
        mPage = 1;
        iniData();
    }

    /**
     * eventBus接收消息刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleFresh(CircleFreshEvent circleFreshEvent) {
        // Only a fragment whose type equals the event's type reloads, and it fetches page 1
        // without showing the loading state.
        if (mType.equals(circleFreshEvent.type)) {
            mPage = 1;
            getData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 回到列表顶部并自动刷新
     */
    public void goTopRefresh() {
        if (null == mRecycler) {
            return;
        }
        // Does nothing while a refresh or load-more is still running, so requests do not overlap.
        if (mSwipeRefreshLayout.getState() == RefreshState.Refreshing ||
                mSwipeRefreshLayout.getState() == RefreshState.Loading) {
            return;
        }
        try {
            // 让列表滚动到顶部
            mRecycler.setAdapter(mAdapter);
            // The 300 ms delay lets the reattached list lay out before autoRefresh() starts the
            // refresh animation, which ends up calling onRefresh().
            mRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.autoRefresh();
                }
            }, 300);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    private void initView() {
        //设置刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 上拉加载监听
        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(this);
        // 初始化列表
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.setVerticalScrollBarEnabled(true);
        mRecycler.setHasFixedSize(true);
        // 初始化缺省页面的View
        stateView = StateView.inject(mRvLayout);
        // The adapter is built on mList, the fragment's own list instance.
        mAdapter = new CircleAdapter(mList, false, getChildFragmentManager());
        //设置标识
        mAdapter.setType(mType);
        mAdapter.formType = "dz";
        mRecycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(new BaseEmptyView(mContext, "暂无动态"));
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Glide image requests are paused while the list scrolls and resumed once it
                    // stops.
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }

        });
        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Fires as an item leaves the list. If that item's player holds the media source
                // now playing, all videos are released.
                JZVideoPlayer jzvd = view.findViewById(R.id.vp);
                if (jzvd != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 2: 全屏播放时不释放
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        //话题推荐部分
        if (TYPE_TJ.equals(mType)) {
            // Only the "tj" type gets this header of recommended topic labels, added above the
            // feed.
            View header = View.inflate(mContext, R.layout.layout_header_circle_top, null);
            mRecyclerLabel = header.findViewById(R.id.recycler_lael);
            mRecyclerLabel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Starts with no data and is filled by the first successful page-1 response that
            // contains labels.
            mLabelsAdapter = new RecommendLabelsAdapter(null);
            mRecyclerLabel.setAdapter(mLabelsAdapter);
            View footerView = View.inflate(mContext, R.layout.layout_foot_circle_top_label, null);
            // The trailing footer at the end of the label row opens the full topic list.
            mLabelsAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, DynamicLabelsActivity.class));
                    MobclickAgent.onEvent(mContext, "circle_all_topic");
                }
            });
            mAdapter.addHeaderView(header);
        }
    }

    /**
     * 首次进入显示的内容
     */
    private void iniData() {
        stateView.showLoading();
        getData();
    }

    public void setrefresh() {
        // On "tj" the page moves forward, so a pull fetches new content and prepends it. Other
        // types go back to page 1 and replace the list. Example on "tj": mPage 1 becomes 2, and
        // success then takes the mPage > 1 branch with mIsPullRefresh true, so the results are
        // inserted at position 0.
        mIsPullRefresh = true;
        if (TYPE_TJ.equals(mType)) {
            mPage++;
        } else {
            mPage = 1;
        }
        getData();
    }

    private void getData() {
        // Shared request parameters from HttpParams, plus the current page and type.
        ArrayMap arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("page", String.valueOf(mPage));
        arrayMap.put("type", mType);
        new BaseTask<CircleListData>(mContext, RServices.get(mContext).getCircleList(arrayMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<CircleListData>() {
                    @Override
                    public void onSuccess(CircleListData circleListData) {
                        stateView.showContent();
                        if (TYPE_TJ.equals(mType)) {
                            // Labels are replaced only on page 1 and only when the response has
                            // some, so otherwise the current labels stay.
                            if (null != circleListData.recommend_labels && circleListData.recommend_labels.size() > 0 && mPage == 1) {
                                List<RecommendsLabelBean> recommend_labels = circleListData.recommend_labels;
                                mLabelsAdapter.setNewData(recommend_labels);
                            }
                        }
                        if (mPage == 1) {//如果页数是第一页
                            mAdapter.setNewData(circleListData.list);
                            mSwipeRefreshLayout.finishRefresh();
                            if (TYPE_TJ.equals(mType)) {
                                // Needs more than five items so that i + 1 stays in range. It
                                // marks the first of the first five items where pinned items end.
                                // Example: is_top of yes, yes, no marks index 1.
                                if (null != circleListData.list && circleListData.list.size() > 5)
                                    for (int i = 0; i < 5; i++) {
                                        if ("yes".equals(circleListData.list.get(i).is_top) && "no".equals(circleListData.list.get(i + 1).is_top)) {
                                            circleListData.list.get(i).is_last_top = true;
                                            break;
                                        }
                                    }
                            }
                            MobclickAgent.onEvent(mContext, "hhy_on_refresh", mType + "后花园下拉刷新");
                        } else {
                            MobclickAgent.onEvent(mContext, "hhy_on_load_more", mType + "后花园上拉加载");
                            mSwipeRefreshLayout.finishLoadMore();
                            mSwipeRefreshLayout.finishRefresh();
                            // A "tj" pull-to-refresh inserts the new page at the top and redraws
                            // the whole list. Load-more on any type appends instead.
                            if (mIsPullRefresh && TYPE_TJ.equals(mType)) {//如果是刷新数据
                                mAdapter.addData(0, circleListData.list);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.addData(circleListData.list);
                            }
                        }
                        // hasNextPage decides whether the refresh layout still offers load-more.
                        HenpiUtil.getInstance().dealWithLoadMore(mSwipeRefreshLayout, circleListData.hasNextPage);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Both animations are stopped because the failed request may have come
                        // from either gesture.
                        mSwipeRefreshLayout.finishRefresh();
                        mSwipeRefreshLayout.finishLoadMore();
                        stateView.showContent();
                        MobclickAgent.onEvent(mContext, "requst_list", "后花园接口请求失败:" + errorMsg);
                        // The empty/retry view with state 0 is shown only when page 1 fails, so a
                        // tap calls setrefresh().
                        if (mPage == 1) {//首次访问，显示缺省页
                            showEp(0, "点击刷新");
                        }
                        // Step back so the next request asks for the same page again.
                        if (mPage > 1 || TYPE_TJ.equals(mType)) {
                            mPage--;
                        }
                        showErrorToast(errorMsg);
                    }
                });
    }

    @Override//下拉刷新
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        setrefresh();
    }

    @Override//加载更多
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Cleared so that the success handler appends this page rather than prepending it.
        mIsPullRefresh = false;
        mPage++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped whenever the fragment pauses.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            //fragment不在前台时关闭视频
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onPauseFragment() {
        // Another hook that also releases all videos when the host signals that this fragment is
        // paused.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in init().
        EventBus.getDefault().unregister(this);
    }
}
