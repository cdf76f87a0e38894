package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.SearchTopic;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 选择话题：按关键字搜索话题，点中后以 topic_id / topic_name 返回
 */
public class SelectTopicActivity extends BaseHeaderActivity implements TextWatcher, OnLoadMoreListener {
    private EditText mEtSearch;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TopicAdapter mAdapter;
    private int mPage = 1;
    private int mRequestSeq;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_select_topic;
    }

    @Override
    protected void initHeader(TextView mHeader_title, ImageView mHeader_left, ImageView mHeader_right) {
        mHeader_title.setText("选择话题");
    }

    @Override
    protected void init() {
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TopicAdapter(R.layout.item_select_topic, null);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchTopic.DataBean bean = mAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra(PublishingDynamicActivity.KEY_TOPIC_ID, String.valueOf(bean.id));
                intent.putExtra(PublishingDynamicActivity.KEY_TOPIC_NAME, bean.name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mEtSearch.addTextChangedListener(this);
        getData();
    }

    // 关键字为空时服务端返回推荐话题
    private void getData() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("keywords", mEtSearch.getText().toString().trim());
        params.put("page", String.valueOf(mPage));
        final int seq = ++mRequestSeq;
        new BaseTask<SearchTopic>(mContext, RServices.get(mContext).searchTopic(params)).handleErroResponse(new BaseTask.ResponseErroListener<SearchTopic>() {
            @Override
            public void onSuccess(SearchTopic data) {
                if (seq != mRequestSeq) return;
                if (mPage == 1) {
                    mAdapter.setNewData(data.list);
                } else {
                    mAdapter.addData(data.list);
                }
                mSmartRefreshLayout.finishLoadMore();
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, data.hasNextPage);
            }

            @Override
            public void onFail(String errorMsg) {
                if (seq != mRequestSeq) return;
                if (mPage > 1) mPage--;
                mSmartRefreshLayout.finishLoadMore();
                showErrorToast(errorMsg);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        getData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mPage = 1;
        getData();
    }

    private class TopicAdapter extends CZBaseQucikAdapter<SearchTopic.DataBean> {
        TopicAdapter(int layoutResId, List<SearchTopic.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchTopic.DataBean item) {
            helper.setText(R.id.tv_name, "#" + item.name + "#")
                    .setText(R.id.tv_num, item.pv + "人参与");
            Glide.with(mContext).load(item.imgphoto).into((ImageView) helper.getView(R.id.iv_pic));
        }
    }
}
