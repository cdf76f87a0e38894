/*
 * Shows a list of strategy articles in a vertical list, filled once from the server when the
 * screen starts. Each row shows the article title. Tapping a row opens the article's URL in
 * WebViewAct, together with a ShareBean built from the same URL and title.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.ShareBean;
import com.ralderex.mosheng.entity.StrategyInfo;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

import java.util.HashMap;
import java.util.List;

public class StrategyActivity extends BaseHeaderActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private MyAdapter madapter;

    @Override
    protected void initHeader(TextView mHeader_title, ImageView mHeader_left, ImageView mHeader_right) {
        mHeader_title.setText("攻略");
    }

    @Override
    protected void init() {
        madapter = new MyAdapter(R.layout.item_strategy, null);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setAdapter(madapter);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the adapter's current data and passes its URL both as
                // the page to load and inside the share data.
                StrategyInfo.ListBean bean = madapter.getData().get(position);
                ShareBean shareBean = new ShareBean(bean.getUrl(), null, "分享自@示例官方", bean.getTitle());
                Intent intent = new Intent(mContext, WebViewAct.class);
                intent.putExtra("webUrl", bean.getUrl());
                intent.putExtra("SHARE_BEAN", shareBean);
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * Requests the list with type set to 2, in addition to the common parameters. A null body or
     * list leaves the adapter as it is, and a failure does nothing, so the screen stays empty
     * after a failed first load.
     */
    private void getData() {
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        params.put("type", "2");
        BaseTask<StrategyInfo> baseTask = new BaseTask<>(mContext, RServices.get(mContext).getStrategy(params));
        baseTask.handleResponse(new BaseTask.ResponseListener<StrategyInfo>() {
            @Override
            public void onSuccess(StrategyInfo mBean) {
                if (mBean != null && mBean.getList() != null) {
                    madapter.setNewData(mBean.getList());
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_strategy;
    }

    /**
     * Binds each list entry to the shared row layout, putting the title text in tv_text.
     */
    public class MyAdapter extends CZBaseQucikAdapter<StrategyInfo.ListBean> {

        public MyAdapter(int layoutResId, List<StrategyInfo.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, StrategyInfo.ListBean s) {
            holder.setText(R.id.tv_text, s.getTitle());
            // With BaseQuickAdapter's setGone, false sets the bottom gap view to GONE in every
            // row.
            holder.setGone(R.id.bottom_gap_view, false);
        }
    }
}
