/*
 * Shows a three-column grid of skins fetched from the server, with a loading/empty state overlay
 * and pull-to-refresh. getData issues a Volley GET, and its listener posts a Message to mHandler,
 * which updates mList (the list the adapter holds) and the state view; network errors go straight
 * to the empty view. init must run initView before getData, because the handler and the error
 * listener use stateView and mSmartRefreshLayout. A refresh pull, the empty-view retry and
 * onActivityResult all reload through getData.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.SkinAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.BaseListEntity;
import com.ralderex.mosheng.entity.SkinEntity;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.util.UrlJoin;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SkinFragment extends BaseFragmentV2 implements OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SkinAdapter mAdapter;
    /**
     * This is the same list instance the adapter holds, so it is changed in place and never
     * reassigned.
     */
    private List<SkinEntity> mList = new ArrayList<>();
    StateView stateView;

    /**
     * Swaps in the no-data layout; its retry callback shows the loading view and fetches again.
     */
    public void showEp(){
        stateView.setEmptyResource(R.layout.no_data);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                stateView.showLoading();
                getData();
            }
        });
    }

    /**
     * Stores s under the key "type" in the arguments bundle.
     */
    public static SkinFragment newInstance(String s) {
        SkinFragment fragment = new SkinFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        initView();
        iniData();
    }

    private void initView() {
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // StateView attaches over the refresh layout, and loading stays shown until the first
        // response is handled.
        stateView = StateView.inject(mSmartRefreshLayout);
        stateView.showLoading();
        mAdapter = new SkinAdapter(mContext, mList);
        mRecycler.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Only refresh is enabled, since the list is fetched whole with no paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Built as a field, the handler runs on the looper of the thread that creates the fragment.
     * what 0 carries a non-empty skin list in obj; what 1 means no data or a server failure and
     * ends in the empty view.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Content is shown first, so a later showEp in the same pass can replace it.
            stateView.showContent();
            switch (msg.what) {
                case 0:
                    mList.clear();
                    mList.addAll((List<SkinEntity>) msg.obj);
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mList.size() == 0) {
                        showEp();
                    }
                    // Both branches end the refresh spinner whether or not the user pulled.
                    mSmartRefreshLayout.finishRefresh();
                    break;
                case 1:
                    showEp();
                    mSmartRefreshLayout.finishRefresh();
                    break;
            }
            return false;
        }
    });

    private void iniData() {
        getData();
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fr_skin;
    }

    /**
     * Any returning result, whatever its request or result code, reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        stateView.showLoading();
        getData();
    }

    private void getData() {
        String url = UrlJoin.MakeURL("https://api3.example/app/user/pifu", HttpParams.getRequestNetHashMap(mContext));
        new HttpVolleyRequest<BaseListEntity<SkinEntity>>(mContext)
                .HttpVolleyRequestGet(url, BaseListEntity.class, SkinEntity.class, new Response.Listener<BaseListEntity<SkinEntity>>() {
                    @Override
                    public void onResponse(BaseListEntity<SkinEntity> response) {
                        // ret "0" marks success; a null or empty list on success takes the same
                        // what-1 path as a failure.
                        if (response.ret.equals("0")) {
                            if (null != response.data.list && response.data.list.size() > 0) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 0;
                                msg.obj = response.data.list;
                                mHandler.sendMessage(msg);
                            } else {
                                // no skins: show the empty view and stop the refresh
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            msg.obj = response.msg;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, errorListener());
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors skip the handler and update the views directly.
                showEp();
                mSmartRefreshLayout.finishRefresh();
            }
        };
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }
}
