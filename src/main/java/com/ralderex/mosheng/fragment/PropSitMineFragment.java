/*
 * Shows the items the user owns in a two-column grid, with pull-to-refresh and a state view for
 * loading and empty. The adapter's scan callback goes to the hosting MyPropActivity, while use and
 * cancel go through HenpiUtil with mUseSuccessListener. On success that listener reloads the list
 * and then fetches the user info again to store in MyApplication. Every load path runs through
 * loadMyPropHeadList, which ends the refresh and then either fills the adapter or shows the empty
 * view.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.MyPropActivity;
import com.ralderex.mosheng.adapter.PropMineAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.PropMineBean;
import com.ralderex.mosheng.entity.UserInfoEntity;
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

import java.util.HashMap;

public class PropSitMineFragment extends BaseFragmentV2 {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    /**
     * Created in init with no data; each successful load replaces its list.
     */
    private PropMineAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_prop_sit;
    }

    @Override
    protected void init() {
        // With nested scrolling off, the grid does not pass its scroll events to enclosing
        // nested-scrolling parents.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        // This adapter uses the owned-item layout; the null list leaves the grid empty until the
        // first load.
        mAdapter = new PropMineAdapter(R.layout.item_prop_head_mine, null);
        // onScanClick casts getActivity() to MyPropActivity, so this fragment must be hosted by
        // that activity.
        mAdapter.setScanListener(new PropMineInterface() {
            @Override
            public void onScanClick(String serialNo) {
                ((MyPropActivity) getActivity()).showSitScanView(serialNo);
            }

            @Override
            public void onUsePropClick(int id) {
                // The item id is passed to HenpiUtil, and mUseSuccessListener reports back to this
                // fragment after that request.
                HenpiUtil.getInstance().loadUseProp(mContext, id, mUseSuccessListener);
            }

            @Override
            public void onCancelPropClick(int id) {
                // Cancel shares the same success listener as use, so it triggers the same list
                // reload and user-info refresh.
                HenpiUtil.getInstance().loadCancelProp(mContext, id, mUseSuccessListener);
            }
        });
        mRecycler.setAdapter(mAdapter);

        // Load-more is off because the whole owned list comes back in a single request.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadMyPropHeadList();
            }
        });
        // mStateView must exist before loadData runs, because loadData calls it first.
        mStateView = StateView.inject(mFrameLayout);
    }

    //使用道具成功
    private PropUseSuccessInterface mUseSuccessListener = new PropUseSuccessInterface() {
        @Override
        public void onUseSuccess(String prop_id) {
            // The list reload and the user-info request below are separate calls; neither waits
            // for the other.
            loadMyPropHeadList();
            HashMap params = HttpParams.getRequestNetHashMap(mContext);
            new BaseTask<UserInfoEntity>(mContext, RServices.get(mContext).getUserInfo(params)).handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity response) {
                    // The cached user info is replaced only when both the response and its
                    // userinfo are non-null.
                    if (response != null && response.userinfo != null) {
                        MyApplication.setUserInfo(response.userinfo);
                    }
                }

                @Override
                public void onFail(String erro) {
                    // A failed user-info fetch only shows a toast; the list reload started above
                    // goes ahead regardless.
                    showErrorToast(erro);
                }
            });
        }
    };

    @Override
    protected void loadData() {
        // The loading state is shown only for the first load; pull-to-refresh uses the refresh
        // header.
        mStateView.showLoading();
        loadMyPropHeadList();
    }

    public void loadMyPropHeadList() {
        ArrayMap params = HttpParams.getRequestNetArrayMap(mContext);
        // PropSitFragment sends the same "type" value of "1".
        params.put("type", "1");
        new BaseTask<PropMineBean>(mContext, RServices.get(mContext).getMyPropHeadOrSitList(params)).handleErroResponse(new BaseTask.ResponseErroListener<PropMineBean>() {
            @Override
            public void onSuccess(PropMineBean response) {
                // The refresh is finished on both outcomes, so the pull header is always released.
                mSmartRefreshLayout.finishRefresh();
                mStateView.showContent();
                // A null response, a null list and an empty list all show the empty view, whose
                // retry calls this method again.
                if (response == null || response.getList() == null || response.getList().size() == 0) {
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            loadMyPropHeadList();
                        }
                    });
                }
                // Null is passed when the response is null; otherwise the returned list replaces
                // the current items.
                mAdapter.setNewData(response == null ? null : response.getList());
            }

            @Override
            public void onFail(String erro) {
                // On failure the old items stay in the adapter, and the empty view is shown with a
                // retry.
                mSmartRefreshLayout.finishRefresh();
                mStateView.showEmptyV2(new StateView.Refresh() {
                    @Override
                    public void RefreshData() {
                        loadMyPropHeadList();
                    }
                });
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
