/*
 * Shows a paged list of reward records for one id, with pull-to-refresh and load-more. fid comes
 * from the "id" argument, and page holds the next page to request. Refresh resets page to 1 and
 * refetches. Load-more fetches the current page. Each successful response either replaces the rows
 * (page 1) or appends them, then advances page. A failure or null list on page 1 shows the base
 * class's empty state with retry; on later pages it leaves the rows in place.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.RewardRecordListAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.RewardRecordInfo;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.BaseEmptyView;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class RewardRecordListFrg extends BaseFragmentV2 {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private RewardRecordListAdapter madapter;
    private String fid;
    /**
     * Next page to request. The value 1 makes a success replace the rows instead of appending
     * them.
     */
    private int page = 1;

    public static RewardRecordListFrg newInstance(String id) {
        RewardRecordListFrg frg = new RewardRecordListFrg();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reward_record_list;
    }

    @Override
    protected void loadData() {
        mStateView.showLoading();
        getData();
    }

    @Override
    protected void init() {
        madapter = new RewardRecordListAdapter(null);
        madapter.setEmptyView(new BaseEmptyView(mContext, ""));
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                RewardRecordInfo.ListBean listBean = madapter.getData().get(i);
                String unid = listBean.unid;
                if (!unid.equals(MyApplication.getUnid())) {
                    startActivity(new Intent(mContext, PersonActivity.class)
                            .putExtra("unid", unid)
                    );
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(madapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                fid = bundle.getString("id");
            } catch (Exception e) {
            }
        }

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a 2000 ms delay, whatever the request's
                // outcome.
                refreshLayout.finishRefresh(2000);
                // Reset before the request so it asks for page 1 and its success replaces the
                // rows.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses page as the last success left it, so no increment is needed here.
                getData();
            }
        });
    }

    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data_center);
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                // The retry keeps the current page, which is 1 whenever the empty state was shown.
                mStateView.showLoading();
                getData();
            }
        });
    }

    private void getData() {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("fid", fid);
        // Sent as a decimal string, for example "3" for the third page.
        map.put("page", String.valueOf(page));

        BaseTask<RewardRecordInfo> task = new BaseTask<>(mContext, RServices.get(mContext).getRewardRecordList(map));
        task.handleErroResponse(new BaseTask.ResponseErroListener<RewardRecordInfo>() {
            @Override
            public void onSuccess(RewardRecordInfo result) {
                // Every response stops the load-more spinner, including a null one.
                smartRefreshLayout.finishLoadMore();
                mStateView.showContent();

                if (result == null || result.list == null) {
                    // A null result on a later page returns without touching the rows or page, so
                    // the next load-more asks for the same page again.
                    if (page == 1) {
                        showEp();
                    }
                    return;
                }

                // Trace: the first success has page 1, calls setNewData and moves page to 2.
                // Load-more then sends "2", appends with addData and moves page to 3.
                if (page == 1) {
                    madapter.setNewData(result.list);
                } else {
                    madapter.addData(result.list);
                }
                page++;
                // Passes the server's hasNextPage flag and the layout to HenpiUtil after the page
                // has advanced.
                HenpiUtil.getInstance().dealWithLoadMore(smartRefreshLayout, result.hasNextPage);
            }

            @Override
            public void onFail(String erromsg) {
                smartRefreshLayout.finishLoadMore();
                // A failure on a later page keeps the rows and leaves page unchanged, so the same
                // page can be retried.
                if (page == 1) {
                    showEp();
                }
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this fragment's annotated fields to the view the base class inflated, and keeps
        // the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the base teardown. Without this the fragment would keep
        // references to a destroyed layout.
        unbinder.unbind();
    }
}
