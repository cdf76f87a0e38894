/*
 * Shows system messages in a list with pull-to-refresh, loading all of them in one request because
 * load-more is turned off. The state view starts in loading. Success shows the list, and failure
 * shows an empty view that retries when tapped. Both paths stop the refresh animation, so a pull
 * always ends once the response comes back.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.SystemMessageAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.entity.SystemMessageEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;

public class SystemMessageActivity extends BaseHeaderActivity implements OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    private SystemMessageAdapter mAdapter;

    @Override
    protected void initHeader(TextView mHeader_title, ImageView mHeader_left, ImageView mHeader_right) {
        mHeader_title.setText("系统消息");
    }

    @Override
    protected void init() {
        mStateView = StateView.inject(mFrameLayout);
        mStateView.showLoading();
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new SystemMessageAdapter(null);
        mRecycler.setAdapter(mAdapter);
        // Adds 1 dp of spacing between rows, converted to pixels for the device.
        mRecycler.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(1)));

        // This activity handles refreshes itself, in onRefresh.
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);

        getData();
    }

    /**
     * Sends only the common parameters. Each successful response replaces the whole list through
     * setNewData rather than appending.
     */
    private void getData() {
        HashMap params = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        BaseTask<SystemMessageEntity> baseTask = new BaseTask<>(mContext, RServices.get(mContext).getSystemMessage(params));
        baseTask.handleErroResponse(new BaseTask.ResponseErroListener<SystemMessageEntity>() {
            @Override
            public void onSuccess(SystemMessageEntity entity) {
                mStateView.showContent();
                mSmartRefreshLayout.finishRefresh();
                mAdapter.setNewData(entity.list);
            }

            @Override
            public void onFail(String message) {
                mSmartRefreshLayout.finishRefresh();
                // The retry action calls getData directly, without switching back to the loading
                // view.
                mStateView.showEmptyV2(new StateView.Refresh() {
                    @Override
                    public void RefreshData() {
                        getData();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sysytem_message;
    }

    /**
     * Pull-to-refresh reloads everything the same way as the first load.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }
}
