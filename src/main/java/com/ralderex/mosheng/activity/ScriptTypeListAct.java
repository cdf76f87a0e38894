/*
 * Shows a vertical list of script categories that is loaded from the network. init injects a
 * StateView over lyContent, shows loading, attaches ScriptTypeAdapter and requests the data.
 * getData sends HttpParams' common parameters to getScriptTypeList through BaseTask. A non-empty
 * result replaces the adapter data. An empty result or a failure shows an empty view, and tapping
 * it shows loading and requests again. Pull-to-refresh also calls getData, and load-more is turned
 * off.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.ScriptTypeAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.ScriptTypeList;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * 分类列表
 */
public class ScriptTypeListAct extends BaseHeaderActivity {
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    ScriptTypeAdapter stAdapter;

    @Override
    protected void initHeader(TextView header, ImageView back, ImageView menu) {
        header.setText("剧本分类");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_script_type;
    }

    @Override
    protected void init() {
        // mStateView is a field from the base class. It shows loading, content or empty states
        // over lyContent.
        mStateView = StateView.inject(lyContent);
        mStateView.showLoading();
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with null data, and setNewData fills it once a request succeeds.
        stAdapter = new ScriptTypeAdapter(R.layout.item_script_type, null);
        recycler.setAdapter(stAdapter);
        // Load-more is disabled, so all categories come from one request.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the refresh header 2000 ms later whether or not the
                // request succeeds. getData then reloads the data.
                refreshLayout.finishRefresh(2000);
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

    public void getData() {
        // Starts each request from the common parameter map built for mContext.
        HashMap<String, String> param = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<ScriptTypeList>(mContext, RServices.get(mContext).getScriptTypeList(param)).handleErroResponse(new BaseTask.ResponseErroListener<ScriptTypeList>() {
            @Override
            public void onSuccess(ScriptTypeList bean) {
                // Content is shown first, so an empty result replaces it straight away with the
                // empty view.
                mStateView.showContent();
                // Treats a null bean, a null list or a zero-size list all as empty.
                if (null != bean && null != bean.getList() && bean.getList().size() != 0) {
                    stAdapter.setNewData(bean.getList());
                } else
                    showep();
            }

            @Override
            public void onFail(String erromsg) {
                // The error message is not used; a failure looks the same as an empty result.
                showep();
            }
        });
    }

    private void showep() {
        // Tapping the empty view labelled "点击刷新" calls RefreshData, which starts the load again.
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                // Shows loading again before the retry so the empty view goes away while the
                // request runs.
                mStateView.showLoading();
                getData();
            }
        }, "点击刷新");
    }
}
