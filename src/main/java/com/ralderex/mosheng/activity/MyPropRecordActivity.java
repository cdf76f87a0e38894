/*
 * Lists the user's prop purchase records from the server, page by page. The page field is shared
 * state: a pull-to-refresh sets it to 1, a load-more adds one, and loadPropRecord sends its
 * current value as the "page" parameter. A reply either replaces or extends the adapter's data and
 * passes hasNextPage to HenpiUtil. Empty or failed replies show the StateView empty view, and its
 * retry reloads the same page.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.PropRecordAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.PropRecordBean;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

//我的道具 - 购买记录
public class MyPropRecordActivity extends BaseHeaderActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    private PropRecordAdapter mAdapter;
    /**
     * One-based number of the page to request next; it starts at 1 so the first load replaces the
     * list.
     */
    int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_prop_record;
    }

    @Override
    protected void initHeader(TextView titleTv, ImageView leftImg, ImageView rightImg) {
        titleTv.setText("购买记录");
    }

    @Override
    protected void init() {
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL));
        mAdapter = new PropRecordAdapter(R.layout.item_prop_record, null);
        mRecycler.setAdapter(mAdapter);
        // Load-more starts disabled. After each successful reply, HenpiUtil.dealWithLoadMore
        // receives the hasNextPage flag.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadPropRecord();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                loadPropRecord();
            }
        });
        // Injected before the first request because both response callbacks call mStateView.
        mStateView = StateView.inject(mFrameLayout);

        loadPropRecord();
    }

    public void loadPropRecord() {
        // The common request parameters from HttpParams plus the page number as a string, for
        // example "2" after one load-more.
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("page", "" + page);

        BaseTask<PropRecordBean> kdTask = new BaseTask<>(mContext, RServices.get(mContext).getPropRecord(params));
        kdTask.handleErroResponse(new BaseTask.ResponseErroListener<PropRecordBean>() {
            @Override
            public void onSuccess(PropRecordBean response) {
                mSmartRefreshLayout.finishRefresh();
                mStateView.showContent();

                // A null reply, a null list or a zero-size list all show the empty view. With a
                // null reply the method then returns without touching the adapter or the load-more
                // state.
                if (response == null || response.getList() == null || response.getList().size() == 0) {
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            loadPropRecord();
                        }
                    });
                }
                if (response == null) {
                    return;
                }
                // The first page replaces the whole list; later pages are appended.
                if (page == 1) {
                    mAdapter.setNewData(response.getList());
                } else if (response.getList() != null) {
                    mAdapter.addData(response.getList());
                }
                //处理是否是上拉加载
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, response.getHasNextPage());
            }

            @Override
            public void onFail(String erroMsg) {
                // page keeps its current value, so the retry callback requests the same page
                // again.
                mSmartRefreshLayout.finishRefresh();
                mStateView.showEmptyV2(new StateView.Refresh() {
                    @Override
                    public void RefreshData() {
                        loadPropRecord();
                    }
                });
            }
        });
    }


}
