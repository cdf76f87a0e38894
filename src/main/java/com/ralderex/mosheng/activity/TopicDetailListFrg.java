/*
 * Shows a paged feed of posts for one label and keeps its request parameters in fields: the label
 * id and value from the arguments, a one-based page counter, and an optional sort order.
 * Pull-to-refresh, load-more, the sort filter popup and the retry action on the empty state all
 * change those fields and then call getData. getData's success callback replaces the list when the
 * page is 1 and appends to it otherwise. A detach listener on the list releases video playback
 * when the playing item scrolls away.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.CircleAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.CircleListData;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.BaseEmptyViewV2;
import com.ralderex.mosheng.widget.StateView;
import com.ralderex.mosheng.widget.popup.LabelFilterPop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

public class TopicDetailListFrg extends BaseFragmentV2 {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.fl_filter)
    FrameLayout mFlFilter;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    private CircleAdapter mAdapter;
    /**
     * Both come from the fragment arguments; mValue also decides whether the sort filter bar is
     * shown.
     */
    private String mLabelId;
    private String mValue;
    private LabelFilterPop mLabelFilterPop;
    /**
     * One-based page number. Page 1 means the list is replaced rather than appended to.
     */
    private int mPage = 1;
    /**
     * Stays null until a filter option is picked, and getData omits order_by while it is empty.
     */
    private String mOrder_by;
    private String mType = "label";

    /**
     * The argument keys written here must match the ones init reads back.
     */
    public static TopicDetailListFrg newInstance(String id, String value) {
        final TopicDetailListFrg fragment = new TopicDetailListFrg();
        final Bundle args = new Bundle();
        args.putString("LABEL_ID", id);
        args.putString("value", value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.topic_list_frg;
    }

    @Override
    protected void loadData() {
        // The state view shows loading until getData's callbacks switch it to content or to the
        // empty/retry state.
        mStateView.showLoading();
        getData();
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mLabelId = bundle.getString("LABEL_ID");
            mValue = bundle.getString("value");
        }
        // For "hotness" the filter bar is hidden, so mOrder_by stays unset and requests never
        // carry order_by.
        if ("hotness".equals(mValue)) {
            mFlFilter.setVisibility(View.GONE);
        }

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after 2000 ms whether or not the request has finished
                // by then.
                refreshLayout.finishRefresh(2000);
                // Resetting to page 1 makes the success callback replace the list instead of
                // appending the first page again.
                mPage = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and a failed load steps it back, so the
                // next load-more asks for the failed page again.
                mPage++;
                getData();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CircleAdapter(null, false, getFragmentManager());
        mAdapter.setEmptyView(new BaseEmptyViewV2(mContext, "暂无动态"));
        mAdapter.formType = "dz";
        recycler.setAdapter(mAdapter);
        // The loading, content and empty states are drawn inside mFrameLayout.
        mStateView = StateView.inject(mFrameLayout);


        // Release the playing video when its item leaves the list, unless it is in full screen (screen 2)
        recycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Any exception is swallowed so that a detaching item can never break list
                // scrolling.
                try {
                    JZVideoPlayer jzvd = view.findViewById(R.id.vp);
                    if (jzvd != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                        if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        });

    }

    /**
     * Builds the request from the current fields. For example, after picking the second filter
     * option and loading more twice, it sends page "3", the label id, type "label", the value and
     * order_by "reply_time".
     */
    private void getData() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("page", String.valueOf(mPage));
        params.put("label_id", mLabelId);
        params.put("type", mType);
        params.put("value", mValue);
        if (!TextUtils.isEmpty(mOrder_by)) {
            params.put("order_by", mOrder_by);
        }

        new BaseTask<CircleListData>(mContext, RServices.get(mContext).getCircleList(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<CircleListData>() {
                    @Override
                    public void onSuccess(CircleListData model) {
                        // Both callbacks end the load-more footer, so it never stays spinning
                        // after a response.
                        smartRefreshLayout.finishLoadMore();
                        mStateView.showContent();
                        // Example: a refresh sets mPage to 1 and its result replaces the list. A
                        // later load-more at page 2 appends model.list below the existing items.
                        if (mPage == 1) {
                            mAdapter.setNewData(model.list);
                        } else {
                            mAdapter.addData(model.list);
                        }
                        HenpiUtil.getInstance().dealWithLoadMore(smartRefreshLayout, model.hasNextPage);
                    }

                    @Override
                    public void onFail(final String errMsg) {
                        smartRefreshLayout.finishLoadMore();
                        MobclickAgent.onEvent(mContext,
                                "requst_list", "后花园接口请求失败:" + errMsg);
                        // A first-page failure leaves nothing to show, so the empty state offers a
                        // retry that repeats the request with the same page and sort order. A
                        // later failure keeps the loaded items on screen.
                        if (mPage == 1) {
                            mStateView.showEmptyV2(new StateView.Refresh() {
                                @Override
                                public void RefreshData() {
                                    getData();
                                }
                            });
                        } else {
                            mPage--;
                        }
                        showErrorToast(errMsg);
                    }
                });

    }

    /**
     * The popup and its listener are created on the first tap only, and later taps reuse them.
     */
    @OnClick(R.id.tv_filter)
    public void onViewClicked() {
        int[] location = new int[2];

        if (null == mLabelFilterPop) {
            mLabelFilterPop = new LabelFilterPop(mContext);
            mLabelFilterPop.setOnFilterListener(new LabelFilterPop.OnFilterListener() {
                @Override
                public void onFilter(int position) {
                    // Position 0 sorts by creation time, and any other position sorts by reply
                    // time.
                    if (position == 0) {
                        mTvFilter.setText("按发帖时间");
                        mOrder_by = "created_time";
                        MobclickAgent.onEvent(mContext, "topicdetail", "按发帖时间");
                    } else {
                        mTvFilter.setText("按回复时间");
                        mOrder_by = "reply_time";
                        MobclickAgent.onEvent(mContext, "topicdetail", "按回复时间");
                    }

                    // A new sort order restarts at page 1 with the loading state, so the sorted
                    // result replaces the current list.
                    mPage = 1;
                    mStateView.showLoading();
                    getData();
                }
            });
        }

        int hh = mTvFilter.getMeasuredHeight();
        int ww = mTvFilter.getMeasuredWidth();
        mTvFilter.getLocationOnScreen(location);
        mLabelFilterPop.showUp(mTvFilter);

    }


}
