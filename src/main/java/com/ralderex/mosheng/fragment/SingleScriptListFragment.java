/*
 * Shows a paged list of scripts of one type, taken from the TYPE argument, in a pull-to-refresh
 * list. init builds the list and fetches page 1 at once; refresh resets mPage to 1 and load-more
 * advances it before getData runs. getData replaces the rows on page 1 and appends later pages.
 * Tapping a row opens its preview with title, id, info and cover image, and tapping its record
 * icon opens recording for that script and logs an analytics event. Load-more is turned off when
 * the type is "hot".
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.PreviewDramaActivity;
import com.ralderex.mosheng.activity.ScriptRecordActivity;
import com.ralderex.mosheng.adapter.ScriptAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.ScriptBean;
import com.ralderex.mosheng.entity.ScriptList;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 剧本列表
 */
public class SingleScriptListFragment extends BaseFragmentV2 implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fl)
    FrameLayout mLayout;
    private ScriptAdapter mAdapter;
    /**
     * Stays null when there are no arguments; "hot".equals(null) is false, so a null type leaves
     * load-more on.
     */
    private String mType;
    /**
     * 1-based page for getData; changed only by refresh, load-more and the step-back on failure.
     */
    private int mPage = 1;

    @Override
    protected void init() {
        Bundle bundle = getArguments();

        if (bundle!=null) {
            mType = bundle.getString("TYPE");
        }
        initRecycles();
        getData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_single_script_list;
    }

    private void initRecycles() {
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Load-more does not fire while the rows do not fill the list's height.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setEnableLoadMore(!"hot".equals(mType));
        mStateView = StateView.inject(mLayout);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ScriptAdapter(R.layout.item_script, null);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setHasFixedSize(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(mContext, PreviewDramaActivity.class);
                // Every extra is read from the adapter's current data at the clicked position.
                intent.putExtra("SCRIPT_NAME", mAdapter.getData().get(i).script_title)
                        .putExtra("SCRIPT_ID", mAdapter.getData().get(i).id)
                        .putExtra("TYPETITLE", "剧本")
                        .putExtra("INFO", mAdapter.getData().get(i).script_info)
                        .putExtra("COVER_IMG", mAdapter.getData().get(i).script_img);
                startActivity(intent);
            }
        });
        // Child clicks go through an item touch listener; only iv_record has a case, so taps on
        // other child views do nothing here.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<ScriptBean> dataList = baseQuickAdapter.getData();
                switch (view.getId()) {
                    case R.id.iv_record:
                        Intent intent = new Intent(mContext, ScriptRecordActivity.class);
                        intent.putExtra("SCRIPT_ID",
                                mAdapter.getData().get(i).id);
                        startActivity(intent);
                        // Logs the juben_record event with the script title appended to a fixed
                        // label.
                        MobclickAgent.onEvent(mContext, "juben_record", "；列表剧本点击录制" + dataList.get(i).script_title);
                        break;
                }
            }
        });
    }

    public void getData() {
        HashMap parameters = HttpParams.getRequestNetHashMap(mContext);
        parameters.put("type", mType);
        parameters.put("page", String.valueOf(mPage));
        new BaseTask<>(mContext, RServices.get(mContext).getSPList(parameters))
                .handleErroResponse(new BaseTask.ResponseErroListener<ScriptList>() {
                    @Override
                    public void onSuccess(ScriptList data) {
                        mStateView.showContent();
                        // Page 1 replaces the rows shown, and later pages append, so a successful
                        // refresh discards the pages loaded before it.
                        if (mPage == 1) {
                            mAdapter.setNewData(data.list);
                        } else {
                            mAdapter.addData(data.list);
                        }
                    }

                    @Override
                    public void onFail(String data) {
                        // Only a failed first page shows the empty state, whose retry repeats the
                        // current page. A later page that fails leaves the list as it is, with
                        // mPage stepped back so the next load-more requests it again.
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
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The indicator closes after a fixed 2000 ms delay rather than when the response arrives.
        refreshlayout.finishLoadMore(2000);
        mPage++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // As in onLoadMore, the indicator closes after 2000 ms whatever the request's outcome.
        refreshlayout.finishRefresh(2000);
        mPage = 1;
        getData();
    }
}
