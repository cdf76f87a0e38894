/*
 * Lists the props the user owns as a two-column grid, where each entry can be previewed, put into
 * use or taken out of use. It reuses frag_prop_head, so the same three view ids are bound. init
 * sets up the grid, the adapter and pull-to-refresh, then creates the state view. loadData shows
 * loading and calls loadMyPropHeadList, which pull-to-refresh, empty-view retries and each
 * successful use or cancel also call. Previews go to the host, which the cast requires to be a
 * MyPropActivity.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.MyPropActivity;
import com.ralderex.mosheng.adapter.PropMineAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.PropMineBean;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.PropMineInterface;
import com.ralderex.mosheng.interf.PropUseSuccessInterface;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PropHeadMineFragment extends BaseFragmentV2 {
    @BindView(R.id.recycler)
    RecyclerView                 mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout           mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout                  mFrameLayout;
    
    private PropMineAdapter mAdapter;
    
    @Override
    protected int provideContentViewId() {
        return R.layout.frag_prop_head;
    }
    
    @Override
    protected void init() {
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new PropMineAdapter(R.layout.item_prop_head_mine, null);
        // Use and cancel pass only the prop's gid to HenpiUtil, together with the shared
        // mUseSuccessListener. This fragment learns the outcome only through a full list reload.
        mAdapter.setScanListener(new PropMineInterface() {
            @Override
            public void onScanClick(String icon) {
                ((MyPropActivity) getActivity()).showHeadScanView(icon);
            }
    
            @Override
            public void onUsePropClick(int gid) {
                HenpiUtil.getInstance()
                    .loadUseProp(mContext, gid,mUseSuccessListener);
            }
    
            @Override
            public void onCancelPropClick(int gid) {
                HenpiUtil.getInstance()
                    .loadCancelProp(mContext, gid,mUseSuccessListener);
            }
        });
        mRecycler.setAdapter(mAdapter);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMyPropHeadList();
            }
        });
    
        // This is assigned last in init and used by loadData, so init must run first.
        mStateView = StateView.inject(mFrameLayout);
    }
    
    /**
     * The listener is created with the fragment instance, before init, so it is set by the time
     * any adapter callback reads it. Its only response to a successful use or cancel is to reload
     * the owned list, and desp is not read.
     */
    private PropUseSuccessInterface mUseSuccessListener = new PropUseSuccessInterface() {
    
        @Override
        public void onUseSuccess(String desp) {
            loadMyPropHeadList();
        }
    };
    
    
    @Override
    protected void loadData() {
        mStateView.showLoading();
        loadMyPropHeadList();
    }
    
    public void loadMyPropHeadList() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        // Common parameters come from HttpParams, and only type is added. Its value matches the
        // shop list, but the request goes to getMyPropHeadOrSitList.
        params.put("type", "0");
        new BaseTask<>(mContext, RServices.get(mContext).getMyPropHeadOrSitList(params)).handleErroResponse(
            new BaseTask.ResponseErroListener<PropMineBean>() {
                @Override
                public void onSuccess(PropMineBean propMineBean) {
                    mSmartRefreshLayout.finishRefresh();
                    // As in the shop list, showContent is replaced by the retry empty view when
                    // the bean or its list is null or empty.
                    mStateView.showContent();
                    if (propMineBean == null || propMineBean.getList() == null
                        || propMineBean.getList().size() == 0) {
                        mStateView.showEmptyV2(new StateView.Refresh() {
                            @Override
                            public void RefreshData() {
                                loadMyPropHeadList();
                            }
                        });
                    }
                    // This runs on every success, so an empty response also clears items left from
                    // an earlier load.
                    mAdapter.setNewData(propMineBean == null ? null : propMineBean.getList());
                }
    
                @Override
                public void onFail(String data) {
                    // Failure leaves the adapter untouched and offers a retry that repeats this
                    // request.
                    mSmartRefreshLayout.finishRefresh();
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            loadMyPropHeadList();
                        }
                    });
                }
            }
        );
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
