/*
 * Shows a paged list of scripts for one type id taken from the launching intent, loading each page
 * from the server in getData and filling ScriptAdapter. Pull-to-refresh resets the shared page
 * counter to 1, and load-more increments it. getData reads that counter to build the request and
 * again in its callbacks, where it decides whether to replace the list, append to it, or show the
 * retryable empty state. Tapping a row or its preview icon opens PreviewDramaActivity with the
 * row's details, while the record icon opens ScriptRecordActivity with the script id.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.ScriptAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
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

import java.util.HashMap;
import java.util.List;

public class SpListActivity extends BaseHeaderActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page number sent with each request. It starts at 1 and is shared by the refresh, load-more
     * and response callbacks.
     */
    private int page = 1;
    /**
     * Type id from the launching intent, sent unchanged as the typeid request parameter.
     */
    private String typeid;
    private String titleName;
    ScriptAdapter scriptAdapter;

    /**
     * Sets the header text only when titleName is non-null; otherwise the header keeps its current
     * text.
     */
    @Override
    protected void initHeader(TextView mHeader_title, ImageView mHeader_left, ImageView mHeader_right) {
        // 设置标题
        if (titleName != null) {
            mHeader_title.setText(titleName);
        }
    }

    @Override
    protected void init() {
        titleName = getIntent().getStringExtra("titlename");
        typeid = getIntent().getStringExtra("typeid");

        // Wraps the refresh layout in a state view, which stays in the loading state until the
        // first response arrives.
        mStateView = StateView.inject(smartRefreshLayout);
        mStateView.showLoading();

        recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Starts with no data; rows arrive through setNewData or addData in getData.
        scriptAdapter = new ScriptAdapter(R.layout.item_script, null);
        recycler.setAdapter(scriptAdapter);
        // Handles taps on views inside a row. The record icon opens the script's game records by
        // id, and the preview icon opens the same detail screen, with the same extras, as tapping
        // the whole row.
        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ScriptBean> data = scriptAdapter.getData();
                if (view.getId() == R.id.iv_record) {// 查看剧本的游戏记录
                    Intent intent = new Intent(mContext, ScriptRecordActivity.class);
                    intent.putExtra("SCRIPT_ID", data.get(position).id);
                    startActivity(intent);
                } else if (view.getId() == R.id.iv_pre) {// 查看剧本的详情
                    Intent intent = new Intent(mContext, PreviewDramaActivity.class);
                    String name = data.get(position).script_title;
                    String scriptId = data.get(position).id;
                    intent.putExtra("SCRIPT_NAME", name).putExtra("SCRIPT_ID", scriptId)
                            .putExtra("TYPETITLE", "剧本")
                            .putExtra("INFO", data.get(position).script_info)
                            .putExtra("COVER_IMG", data.get(position).script_img);
                    startActivity(intent);
                }
            }
        });
        scriptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PreviewDramaActivity.class);
                intent.putExtra("SCRIPT_NAME", scriptAdapter.getData().get(position).script_title)
                        .putExtra("SCRIPT_ID", scriptAdapter.getData().get(position).id)
                        .putExtra("TYPETITLE", "剧本")
                        .putExtra("INFO", scriptAdapter.getData().get(position).script_info)
                        .putExtra("COVER_IMG", scriptAdapter.getData().get(position).script_img);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks the header to close 2000 ms from now, whenever the request finishes. The
                // page is reset so the response replaces the list.
                refreshLayout.finishRefresh(2000);
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer gets the same fixed 2000 ms close. The counter moves forward first,
                // so getData asks for the next page, for example page 3 after page 2.
                refreshLayout.finishLoadMore(2000);
                page++;
                getData();
            }
        });
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Builds the common request map, then adds typeid and page as strings (page 3 becomes "3").
     * The callbacks read page when the response arrives, not when the request was sent.
     */
    public void getData() {
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        params.put("typeid", typeid);
        params.put("page", page + "");
        BaseTask<ScriptList> baseTask = new BaseTask<>(mContext, RServices.get(mContext).getSPList(params));
        baseTask.handleErroResponse(new BaseTask.ResponseErroListener<ScriptList>() {
            @Override
            public void onSuccess(ScriptList scriptList) {
                mStateView.showContent();
                // A missing body or list shows the empty state on any page, while an empty list
                // does so only on page 1. Otherwise page 1 replaces the adapter data and later
                // pages are appended.
                if (scriptList == null || scriptList.list == null ||
                        (scriptList.list.size() == 0 && page == 1)) {
                    showep();
                } else {
                    if (page == 1) {
                        scriptAdapter.setNewData(scriptList.list);
                    } else {
                        scriptAdapter.addData(scriptList.list);
                    }
                }
            }

            @Override
            public void onFail(String erroString) {
                if (page == 1) {
                    showep();
                } else {
                    // Step back so the next load-more requests the failed page again.
                    page--;
                }
            }
        });
    }

    /**
     * Shows the empty view with a tap-to-refresh action, which shows loading again and repeats
     * getData with the current page value.
     */
    private void showep() {
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                mStateView.showLoading();
                getData();
            }
        }, "点击刷新");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sc_list;
    }
}
