/*
 * Shows one type of search result as a paged pull-to-refresh list, fetched from the search service
 * with the keywords held by the host MainSeekActivity. A search starts from loadData on first
 * display or from a SearchEvent for this fragment's type, and both skip keywords equal to
 * preSearchContent. Refresh and load-more reuse the activity's current keywords and only move
 * mPage. getData's callback replaces the list for page 1 and appends for later pages; on failure
 * it rolls mPage back or offers a retry. Tapping a row that still needs a share opens a share-lock
 * dialog instead of the detail screen.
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
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.MainSeekActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.SeekEntityList;
import com.ralderex.mosheng.entity.event.SearchEvent;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekPackageFragment extends BaseFragmentV2 implements OnRefreshListener, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    /**
     * One-based page sent as "page"; load-more raises it before the request and a failed load-more
     * lowers it again.
     */
    private int mPage = 1;
    private MyAdapter mAdapter;
    /**
     * Stays true until loadData first runs, and searchKeyWords ignores every event until then, so
     * the first search always comes from loadData.
     */
    boolean isFirstLoad = true;
    private String preSearchContent; // 记录上一次搜索的内容，避免重复搜索
    /**
     * Read from the "TYPE" argument; it is sent as the request "type" and also filters
     * SearchEvents so only this tab reacts.
     */
    private int mType;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_seek_package;
    }

    @Override
    protected void init() {
        // getArguments() is null if no Bundle was set, so this fragment must be created with
        // arguments; a missing TYPE key reads as 0.
        mType = getArguments().getInt("TYPE");
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The state view wraps mFrameLayout and must exist before loadData or searchKeyWords call
        // showLoading.
        mStateView = StateView.inject(mFrameLayout);
        initRecycles();
    }

    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts with no data, so the empty view set below shows until a search returns rows.
        mAdapter = new MyAdapter(R.layout.item_seek_package, null);
        mRecycler.setAdapter(mAdapter);
        View emptyView = View.inflate(mContext, R.layout.empty_seek_package, null);
        emptyView.findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording requires a login; otherwise the click does nothing here.
                if (!IsLogined.isLogined(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, OriginalVoiceActivity.class));
                mContext.overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            }
        });
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeekEntityList.ListBean mBean = mAdapter.getData().get(position);
                Intent intent;
                // Same lock test as convert: an item flagged "yes" stays locked until its id
                // wrapped in "@", for example "@42@" for id 42, is in the application's share
                // list.
                if ("yes".equals(mBean.isneedfx) && !MyApplication.getShareList().contains("@" + mBean.id + "@")) {
                    ShareLockDialog sharelock = new ShareLockDialog();
                    Bundle args = new Bundle();
                    args.putString("id", mBean.id);
                    // fxdata is read only on this locked path, so locked items must carry it.
                    args.putString("MUSIC_URL", mBean.fxdata.url);
                    args.putString("COVER_IMG", mBean.newimg);
                    sharelock.setShareImg(mBean.newimg);
                    sharelock.setShareTitle("超好玩的\"" + mBean.title + "\"语音包");
                    sharelock.setShareUrl(mBean.fxdata.shareurl);
                    sharelock.setArguments(args);
                    sharelock.show(getFragmentManager(), null);
                } else {
                    intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", mBean.id);
                    intent.putExtra("UNID", mBean.unid);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        isFirstLoad = false;
        // The cast requires the host to be MainSeekActivity; any other host throws
        // ClassCastException.
        String keyWords = ((MainSeekActivity) getActivity()).getKeyWords();
        // Empty keywords clear the list and forget the last search, so typing the same word again
        // later fetches afresh.
        if (TextUtils.isEmpty(keyWords)) {
            mAdapter.setNewData(null);
            preSearchContent = null;
        } else {
            // Repeating the last keywords sends no request and keeps the current list and page.
            if (!keyWords.equals(preSearchContent)) {
                preSearchContent = keyWords;
                mPage = 1;
                mStateView.showLoading();
                getData(keyWords);
            }
        }
    }

    private void getData(final String srearchKey) {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("page", String.valueOf(mPage));
        map.put("type", String.valueOf(mType));
        map.put("keywords", srearchKey);
        new BaseTask<SeekEntityList>(mContext, RServices.get(mContext).getSearchData(map)).handleErroResponse(new BaseTask.ResponseErroListener<SeekEntityList>() {
            @Override
            public void onSuccess(SeekEntityList datas) {
                mStateView.showContent();
                // Page 1 replaces the data and ends the refresh spinner; later pages append and
                // end the load-more spinner.
                if (mPage == 1) {
                    mAdapter.setNewData(datas.list);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(datas.list);
                    mSmartRefreshLayout.finishLoadMore();
                }
                // hasNextPage from the response is passed on with the layout to set its load-more
                // state.
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, datas.hasNextPage);
            }

            @Override
            public void onFail(String msg) {
                // Both spinners are stopped because the failing request may have come from either
                // refresh or load-more.
                mStateView.showContent();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                showErrorToast(msg);
                // A failed first page shows a retry view that rereads the activity's keywords with
                // mPage still 1. A failed later page undoes onLoadMore's increment: if page 3
                // fails, mPage returns to 2 and the next load-more asks for 3 again.
                if (mPage == 1) {
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            String keyWords = ((MainSeekActivity) getActivity()).getKeyWords();
                            getData(keyWords);
                        }
                    });
                } else {
                    mPage--;
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the activity's current keywords, not preSearchContent.
        mPage++;
        getData(((MainSeekActivity) getActivity()).getKeyWords());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes onSuccess replace the list instead of appending.
        mPage = 1;
        getData(((MainSeekActivity) getActivity()).getKeyWords());
    }

    private class MyAdapter extends CZBaseQucikAdapter<SeekEntityList.ListBean> {
        public MyAdapter(int layoutResId, List<SeekEntityList.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeekEntityList.ListBean item) {
            // The second setText on tv_name replaces the plain title with getMatcherText's result
            // for the title and the last searched keywords.
            helper.setText(R.id.tv_content, item.content).setText(R.id.tv_name, item.title)
                    .setText(R.id.tv_name, HenpiUtil.getInstance().
                            getMatcherText(item.title, preSearchContent));
            ImageView ivShare = helper.getView(R.id.iv_share);
            // The share icon shows only on items that are still locked; a ShareSuccessRefreshEvent
            // redraws rows so unlocked items lose it.
            if ("yes".equals(item.isneedfx)) {
                if (!MyApplication.getShareList().contains("@" + item.id + "@")) {
                    ivShare.setVisibility(View.VISIBLE);
                } else {
                    ivShare.setVisibility(View.GONE);
                }
            } else {
                ivShare.setVisibility(View.GONE);
            }
            // Any exception while loading the cover is caught and ignored, so the row keeps its
            // text and visibility settings.
            try {
                GlideApp.with(mContext)
                        .load(item.newimg)
                        .placeholder(R.mipmap.iv_yyb_circle_bg)
                        .dontAnimate()
                        .into(((CircleImageView) helper.getView(R.id.iv_img)));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events can arrive before init has built the
        // adapter.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        // mAdapter is null until init runs, so an early share event is ignored.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyWords(SearchEvent event) {
        // Unlike loadData, empty keywords are ignored here rather than clearing the list, and
        // events for another type are dropped.
        if (!isFirstLoad) {
            if (event.type == mType && !TextUtils.isEmpty(event.keywords)
                    && !event.keywords.equals(preSearchContent)) {
                preSearchContent = event.keywords;
                mPage = 1;
                mStateView.showLoading();
                getData(event.keywords);
            }
        }
    }

}
