/*
 * Shows the head props that can be bought as a two-column grid, and turns taps into preview and
 * purchase requests on the host activity. init builds the grid, the adapter and pull-to-refresh,
 * then creates the state view. loadData shows the loading state and calls loadPropHeadList, which
 * pull-to-refresh and every empty-view retry also call. The scan and buy callbacks both cast
 * getActivity() to PropShoppingActivity, so the fragment must be hosted there.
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

public class PropHeadFragment extends BaseFragmentV2 {
    @BindView(R.id.recycler)
    RecyclerView                 mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout           mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout                  mFrameLayout;
    
    private PropHeadAndSitAdapter mAdapter;
    
    @Override
    protected int provideContentViewId() {
        return R.layout.frag_prop_head;
    }
    
    @Override
    protected void init() {
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter starts with no data, and the grid stays empty until the first successful
        // response reaches setNewData.
        mAdapter = new PropHeadAndSitAdapter(R.layout.item_prop_head, null);
        mAdapter.setScanListener(new PropScanInterface() {
            @Override
            public void onScanClick(String icon) {
                ((PropShoppingActivity) getActivity()).showHeadScanView(icon);
            }
    
            @Override
            public void onBuyClick(PropHeadAndSitBean.ListBean item) {
                // Builds the confirmation text from the item's price, quoted name and days. For
                // price 100, name "A" and 7 days, 100 sits in the first line, a blank line
                // follows, and the next line starts with “A” followed directly by 7. The purchase
                // runs only when the dialog's OK is pressed, through the activity's loadBuyProp.
                String checkGoal = "点击确认，将使用" + item.getPrice() + "皮蛋购买\n\n" + "“" + item.getName() + "”"
                    + item.getDays() + "天使用权";
                DialogAlert.showPropShoppingDialog(mContext, "确认购买", checkGoal, "确定", new DialogAlert.OnOkListener() {
                    @Override
                    public void OnOkClick() {
                        ((PropShoppingActivity) getActivity()).loadBuyProp(item);
                    }
                });
            }
        });
        mRecycler.setAdapter(mAdapter);
        // Only pull-to-refresh is enabled, and the list request carries no page parameter.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPropHeadList();
            }
        });
    
        // This is assigned last in init and used by loadData, so init must have run before
        // loadData.
        mStateView = StateView.inject(mFrameLayout);
    }
    
    @Override
    protected void loadData() {
        mStateView.showLoading();
        loadPropHeadList();
    }
    
    public void loadPropHeadList() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("type", "0");
        new BaseTask<>(mContext, RServices.get(mContext).getPropHeadOrSitList(params)).handleErroResponse(
            new BaseTask.ResponseErroListener<PropHeadAndSitBean>() {
                @Override
                public void onSuccess(PropHeadAndSitBean propHeadAndSitBean) {
                    mSmartRefreshLayout.finishRefresh();
                    // showContent runs first and is replaced by the empty view when the bean or
                    // its list is null or empty. A successful but empty response therefore still
                    // offers a retry.
                    mStateView.showContent();
                    if (propHeadAndSitBean == null || propHeadAndSitBean.getList() == null
                        || propHeadAndSitBean.getList().size() == 0) {
                        mStateView.showEmptyV2(new StateView.Refresh() {
                            @Override
                            public void RefreshData() {
                                loadPropHeadList();
                            }
                        });
                    }
                    // This is called even in the empty case, so the adapter drops any earlier
                    // items; a null bean passes null through.
                    mAdapter.setNewData(propHeadAndSitBean == null ? null : propHeadAndSitBean.getList());
                }
    
                @Override
                public void onFail(String data) {
                    // On failure the adapter is not touched. Only the refresh indicator is
                    // stopped, and the empty view is shown with a retry that repeats this request.
                    mSmartRefreshLayout.finishRefresh();
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            loadPropHeadList();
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
