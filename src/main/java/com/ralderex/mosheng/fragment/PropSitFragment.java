/*
 * Shows a two-column grid of purchasable items fetched from the server, with pull-to-refresh and a
 * state view that covers loading, empty and error. init builds the adapter, routes its scan and
 * buy callbacks to the hosting PropShoppingActivity, and creates mStateView, which loadData and
 * every later load use. The first load, pull-to-refresh and the empty view's retry all go through
 * loadPropHeadList. That method ends the refresh and then either fills the adapter or shows the
 * empty view.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.PropShoppingActivity;
import com.ralderex.mosheng.adapter.PropHeadAndSitAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.PropHeadAndSitBean;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.PropScanInterface;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PropSitFragment extends BaseFragmentV2 {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    /**
     * Created in init with no data; each successful load replaces its whole list through
     * setNewData.
     */
    private PropHeadAndSitAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_prop_sit;
    }

    @Override
    protected void init() {
        // With nested scrolling off, the grid does not hand its scroll events to enclosing
        // nested-scrolling parents.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The null data list starts the grid empty until the first response arrives.
        mAdapter = new PropHeadAndSitAdapter(R.layout.item_prop_head, null);
        // Both callbacks cast getActivity() to PropShoppingActivity, so this fragment must be
        // hosted by that activity.
        mAdapter.setScanListener(new PropScanInterface() {
            @Override
            public void onScanClick(String serialNo) {
                ((PropShoppingActivity) getActivity()).showSitScanView(serialNo);
            }

            @Override
            public void onBuyClick(final PropHeadAndSitBean.ListBean item) {
                // The confirmation text embeds the item's price, name and days; for price 100 and
                // days 7 it names 100 of the in-app currency for 7 days of use.
                String msg = "点击确认，将使用" + item.getPrice() + "皮蛋购买\n\n“" + item.getName() + "”" + item.getDays() + "天使用权";
                // The purchase request is sent only from the OK callback; closing the dialog any
                // other way buys nothing.
                DialogAlert.showPropShoppingDialog(mContext, "确认购买", msg, "确定", new DialogAlert.OnOkListener() {
                    @Override
                    public void OnOkClick() {
                        ((PropShoppingActivity) getActivity()).loadBuyProp(item);
                    }
                });
            }
        });
        mRecycler.setAdapter(mAdapter);

        // Only pull-to-refresh is active, because the list arrives in a single request with no
        // paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadPropHeadList();
            }
        });
        // loadData and loadPropHeadList call mStateView, so it has to be assigned here before
        // either runs.
        mStateView = StateView.inject(mFrameLayout);
    }

    @Override
    protected void loadData() {
        // The loading state is shown only for this first load; a pull-to-refresh relies on the
        // refresh header instead.
        mStateView.showLoading();
        loadPropHeadList();
    }

    public void loadPropHeadList() {
        ArrayMap params = HttpParams.getRequestNetArrayMap(mContext);
        // PropSitMineFragment sends the same "type" value of "1" for its own list request.
        params.put("type", "1");
        new BaseTask<PropHeadAndSitBean>(mContext, RServices.get(mContext).getPropHeadOrSitList(params)).handleErroResponse(new BaseTask.ResponseErroListener<PropHeadAndSitBean>() {
            @Override
            public void onSuccess(PropHeadAndSitBean response) {
                // The refresh is finished on both success and failure, so the pull header never
                // stays spinning.
                mSmartRefreshLayout.finishRefresh();
                mStateView.showContent();
                // A null response, a null list and an empty list all count as empty, and the empty
                // view's retry calls this method again.
                if (response == null || response.getList() == null || response.getList().size() == 0) {
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            loadPropHeadList();
                        }
                    });
                }
                // Passes null when the response is null; otherwise the list, possibly empty,
                // replaces the previous items.
                mAdapter.setNewData(response == null ? null : response.getList());
            }

            @Override
            public void onFail(String erro) {
                // On failure the adapter keeps whatever items it already had, and the empty view
                // is shown over them with a retry.
                mSmartRefreshLayout.finishRefresh();
                mStateView.showEmptyV2(new StateView.Refresh() {
                    @Override
                    public void RefreshData() {
                        loadPropHeadList();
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
