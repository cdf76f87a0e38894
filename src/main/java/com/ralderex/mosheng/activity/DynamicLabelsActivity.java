/*
 * Shows the paged list of all topics with pull-to-refresh and load-more. init() sets up the state
 * view, list and listeners, then shows loading and requests page 1. The refresh, load-more and
 * login-success paths only adjust mPage before calling getData(), whose callbacks replace or
 * append data, stop the matching animation and step the page back when a later page fails.
 * EventBus registration spans onCreate to onDestroy.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.DynamicLabelsAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.DynamicLabelsList;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部话题
 */
public class DynamicLabelsActivity extends BaseHeaderActivity implements OnRefreshLoadMoreListener, OnRefreshListener {
    /**
     * Container that init() injects the state view into.
     */
    @BindView(R.id.frameLayout)
    RelativeLayout mFrameLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Current page. 1 means the list is replaced, and higher pages are appended.
     */
    private int mPage = 1;
    private DynamicLabelsAdapter mAdapter;

    @Override
    protected void initHeader(TextView textView, ImageView imageView, ImageView imageView1) {
        textView.setText("全部话题");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dynamic_labels;
    }

    @Override
    protected void init() {
        // The state view has to be injected before showLoading() and before any request callback
        // uses it.
        mStateView = StateView.inject(mFrameLayout);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts with no data and is filled by the first successful response.
        mAdapter = new DynamicLabelsAdapter(null, getSupportFragmentManager());
        mRecycler.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mStateView.showLoading();
        getData();
    }


    private void getData() {
        ArrayMap arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("page", String.valueOf(mPage));
        new BaseTask<DynamicLabelsList>(mContext, RServices.get(mContext).getDynamicLabels(arrayMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<DynamicLabelsList>() {
                    @Override
                    public void onSuccess(DynamicLabelsList dynamicLabelsList) {
                        mStateView.showContent();
                        // Page 1 replaces the list and ends the refresh animation, while later
                        // pages append and end the load-more animation.
                        if (mPage == 1) {
                            mAdapter.setNewData(dynamicLabelsList.list);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(dynamicLabelsList.list);
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // hasNextPage decides whether load-more stays available.
                        HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, dynamicLabelsList.hasNextPage);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // If page 1 fails, the empty view appears and a tap on it requests page 1
                        // again, because mPage was not changed.
                        if (mPage == 1) {
                            mSmartRefreshLayout.finishRefresh();
                            mStateView.showEmptyV2(new StateView.Refresh() {
                                @Override
                                public void RefreshData() {
                                    getData();
                                }
                            });
                        } else {
                            // A later page that fails steps the counter back. Example: load-more
                            // from 2 to 3 fails, so mPage returns to 2 and the next load-more
                            // retries page 3.
                            mPage--;
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        showErrorToast(errorMsg);
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before the request, and the failure path undoes this.
        mPage++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always starts again from page 1.
        mPage = 1;
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy(), so LoginSuccess events arrive only
        // while the activity exists.
        registerEventBus(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // This overload only delegates to super. EventBus registration happens only in the
        // one-argument onCreate.
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    /**
     * 登录成功回调
     *
     * @param event 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        // After login the list reloads from page 1 without showing the loading state.
        mPage = 1;
        getData();
    }
}
