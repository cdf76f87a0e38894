/*
 * Fetches a list of entries from getStrategy with type "2" when the fragment loads its data and
 * shows each title in a list. Tapping a row opens its URL in WebViewAct, along with share data
 * built from the item. The title of the last entry is kept in mLastItemStr so that the inner
 * adapter can hide the bottom gap under that row.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.ShareBean;
import com.ralderex.mosheng.entity.StrategyInfo;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

import java.util.HashMap;
import java.util.List;

public class StrageFragment extends BaseFragmentV2 {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private MyAdapter madapter;
    /**
     * Title of the last entry of the latest non-empty response; rows are matched by title, so
     * every row whose title equals it hides its gap.
     */
    String mLastItemStr = "";

    @Override
    protected void init() {
        madapter = new MyAdapter(R.layout.item_strategy, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(madapter);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                StrategyInfo.ListBean item = madapter.getData().get(i);

                // The ShareBean gets the item's URL and title, a fixed caption and null as its
                // second argument.
                ShareBean shareBean = new ShareBean(item.getUrl(), null, "分享自@示例应用官方", item.getTitle());
                Intent intent = new Intent(mContext, WebViewAct.class);
                intent.putExtra("webUrl", item.getUrl());
                intent.putExtra("SHARE_BEAN", shareBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_strage;
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        params.put("type", "2");
        new BaseTask<>(mContext, RServices.get(mContext).getStrategy(params))
                .handleResponse(new BaseTask.ResponseListener<StrategyInfo>() {
                    @Override
                    public void onSuccess(StrategyInfo bean) {
                        // A null body or list leaves the current rows in place; an empty list
                        // clears them without changing mLastItemStr.
                        if (null != bean && null != bean.getList()) {
                            if (bean.getList().size() > 0) {
                                mLastItemStr = bean.getList().get(bean.getList().size() - 1).getTitle();
                            }
                            madapter.setNewData(bean.getList());
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }


    public class MyAdapter extends CZBaseQucikAdapter<StrategyInfo.ListBean> {
        public MyAdapter(int layoutResId, List<StrategyInfo.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StrategyInfo.ListBean item) {
            // the last item has no bottom gap
            if (null != mLastItemStr && mLastItemStr.equals(item.getTitle())){
                // The else branch matters for recycled rows: a row that hid its gap for the last
                // title shows it again when rebound to another item.
                helper.setGone(R.id.bottom_gap_view, true);
            }else{
                helper.setGone(R.id.bottom_gap_view, false);
            }
            helper.setText(R.id.tv_text, item.getTitle());
        }
    }
}
