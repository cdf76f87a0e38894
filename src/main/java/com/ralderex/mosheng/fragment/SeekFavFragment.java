/*
 * Searches one category of results, chosen by the "TYPE" argument, for the keyword held by the
 * hosting MainSeekActivity, and lists each hit with a highlighted name and a rounded picture. A
 * search starts from loadData or from a SearchEvent of matching type, and both skip empty or
 * unchanged keywords by checking preSearchContent. Refresh and load-more reuse the activity's
 * current keywords. getData replaces the list on page 1 and appends on later pages. Tapping a row
 * opens FavoritesListActivity with that row's id and picture.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.MainSeekActivity;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.SeekEntityList;
import com.ralderex.mosheng.entity.event.SearchEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekFavFragment extends BaseFragmentV2 implements OnRefreshLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    /**
     * Page to request. Page 1 replaces the list and higher pages append, so both response handlers
     * read this value.
     */
    private int mPage = 1;
    /**
     * Last keyword searched. Incoming keywords equal to it start no request, and rows use it to
     * mark matches in the folder name.
     */
    private String preSearchContent;

    private int mType;
    MyAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_seek_package;
    }

    @Override
    protected void init() {
        // mType is sent as the "type" request parameter and also filters out SearchEvents meant
        // for other categories.
        mType = getArguments().getInt("TYPE");
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        mStateView = StateView.inject(mFrameLayout);

        initRecycles();
    }

    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data, so the empty view set below shows until a page arrives.
        mAdapter = new MyAdapter(R.layout.item_seek_fav, null);
        mRecycler.setAdapter(mAdapter);

        View empty = View.inflate(mContext, R.layout.empty_seek_package, null);
        empty.findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record button in the empty view does nothing unless IsLogined reports a
                // logged-in user.
                if (!IsLogined.isLogined(mContext))
                    return;

                startActivity(new Intent(mContext, OriginalVoiceActivity.class));
                mContext.overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            }
        });
        mAdapter.setEmptyView(empty);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the id and pic come from the row
                // as it is now listed.
                FavoritesListActivity.start(mContext, true, mAdapter.getData().get(position).id, mAdapter.getData().get(position).pic);
            }
        });
    }

    /**
     * Stays true until loadData first runs; searchKeyWords ignores every event before then, so the
     * first search always goes through loadData.
     */
    boolean isFirstLoad = true;

    @Override
    protected void loadData() {
        isFirstLoad = false;
        // The host must be a MainSeekActivity, otherwise this cast throws ClassCastException.
        String keywords = ((MainSeekActivity) getActivity()).getKeyWords();
        if (!TextUtils.isEmpty(keywords)) {
            if (!keywords.equals(preSearchContent)) {
                preSearchContent = keywords;
                mPage = 1;
                mStateView.showLoading();
                getData(keywords);
            }
        } else {
            // 数据置空
            mAdapter.setNewData(null);
        }
    }

    /**
     * 搜索
     */
    private void getData(String keywords) {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("page", String.valueOf(mPage));
        map.put("type", String.valueOf(mType));
        map.put("keywords", keywords);
        // Both callbacks branch on mPage as it stands when the response arrives, to tell a fresh
        // search from a load-more.
        new BaseTask<SeekEntityList>(mContext, RServices.get(mContext).getSearchData(map)).handleErroResponse(new BaseTask.ResponseErroListener<SeekEntityList>() {
            @Override
            public void onSuccess(SeekEntityList seekEntityList) {
                mStateView.showContent();
                if (mPage == 1) {
                    mAdapter.setNewData(seekEntityList.list);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(seekEntityList.list);
                    mSmartRefreshLayout.finishLoadMore();
                }
                // Passes the server's hasNextPage flag to HenpiUtil together with the refresh
                // layout to set the load-more state.
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, seekEntityList.hasNextPage);
            }

            @Override
            public void onFail(String errorMsg) {
                // Both finish calls run whichever request failed, so neither the refresh nor the
                // load-more indicator is left spinning.
                mStateView.showContent();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                showErrorToast(errorMsg);

                if (mPage == 1) {
                    // A failed first page shows the empty state with a retry that re-reads the
                    // activity's keywords and requests again with mPage still 1.
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            String keywords = ((MainSeekActivity) getActivity()).getKeyWords();
                            getData(keywords);
                        }
                    });
                } else {
                    // The failed later page is requested again on the next load-more.
                    mPage -= 1;
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 2 has loaded, this request asks for page 3; if it fails, onFail
        // lowers mPage back to 2.
        mPage += 1;
        String keywords = ((MainSeekActivity) getActivity()).getKeyWords();
        getData(keywords);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh resets to page 1 but leaves preSearchContent unchanged, and it reloads whatever
        // keyword the activity holds now.
        mPage = 1;
        String keywords = ((MainSeekActivity) getActivity()).getKeyWords();
        getData(keywords);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, matching the unregister call below.
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyWords(SearchEvent event) {
        // Drops the event if it comes before the first load, is for another type, or has an empty
        // or unchanged keyword; only a new keyword for this type resets to page 1 and searches.
        if (isFirstLoad)
            return;
        if (event.type != mType)
            return;
        if (TextUtils.isEmpty(event.keywords)) {
            return;
        }
        if (event.keywords.equals(preSearchContent)) {
            return;
        }
        preSearchContent = event.keywords;
        mPage = 1;
        mStateView.showLoading();
        getData(event.keywords);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    private class MyAdapter extends CZBaseQucikAdapter<SeekEntityList.ListBean> {

        public MyAdapter(int layoutResId, @Nullable List<SeekEntityList.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeekEntityList.ListBean item) {
            // The name is set last from getMatcherText with preSearchContent, so it is rendered
            // against the current search keyword.
            helper.setText(R.id.tv_name, item.folder_name)
                    .setText(R.id.tv_content, item.content)
                    .setText(R.id.tv_name, HenpiUtil.getInstance().getMatcherText(item.folder_name, preSearchContent));

            // Any exception while starting the image load is caught and ignored, so binding of the
            // row still completes.
            try {
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(item.pic)
                        .dontAnimate()
                        .centerCrop()
                        .transform(new GlideRoundTransform(mContext, 6))
                        .placeholder(R.mipmap.empty_fav)
                        .into((ImageView) helper.getView(R.id.iv_pic));
            } catch (Exception e) {}
        }
    }
}
