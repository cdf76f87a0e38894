/*
 * Shows the likes the user has received as a paged list with pull-to-refresh and load-more. init
 * sets up the state view, list and empty view, registers itself as both listeners and loads page
 * 1. getData fetches the current mPage: page 1 replaces the list and ends a refresh, while later
 * pages append and end a load-more. mPage is the shared state: refresh resets it, load-more
 * advances it before the request, and a failed later page steps it back.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.PraiseAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.PraiseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.BaseEmptyView;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class PraiseActivity extends BaseHeaderActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private PraiseAdapter mAdapter;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    /**
     * The page is 1-based. The value 1 decides both whether data replaces or appends and which
     * refresh-layout indicator to finish.
     */
    private int mPage = 1;

    @Override
    protected void initHeader(TextView mTitle, ImageView mLeft, ImageView mRight) {
        mTitle.setText("获赞");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_praise;
    }

    @Override
    protected void init() {
        // The state view sits in mFrameLayout and shows a loading state until the first response
        // arrives.
        mStateView = StateView.inject(mFrameLayout);
        mStateView.showLoading();
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        // The adapter starts with no data; the empty view set below appears when the list is
        // empty.
        mAdapter = new PraiseAdapter(R.layout.item_praise, null);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(1)));
        mAdapter.setEmptyView(new BaseEmptyView(mContext, "暂无获赞"));

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        getData();
    }

    /**
     * 获取获赞列表
     */
    private void getData() {
        HashMap<String, String> infoMap = HttpParams.getRequestNetHashMap(mContext);
        // The page number is sent as a decimal string alongside the shared request params.
        infoMap.put("page", String.valueOf(mPage));
        BaseTask<PraiseEntity> task = new BaseTask<>(mContext, RServices.get(mContext).getPraiseList(infoMap));
        task.handleErroResponse(new BaseTask.ResponseErroListener<PraiseEntity>() {
            @Override
            public void onSuccess(PraiseEntity response) {
                mStateView.showContent();
                if (mPage == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mAdapter.setNewData(response.list);
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                    mAdapter.addData(response.list);
                }
                // The response's hasNextPage flag is passed to the helper together with the
                // refresh layout after every successful page.
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, response.hasNextPage);
            }

            @Override
            public void onFail(String err) {
                // A page-1 failure shows a state view whose retry calls getData again. A
                // later-page failure stops the footer, steps the page back and keeps the rows
                // already shown.
                if (mPage == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            getData();
                        }
                    });
                } else {
                    mPage -= 1;
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request. If the request fails, onFail steps it back; for
        // example, a failed page 3 returns mPage to 2, so the next load-more asks for page 3
        // again.
        mPage += 1;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        mPage = 1;
        getData();
    }
}
